/*
 * Tests psPlotter by drawing into a temporary file and searching the PostScript text: the file
 * frame and basic operators, a failing path, the log plot, composition log, composition crossplot,
 * zone blocks and dendrogram, the last two fed zones from calrivoHDCCA.
 */
package quadaLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calrivo.math.calrivoCluster;
import calrivo.math.calrivoClusterStruct;

public class psPlotterTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Three zones of four samples over 1000-1011
    private static final double[] DEPTH = {1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011};
    /**
     * Three groups of four samples with means 11.5, 51.5 and 71.5, each with a within-group sum of
     * squares of 5.
     */
    private static final double[][] LOGS = {{10, 12, 11, 13, 50, 52, 51, 53, 70, 72, 71, 73}};

    /**
     * wrapup runs before the file is read, since it writes the closing lines the tests look for.
     */
    private String plot(Consumer<psPlotter> drawing) throws IOException
    {
        File f = tmp.newFile("plot.ps");
        psPlotter ps = new psPlotter(f.getPath());
        drawing.accept(ps);
        ps.wrapup();
        return Files.readString(f.toPath());
    }

    private static int count(String text, String part)
    {
        // The part is a regular expression; the -1 limit keeps trailing empty strings, so a match
        // at the very end is still counted.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void postScriptFileOpensTheDictionaryThatWrapupCloses() throws IOException
    {
        String ps = plot(g -> {
            g.setColor(Color.red);
            g.drawLine(10, 20, 30, 40);
            g.drawString("a (b) \\ c", 50, 60);
        });
        assertTrue(ps.startsWith("%!PS\n"));
        int begin = ps.indexOf("\npsPlotterDict begin\n");
        assertTrue(begin > 0 && begin < ps.indexOf("\nend\nshowpage\n"));
        // Colour, line and text come out as operators with their numbers first, and the
        // parentheses and backslash in the text are escaped.
        assertTrue(ps.contains("255 0 0 C\n10 20 30 40 L\n(a \\(b\\) \\\\ c) 50 60 S\n"));
        assertTrue(ps.endsWith("%%EOF\n"));
    }

    @Test(expected = UncheckedIOException.class)
    public void fileThatCannotBeCreatedIsThrown()
    {
        new psPlotter(new File(tmp.getRoot(), "none/plot.ps").getPath());
    }

    @Test
    public void logPlotDrawsAxisLegendAndCurves() throws IOException
    {
        // Depth 1000 to 1011 with a major step of 5 gives the label 1005; the GR scale runs 0 to
        // 150 with 0 decimals, giving the label 150.
        String ps = plot(g -> psPlotter.plotLogsVsDepth1(g, 1000, 1011, "DEPTH", 5, 1, LOGS, new String[] {"GR"},
            new Color[] {Color.green}, new double[] {0}, new double[] {150}, new int[] {0}, new int[] {1},
            new double[] {0}, new double[] {1}, 50, 350, 100, 700));
        assertTrue(ps.contains("/Times-Bold 14 F\n"));
        assertTrue(ps.contains("(DEPTH) "));
        assertTrue(ps.contains("(1005) "));
        assertTrue(ps.contains("(GR) "));
        assertTrue(ps.contains("(150) "));
        assertTrue(ps.contains("0 255 0 C\n"));
    }

    @Test
    public void compositionLogFillsEachComponentAndLabelsIt() throws IOException
    {
        double[][] comp = {{0.2, 0.4, 0.0}, {0.8, 0.6, 1.0}};
        String ps = plot(g -> psPlotter.drawCompLog(g, 100, 300, 100, 500, comp, new Color[] {Color.yellow, Color.gray},
            new String[] {"Sand", "Shale"}));
        // The shale box fills the track; the sand band is one polygon that ends at the zero sample
        assertTrue(ps.contains("128 128 128 C\n100 100 200 400 R\n"));
        assertEquals(1, count(ps, "\nP\n"));
        assertTrue(ps.contains("(Sand) "));
        assertTrue(ps.contains("(Shale) "));
        assertTrue(ps.contains("(Volume Fraction) "));
    }

    @Test
    public void compositionCrossplotDrawsPointsAndTheComponentTriangle() throws IOException
    {
        // Points are (0.5, 2.5), (0.2, 2.6) and (5.0, 2.5) against an x range of 0 to 1 and a y
        // range of 2 to 3.
        String ps = plot(g -> psPlotter.plotCompoXPlot(g, 100, 400, 100, 400, new double[] {0.5, 0.2, 5.0},
            new double[] {2.5, 2.6, 2.5}, 0, 1, "NPHI", 5, 2, 2, 3, "RHOB", 3, 1,
            new double[] {0, 0.4, 0.1}, new double[] {2.65, 2.2, 2.9}, new String[] {"Quartz", "Clay", "Dolomite"}));
        // The third point lies off the plot and is skipped
        assertEquals(2, count(ps, " O\n"));
        assertTrue(ps.contains("(NPHI) "));
        assertTrue(ps.contains("(RHOB) "));
        assertTrue(ps.contains("(0.75) "));
        assertTrue(ps.contains("0 180 0 C\n(Quartz) "));
        assertTrue(ps.contains("(Dolomite) "));
    }

    @Test
    public void zoneBlocksFillOneBandPerZone() throws IOException
    {
        calrivoClusterStruct zones = calrivoCluster.calrivoHDCCA(LOGS, 3, -999.25);
        String ps = plot(g -> psPlotter.drawBaseBlocks(g, 100, 130, 100, 650, 1000, 1011, DEPTH, LOGS, zones));
        // 550 points over 11 depth units: zones 1000-1003, 1004-1007 and 1008-1011
        assertEquals(3, count(ps, "192 192 192 C\n"));
        // 50 points per depth unit put 1000 at y 100; each zone spans 3 units, a height of 150,
        // starting at y 100, 300 and 500.
        assertTrue(ps.contains("100 100 30 150 R\n"));
        assertTrue(ps.contains("100 300 30 150 R\n"));
        assertTrue(ps.contains("100 500 30 150 R\n"));
    }

    @Test
    public void dendrogramJoinsTheZonesUnderItsScale() throws IOException
    {
        calrivoClusterStruct zones = calrivoCluster.calrivoHDCCA(LOGS, 3, -999.25);
        String ps = plot(g -> g.drawDendrogram(g, 100, 300, 100, 650, 1000, 1011, DEPTH, LOGS, zones));
        assertTrue(ps.contains("(Within-zone variation / Total variation) "));
        assertTrue(ps.contains("(0.5) "));
        // Zones 2 and 3 (mean depths 1005.5 and 1009.5) merge at Rsq = (15 + 800)/7481.67, zone
        // 1 (1001.5) joins them (1007.5) at the right edge.
        assertTrue(ps.contains("121 375 121 575 L\n"));
        // With one zone left, within-zone variation equals the total, so Rsq is 1 and x is 300; y
        // 175 and 475 are depths 1001.5 and 1007.5.
        assertTrue(ps.contains("300 175 300 475 L\n"));
    }
}
