/*
 * Holds the neighbour search settings that calrivoGrid uses in inverse distance interpolation:
 * neighbour count, nearest-point radius, search radius and distance exponent.
 */
package calrivo.math;

public class calrivoSearchParameters
{
    private int NNN;
    private double Rad1stMax;
    private double RadSrchMax;
    private double DExpo;

// ******************************** Constructors *****************************************

    public calrivoSearchParameters(int nnn, double rad1stMax, double radSrchMax, double dexpo)
    {
        NNN = nnn;  Rad1stMax = rad1stMax;  RadSrchMax = radSrchMax;  DExpo = dexpo;
    }

public calrivoSearchParameters(double[] x, double[] y)
{
    double xmin = x[0];
    double ymin = y[0];
    double xmax = x[0];
    double ymax = y[0];

    int nPoints = x.length;
    for (int j=1;j<nPoints;j++)
    {
        if (x[j] < xmin) xmin = x[j];
        if (y[j] < ymin) ymin = y[j];
        if (x[j] > xmax) xmax = x[j];
        if (y[j] > ymax) ymax = y[j];
    }

    double xspan = xmax - xmin;
    double yspan = ymax - ymin;
    // At most 8 neighbours are used; smaller data sets use every point.
    if (nPoints < 8)
    {
        NNN = nPoints;
    }
    else
    {
        NNN = 8;
    }
    // Radii come from mean point density: 100 points over a 100 by 100 box with NNN 8 give
    // sqrt(320000/314.16) ≈ 31.9 here and sqrt(2) times that, ≈ 45.1, for RadSrchMax.
    Rad1stMax = Math.sqrt(4*NNN*xspan*yspan/(Math.PI*nPoints));
    RadSrchMax = Math.sqrt(8*NNN*xspan*yspan/(Math.PI*nPoints));
    DExpo = 2.0;
}

//****************************** Public methods ************************************

public void setNnn(int v) { if (v > 0) NNN = v; }

/**
 * The setters ignore zero or negative values and keep the previous setting.
 */
public void setRad1stMax(double v) { if (v > 0) Rad1stMax = v; }

public void setRadSrchMax(double v) { if (v > 0) RadSrchMax = v; }

public void setDexpo(double v) { if (v > 0) DExpo = v; }

public int nnn() { return NNN; }

public double rad1stMax() { return Rad1stMax; }

public double radSrchMax() { return RadSrchMax; }

public double dexpo() { return DExpo; }

}
