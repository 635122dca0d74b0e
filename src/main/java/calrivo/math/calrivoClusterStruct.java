package calrivo.math;

/**
 * Result of calrivoHDCCA, with one entry per recorded stage.
 */
public class calrivoClusterStruct
{
    public int[] nclus;
    public int[] newg;
    public double[] Rsq;
    public int[][] jclus;
}
