/*
 * Describes a regular two-dimensional grid by origin, spacing, node count and end value on each
 * axis, which calrivoGrid reads through the accessors to place its nodes. Every constructor and
 * setter keeps XMax equal to XMin + (NX-1)*DX, and the same for Y, so the last node lands exactly
 * on the maximum.
 */
package calrivo.math;

public class calrivoGridParameters
{
    private double XMin, XMax, DX;
    private int NX;
    private double YMin, YMax, DY;
    private int NY;

// ******************************** Constructors *****************************************

public calrivoGridParameters(double xmin, double xmax, double dx, double ymin, double ymax, double dy)
{
    XMin = xmin;
    DX = dx;
    // The node count is rounded to the nearest whole step, so xmax may move: xmin 0, xmax 10, dx 3
    // gives NX = 1 + (int)(3.83) = 4 and XMax = 9.
    NX = 1 + (int)(0.5 + (xmax - XMin)/DX);
    XMax = XMin + (NX-1)*DX;
    YMin = ymin;
    DY = dy;
    NY = 1 + (int)(0.5 + (ymax - YMin)/DY);
    YMax = YMin + (NY-1)*DY;
}

public calrivoGridParameters(double xmin, double xmax, int nx, double ymin, double ymax, int ny)
{
    XMin = xmin;
    NX = nx;
    // nx and ny must be above 1, or the spacing divides by zero.
    DX = (xmax - XMin)/(NX - 1);
    XMax = XMin + (NX-1)*DX;
    YMin = ymin;
    NY = ny;
    DY = (ymax - YMin)/(NY - 1);
    YMax = YMin + (NY-1)*DY;
}

public calrivoGridParameters(double[] x, double[] y)
{
    double xmin = x[0];
    double ymin = y[0];
    double xmax = x[0];
    double ymax = y[0];
    
    for (int i=1;i<x.length;i++)
    {
        if (x[i] < xmin) xmin = x[i];
        if (y[i] < ymin) ymin = y[i];
        if (x[i] > xmax) xmax = x[i];
        if (y[i] > ymax) ymax = y[i];
    }
    
    // Extents are padded by 1% of the data range on each side so the outermost points fall inside
    // the grid.
    XMin = xmin - 0.01*(xmax - xmin);
    YMin = ymin - 0.01*(ymax - ymin);
    XMax = xmax + 0.01*(xmax - xmin);
    YMax = ymax + 0.01*(ymax - ymin);

    // The longer axis gets 101 nodes and both axes share its spacing, giving square cells: x
    // 0..100 and y 0..50 pad to widths 102 and 51, so DX = DY = 1.02 and NY = 1 + (int)(50.5) =
    // 51.
    if (XMax-XMin > YMax-YMin)
    {
        NX = 101;
        DX = (XMax - XMin)/(NX - 1);
        DY = DX;
        NY = 1 + (int)(0.5 + (YMax - YMin)/DY);
    }
    else
    {
        NY = 101;
        DY = (YMax - YMin)/(NY - 1);
        DX = DY;
        NX = 1 + (int)(0.5 + (XMax - XMin)/DX);
    }

    // The maxima are snapped to the last node after NX or NY has been rounded.
    XMax = XMin + (NX-1)*DX;
    YMax = YMin + (NY-1)*DY;
}

public calrivoGridParameters(double[] x, double[] y, int nx, int ny)
{
    double xmin = x[0];
    double ymin = y[0];
    double xmax = x[0];
    double ymax = y[0];
    
    for (int i=1;i<x.length;i++)
    {
        if (x[i] < xmin) xmin = x[i];
        if (y[i] < ymin) ymin = y[i];
        if (x[i] > xmax) xmax = x[i];
        if (y[i] > ymax) ymax = y[i];
    }
    
    XMin = xmin - 0.01*(xmax - xmin);
    YMin = ymin - 0.01*(ymax - ymin);
    XMax = xmax + 0.01*(xmax - xmin);
    YMax = ymax + 0.01*(ymax - ymin);

    NX = nx;
    NY = ny;
    DX = (XMax - XMin)/(NX - 1);
    DY = (YMax - YMin)/(NY - 1);

    XMax = XMin + (NX-1)*DX;
    YMax = YMin + (NY-1)*DY;
}

// *********************************** Public methods **********************************

public void setXmin(double v)
{
    XMin = v;
    // The count is rounded using the old spacing, then the spacing is stretched so the nodes span
    // exactly from XMin to XMax.
    NX = 1 + (int)(0.5 + (XMax - XMin)/DX);
    DX = (XMax - XMin)/(NX - 1);
}

public void setYmin(double v)
{
    YMin = v;
    NY = 1 + (int)(0.5 + (YMax - YMin)/DY);
    DY = (YMax - YMin)/(NY - 1);
}

public void setXmax(double v)
{
    XMax = v;
    NX = 1 + (int)(0.5 + (XMax - XMin)/DX);
    DX = (XMax - XMin)/(NX - 1);
}

public void setYmax(double v)
{
    YMax = v;
    NY = 1 + (int)(0.5 + (YMax - YMin)/DY);
    DY = (YMax - YMin)/(NY - 1);
}

public void setDx(double v)
{
    DX = v;
    // Here XMin and the new spacing are kept, and XMax moves to the last node instead.
    NX = 1 + (int)(0.5 + (XMax - XMin)/DX);
    XMax = XMin + (NX-1)*DX;
}

public void setDy(double v)
{
    DY = v;
    NY = 1 + (int)(0.5 + (YMax - YMin)/DY);
    YMax = YMin + (NY-1)*DY;
}

public void setNx(int v)
{
    NX = v;
    // With the node count fixed, the spacing is stretched to span the current range.
    DX = (XMax - XMin)/(NX-1);
    XMax = XMin + (NX-1)*DX;
}

public void setNy(int v)
{
    NY = v;
    DY = (YMax - YMin)/(NY-1);
    YMax = YMin + (NY-1)*DY;
}

public double xmin() { return XMin; }

public double xmax() { return XMax; }

public double dx() { return DX; }

public int nx() { return NX; }

public double ymin() { return YMin; }

public double ymax() { return YMax; }

public double dy() { return DY; }

public int ny() { return NY; }
}
