package calrivo.math;

public class calrivoGrid
{
    public calrivoGridParameters GridPar;
    public calrivoSearchParameters SearchPar;
    /**
     * zValues is indexed [x node][y node] and stays null until InvDistInterpolate runs.
     */
    public double[][] zValues;

    public calrivoGrid(calrivoGridParameters gridPar, calrivoSearchParameters searchPar)
    {
        GridPar = gridPar;   SearchPar = searchPar;
    }
    
    /**
     * Derives grid and search parameters from the point extents, then interpolates at once.
     */
    public calrivoGrid(double[] x, double[] y, double[] z)
    {
        GridPar = new calrivoGridParameters(x,y);
        SearchPar = new calrivoSearchParameters(x,y);
        InvDistInterpolate(x,y,z);
    }
    
    public calrivoGrid(double[] x, double[] y, double[] z, calrivoGridParameters gridPar, calrivoSearchParameters searchPar)
    {
        GridPar = gridPar;   SearchPar = searchPar;
        InvDistInterpolate(x,y,z);
    }

//***********************************************************************************************
//  public void InvDistInterpolate(double[] x, double[] y, double[] z)
//***********************************************************************************************
//
// InvDistInterpolate performs an inverse distance grid interpolation given X, Y, and Z of n points
//
// Requires:
//
//  GridPar -> grid parameters of this grid
//  SearchPar -> search parameters of this grid
//  double[] x, y, z -> coordinates and value at each point; arrays must have the same length
//
// Result:
//
//  zValues -> grid of interpolated values; NaN where no point lies within the search radii
//
//***********************************************************************************************

public void InvDistInterpolate(double[] x, double[] y, double[] z)
{
    double xc,yc,sumWgt,sumVal,weight;
    double[] dist2;
    int[] iprt;
    int i,j,k,l,iyLoop,iyCheck,isw,itn;

    int nPoints = x.length;

    double XMin = GridPar.xmin();
    double DX = GridPar.dx();
    int NX = GridPar.nx();
    double YMin = GridPar.ymin();
    double DY = GridPar.dy();
    int NY = GridPar.ny();
    int NNN = SearchPar.nnn();
    double Rad1stMax = SearchPar.rad1stMax();
    double RadSrchMax = SearchPar.radSrchMax();
    double DExpo = SearchPar.dexpo();

    zValues = new double[NX][NY];
    
    // Squared snap radius; DX = 10 gives 0.1² = 0.01.
    double radi2 = Math.pow((0.01 * DX), 2);

    dist2 = new double[nPoints];
    iprt = new int[nPoints];
    // iprt is not reset between nodes, so each sort starts from the previous node's order.
    for (j=0;j<nPoints;j++) iprt[j] = j;
    
    // sweep y in alternating directions on successive columns
    int iz = -1;
    for (i=0;i<NX;i++)
    {
        xc = XMin + i*DX;
        iz = -iz;
        if (iz > 0)
        {
            iyLoop = 0;
            iyCheck = NY;
        }
        else
        {
            iyLoop = NY - 1;
            iyCheck = -1;
        }
        for (k=iyLoop;k!=iyCheck;k+=iz)
        {
            yc = YMin + k*DY;
            for (l=0;l<nPoints;l++)
            {
                dist2[l] = Math.pow((x[l] - xc),2) + Math.pow((y[l] - yc),2);
            }

            // *** sort to put nearest points first
			for (;;)
            {
				isw = 0;
				for (l=0;l<nPoints-1;l++)
                {
					if (dist2[iprt[l]] > dist2[iprt[l+1]])
                    {
						itn = iprt[l+1];
						iprt[l+1] = iprt[l];
						iprt[l] = itn;
						isw++;
					}
				}
				if (isw <= 0) break;
			}
            if (dist2[iprt[0]] > Math.pow(Rad1stMax,2))
            {
                zValues[i][k] = Double.NaN;
                continue;
            }

            // if closest is within 0.01 grid spacing, just use its value
            if (dist2[iprt[0]] < radi2)
            {
                zValues[i][k] = z[iprt[0]];
                continue;
            }

            // get points within search radius; sum inverse distance weighted points
            sumWgt = sumVal = 0.0;
            // NNN must not exceed nPoints, or iprt is read past its end. Since the points are
            // sorted by distance, the first one beyond RadSrchMax ends the sum.
            for (l=0;l<NNN;l++)
            {
                if (dist2[iprt[l]] > Math.pow(RadSrchMax,2)) break;
                // The weight is distance^DExpo; DExpo = 2 gives inverse squared distance. The
                // distance is nonzero here because closer points were snapped above.
                weight = Math.pow(dist2[iprt[l]],(0.5*DExpo));
                sumWgt += 1.0/weight;
                sumVal += (z[iprt[l]])/weight;
            }
            // The sum is zero when the nearest point lies within Rad1stMax but beyond RadSrchMax.
            if (sumWgt > 0.0)
            {
                zValues[i][k] = sumVal/sumWgt;
            }
            else
            {
                zValues[i][k] = Double.NaN;
            }
        }
    }
}

}
