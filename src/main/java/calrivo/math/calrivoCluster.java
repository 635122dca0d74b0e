package calrivo.math;

public class calrivoCluster
{
//******************************************************************************************************
// public static calrivoClusterStruct calrivoHDCCA(double[][] data, int maxClusters,
//                                                  double missingValue)
//******************************************************************************************************
//
// calrivoHDCCA performs hierarchical clustering of a sequence of observations, merging at each
// stage the pair of adjacent clusters with the smallest Ward distance
//
//      Parameters:
//          data = 2D array of observations; first subscript is variable; second subscript is observation
//          maxClusters = maximum number of clusters for which results are recorded
//          missingValue = input missing value to indicate missing data
//
// Return value:
//  calrivoClusterStruct where
//  nclus = number of clusters at each recorded stage
//  newg = 1-based index of the cluster formed by the merge of the previous stage
//  Rsq = accumulated merge cost divided by the total sum of squares of the standardized data
//  jclus = cluster (1-based) to which each observation belongs at each stage; 0 for observations
//  with missing values
//
//******************************************************************************************************

public static calrivoClusterStruct calrivoHDCCA(double [][] data, int maxClusters,
                                        double missingValue)
{
   int k,l,m,i,j,kk,r,ku;
   double dbest;

   // Compact the data, dropping observations with missing values; zeroArea flags those observations.

   int nVars = data.length;
   // nData is the observation count of the first variable; every row of data must be at least this
   // long.
   int nData = data[0].length;
   
   double data1[][] = new double[nVars][nData];
   boolean zeroArea[] = new boolean[nData];

   k = 0;
   for (j=0;j<nData;j++)
   {
       zeroArea[j] = false;
       for (i=0;i<nVars;i++)
       {
           // Every observation is written at slot k, but k only advances when the observation has
           // no missing value, so the next kept observation overwrites a rejected one.
           data1[i][k] = data[i][j];
           // Missing means equal to missingValue within 1e-8 in any variable.
           if (Math.abs(data[i][j] - missingValue) < 1.e-8) zeroArea[j] = true;
       }
       if (! zeroArea[j]) k++;
   }

   // Standardize variables
   for (i=0;i<nVars;i++) stdize(data1[i],k);

   nData = k;

   calrivoClusterStruct cluster = new calrivoClusterStruct();

   // One slot per recorded stage: maxClusters down to 3 from the loop, plus the final 2-cluster
   // stage. maxClusters must be at least 2. If it exceeds the kept count, the trailing slots stay
   // zero.
   cluster.nclus = new int[maxClusters-1];
   cluster.newg = new int[maxClusters-1];
   cluster.Rsq = new double[maxClusters-1];
   cluster.jclus = new int[maxClusters-1][];
   // Membership rows span all original observations, including the missing ones.
   for (i=0;i<maxClusters-1;i++) cluster.jclus[i] = new int[zeroArea.length];

   l = nData;
   // Each standardized variable has a sum of squares of n-1, so the total is nVars*(n-1); for
   // example 3 variables and 11 kept observations give 30.
   double gt = (double)nVars*((double)l - 1);

   // Initialize cluster membership and cluster sizes.
   int[] clusnm = new int [l];
   int[] numdat = new int [l];
   for (i=0;i<l;i++)
   {
       clusnm [i] = i;
       numdat [i] = 1;
   }

   // Merge cost of each pair of adjacent observations
   double[] gm1 = new double [l];
   for (i=0;i<l-1;i++)
   {
       gm1[i] = 0.0;
       // The Ward cost for two single observations is diff²/(1/1 + 1/1), which is half the squared
       // difference.
       for (j=0;j<nVars;j++) gm1[i] += 0.5*Math.pow((data1[j][i+1] - data1[j][i]),2);
   }

   // Do the clustering.
   double cons = 0.0;
   r = 0;
   ku = 0;
   // kk is the current cluster count. The loop merges down to 2 clusters, and that last stage is
   // recorded after the loop.
   for (kk=nData;kk>2;kk--)
   {
       if (kk <= maxClusters)
       {
           cluster.nclus[r] = kk;
           // ku is the merge index from the previous pass. At kk = nData no merge has happened,
           // and ku is still 0.
           cluster.newg[r] = ku + 1;
           cluster.Rsq[r] = cons/gt;
           m = 0;
           for (j=0;j<zeroArea.length;j++)
           {
               if (zeroArea[j])
               {
                   cluster.jclus[r][j] = 0;
               }
               else
               {
                   // clusnm is indexed by compacted position, so m advances only over kept
                   // observations.
                   cluster.jclus[r][j] = clusnm[m] + 1;
                   m++;
               }
           }
           r++;
       }
       dbest = gm1[0];
       ku = 0;
       // Scan the kk-1 adjacent pairs. The strict < keeps the lowest index on ties.
       for (k=1;k<kk-1;k++)
       {
           if (gm1[k] < dbest)
           {
               dbest = gm1[k];
               ku = k;
           }
       }
       cons += gm1[ku];
       for (j=0;j<nData;j++)
       {
           // Clusters after ku shift down one label, so clusters ku and ku+1 both become ku.
           if (clusnm[j] > ku) clusnm[j] = clusnm[j] - 1;
       }

       for (j=0;j<nVars;j++)
       {
           // The size-weighted mean of the two centroids. numdat[ku] must still hold the old size
           // here, so this comes before the size update below.
           data1[j][ku] = (numdat[ku]*data1[j][ku] + numdat[ku+1]*data1[j][ku+1])/
               (numdat[ku] + numdat[ku+1]);
       }
       numdat[ku] += numdat[ku+1];
       // Recompute the cost against the left neighbour using the merged centroid and size.
       if (ku > 0)
       {
           gm1[ku-1] = 0.0;
           for (j=0;j<nVars;j++)
           {
               gm1[ku-1] += Math.pow((data1[j][ku-1] - data1[j][ku]),2)/
                   ((1/(double)numdat[ku-1]) + (1/(double)numdat[ku]));
           }
       }
       // When ku is the last pair (ku = kk-2), there is no right neighbour and nothing to shift;
       // the stale gm1[ku] falls outside the remaining kk-2 pairs.
       if (ku < kk-2)
       {
           gm1[ku] = 0.0;
           for (j=0;j<nVars;j++)
           {
               gm1[ku] += Math.pow((data1[j][ku] - data1[j][ku+2]),2)/
                   ((1/(double)numdat[ku]) + (1/(double)numdat[ku+2]));
           }
           // Close the gap left by cluster ku+1 so that indices 0..kk-2 hold the surviving
           // clusters.
           for (j=ku+1;j<kk-1;j++)
           {
               numdat[j] = numdat[j+1];
               gm1[j] = gm1[j+1];
               for (k=0;k<nVars;k++) data1[k][j] = data1[k][j+1];
           }
       }
   }

   // This needs r < maxClusters-1, which holds whenever maxClusters >= 2.
   cluster.nclus[r] = 2;
   cluster.Rsq[r] = cons/gt;
   cluster.newg[r] = ku + 1;
   k = 0;
   for (j=0;j<zeroArea.length;j++)
   {
       if (zeroArea[j])
       {
           cluster.jclus[r][j] = 0;
       }
       else
       {
           cluster.jclus[r][j] = clusnm[k] + 1;
           k++;
       }
   }
   
   return cluster;
}

/**
 * Standardizes the first n entries of x in place to mean 0 and sample sd 1, dividing by n-1.
 * Entries from n onward are left unchanged.
 */
private static void stdize(double[] x, int n)
{
   double t,xbar,sd;
   int j;

   t = 0;
   for (j=0;j<n;j++) t += x[j];
   xbar = t/n;

   t = 0;
   for (j=0;j<n;j++) t += Math.pow((x[j] - xbar),2);
   sd = Math.sqrt(t/(n - 1));

   for (j=0;j<n;j++) x[j] = (x[j] - xbar)/sd;
}

//******************************************************************************************************
// public static calrivoZoneStatStruct calrivoZoneStats(double[] depth, double[][] logs,
//                                         int[] zone)
//******************************************************************************************************
//
// calrivoZoneStats calculates and returns mean and standard deviation information about
// zones defined by clustering.
//
//      Parameters:
//          depth = the depth of each input log sample from a single well
//          logs = 2D array of logs; first subscript is log; second subscript is sample
//          zone = zone number from each input sample; the last sample holds the highest zone number
//
// Return value:
//			returns a calrivoZoneStatStruct where
//          nData[zone#] -> number of samples in each zone
//          minDepth[zone#] -> min depth of each zone
//          maxDepth[zone#] -> max depth of each zone
//          logMeans[i][zone#] -> mean of each log for each zone where "i" is the log#
//          logStdvs[i][zone#] -> std dev of each log for each zone where "i" is the log#
//
//******************************************************************************************************

public static calrivoZoneStatStruct calrivoZoneStats(double[] depth, double[][] logs, int[] zone)
{
   int i,j,s;

   int nLogs = logs.length;
   int nSamples = logs[0].length;
   // The zone count is taken from the last sample. Samples with zone < 1 or zone > nZones are
   // skipped everywhere.
   int nZones = zone[nSamples-1];

   calrivoZoneStatStruct stats = new calrivoZoneStatStruct();
   
   stats.nData = new int[nZones];
   stats.minDepth = new double[nZones];
   stats.maxDepth = new double[nZones];
   stats.logMeans = new double[nLogs][nZones];
   stats.logStdvs = new double[nLogs][nZones];
   
   for (j=0;j<nZones;j++)
   {
       stats.nData[j] = 0;
       for (i=0;i<nLogs;i++)
       {
           stats.logMeans[i][j] = 0.0;
           stats.logStdvs[i][j] = 0.0;
       }
   }

   for (s=0;s<nSamples;s++)
   {
       if (zone[s] < 1  ||  zone[s] > nZones) continue;
       stats.nData[zone[s]-1]++;
       for (i=0;i<nLogs;i++) stats.logMeans[i][zone[s]-1] += logs[i][s];
   }
   
   for (i=0;i<nLogs;i++)
   {
       // A zone with no samples divides by zero and gives NaN.
       for (j=0;j<nZones;j++) stats.logMeans[i][j] /= stats.nData[j];
   }

   for (s=0;s<nSamples;s++)
   {
       if (zone[s] < 1  ||  zone[s] > nZones) continue;
       for (i=0;i<nLogs;i++)
       {
           stats.logStdvs[i][zone[s]-1] += Math.pow((logs[i][s] - stats.logMeans[i][zone[s]-1]),2);
       }
   }

   for (i=0;i<nLogs;i++)
   {
       // This is the sample sd; a zone with one sample gives 0/0, which is NaN.
       for (j=0;j<nZones;j++) stats.logStdvs[i][j] = Math.sqrt(stats.logStdvs[i][j]/(stats.nData[j] - 1.0));
   }

   // The samples of each zone must be contiguous, in order 1..nZones. j advances by one per change
   // of zone, and min/max are the first and last depth of each run.
   j = 0;
   for (s=0;s<nSamples;s++)
   {
       if (zone[s] < 1  ||  zone[s] > nZones) continue;
       if (j != zone[s])
       {
           j++;
           stats.minDepth[j-1] = depth[s];            
       }
       stats.maxDepth[j-1] = depth[s];            
   }

   return stats;
}

}
