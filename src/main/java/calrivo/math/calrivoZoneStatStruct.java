/*
 * Public arrays of counts, depth bounds, log means and standard deviations, with no logic.
 */
package calrivo.math;

public class calrivoZoneStatStruct
{
  public int[] nData;
  public double[] minDepth;
  public double[] maxDepth;
  public double[][] logMeans;
  public double[][] logStdvs;
}
