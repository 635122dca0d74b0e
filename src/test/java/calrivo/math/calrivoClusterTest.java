/*
 * Tests depth zonation and zone statistics in calrivoCluster against hand-worked sums, including a
 * missing sample that must get zone 0 without changing any merge.
 */
package calrivo.math;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class calrivoClusterTest
{
    // Merges worked by hand for 1, 2, 10, 12, 30 (total sum of squares 544): {1,2} at cost 0.5,
    // {10,12} at 2, then {1,2}+{10,12} at (1.5-11)^2/(1/2+1/2) = 90.25.
    private static void assertHandWorkedStages(calrivoClusterStruct c, int[][] jclus)
    {
        // From 5 observations with 4 asked for, the three recorded stages hold 4, 3 and 2 zones.
        assertArrayEquals(new int[] {4, 3, 2}, c.nclus);
        assertArrayEquals(new int[] {1, 2, 1}, c.newg);
        // Rsq adds up the merge costs and divides by the total sum of squares: 0.5, then 0.5+2,
        // then 0.5+2+90.25.
        assertArrayEquals(new double[] {0.5/544, 2.5/544, 92.75/544}, c.Rsq, 1e-12);
        assertArrayEquals(jclus, c.jclus);
    }

    @Test
    public void zonationMergesAdjacentObservationsByWardDistance()
    {
        calrivoClusterStruct c = calrivoCluster.calrivoHDCCA(new double[][] {{1, 2, 10, 12, 30}}, 4, -999);
        assertHandWorkedStages(c, new int[][] {{1, 1, 2, 3, 4}, {1, 1, 2, 2, 3}, {1, 1, 1, 1, 2}});
    }

    @Test
    public void missingObservationGetsZoneZeroAndStaysOutOfTheMerges()
    {
        calrivoClusterStruct c = calrivoCluster.calrivoHDCCA(new double[][] {{1, 2, -999, 10, 12, 30}}, 4, -999);
        // Rsq matches the full-data case, so the null sample is also left out of the total sum of
        // squares, and zones 1 and 2 still merge across it.
        assertHandWorkedStages(c, new int[][] {{1, 1, 0, 2, 3, 4}, {1, 1, 0, 2, 2, 3}, {1, 1, 0, 1, 1, 2}});
    }

    @Test
    public void zoneStatisticsGiveCountsDepthRangesMeansAndDeviations()
    {
        double[] depth = {100, 101, 102, 103, 104};
        double[][] logs = {{1, 3, 10, 12, 14}, {5, 5, 0, 3, 6}};
        calrivoZoneStatStruct s = calrivoCluster.calrivoZoneStats(depth, logs, new int[] {1, 1, 2, 2, 2});
        assertArrayEquals(new int[] {2, 3}, s.nData);
        assertArrayEquals(new double[] {100, 102}, s.minDepth, 0);
        assertArrayEquals(new double[] {101, 104}, s.maxDepth, 0);
        assertArrayEquals(new double[] {2, 12}, s.logMeans[0], 1e-12);
        assertArrayEquals(new double[] {5, 3}, s.logMeans[1], 1e-12);
        // Deviations divide by n-1: {1,3} gives sqrt(2) and {0,3,6} gives sqrt(18/2) = 3.
        assertArrayEquals(new double[] {Math.sqrt(2), 2}, s.logStdvs[0], 1e-12);
        assertArrayEquals(new double[] {0, 3}, s.logStdvs[1], 1e-12);
    }
}
