package calrivo.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class calrivoGridTest
{
    private static final double[] X = {0, 10, 0, 10}, Y = {0, 0, 10, 10}, Z = {1, 2, 3, 4};

    @Test
    public void gridFromThePointsAlone()
    {
        calrivoGrid grid = new calrivoGrid(X, Y, Z);
        // A square span gets 101 by 101 nodes; node 50 lies at the centre, equidistant from all
        // four points.
        assertEquals(101, grid.zValues.length);
        assertEquals(101, grid.zValues[0].length);
        assertEquals(2.5, grid.zValues[50][50], 1e-9);
    }

    @Test
    public void gridFromTheCallersParameters()
    {
        // Nodes at 0, 5 and 10 each way; (5, 0) is 5 from two points and sqrt(125) from two:
        // (1/25 + 2/25 + 3/125 + 4/125) / (2/25 + 2/125) = 11/6.
        calrivoGrid bySpacing = new calrivoGrid(X, Y, Z, new calrivoGridParameters(0, 10, 5.0, 0, 10, 5.0),
            new calrivoSearchParameters(4, 20, 20, 2));
        assertEquals(1, bySpacing.zValues[0][0], 0);
        assertEquals(11.0/6, bySpacing.zValues[1][0], 1e-12);
        assertEquals(2.5, bySpacing.zValues[1][1], 1e-12);
        assertEquals(4, bySpacing.zValues[2][2], 0);

        calrivoGrid byCount = new calrivoGrid(X, Y, Z, new calrivoGridParameters(0, 10, 3, 0, 10, 3),
            new calrivoSearchParameters(4, 20, 20, 2));
        assertArrayEquals(bySpacing.zValues, byCount.zValues);

        // From the points with a 1% margin, then moved back onto 0..10 by the setters
        calrivoGridParameters gp = new calrivoGridParameters(X, Y, 3, 3);
        gp.setXmin(0); gp.setXmax(10); gp.setYmin(0); gp.setYmax(10);
        calrivoSearchParameters sp = new calrivoSearchParameters(X, Y);
        sp.setNnn(4); sp.setRad1stMax(20); sp.setRadSrchMax(20); sp.setDexpo(2);
        assertArrayEquals(bySpacing.zValues, new calrivoGrid(X, Y, Z, gp, sp).zValues);

        // By node count, then set to 2.5-unit spacing, which puts (5, 0) at node [2][0], and back to
        // 3 nodes
        gp = new calrivoGridParameters(0, 10, 3, 0, 10, 3);
        gp.setDx(2.5); gp.setDy(2.5);
        assertEquals(11.0/6, new calrivoGrid(X, Y, Z, gp, new calrivoSearchParameters(4, 20, 20, 2)).zValues[2][0], 1e-12);
        gp.setNx(3); gp.setNy(3);
        assertArrayEquals(bySpacing.zValues, new calrivoGrid(X, Y, Z, gp, new calrivoSearchParameters(4, 20, 20, 2)).zValues);
    }

    @Test
    public void nodeBeyondTheFirstRadiusIsNaNAndNodeNearAPointTakesItsValue()
    {
        // The point at (0.04, 0) is within 0.01 DX = 0.05 of node (0, 0); nodes (5, 5) and (5, 0)
        // are more than 1 from every point.
        double[] x = {0.04, 10, 0, 10};
        calrivoGrid grid = new calrivoGrid(x, Y, Z, new calrivoGridParameters(0, 10, 5.0, 0, 10, 5.0),
            new calrivoSearchParameters(4, 1, 20, 2));
        assertEquals(1, grid.zValues[0][0], 0);
        assertTrue(Double.isNaN(grid.zValues[1][1]));
        assertTrue(Double.isNaN(grid.zValues[1][0]));
    }
}
