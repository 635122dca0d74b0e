/*
 * Runs the example program on the well.las resource and checks that its PostScript holds the depth
 * and last curve labels, the zone fill, the dendrogram axis title and the closing EOF.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class lasPlotExampleTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void examplePlotsALasFile() throws Exception
    {
        File out = new File(tmp.getRoot(), "well.ps");
        lasPlotExample.main(new String[] {new File(getClass().getResource("/well.las").toURI()).getPath(), out.getPath()});
        String ps = Files.readString(out.toPath());
        assertTrue(ps.contains("(DEPT) "));
        assertTrue(ps.contains("(NPHI) "));
        // 192 192 192 C is the gray set before each zone block.
        assertTrue(ps.contains("192 192 192 C\n"));
        assertTrue(ps.contains("(Within-zone variation / Total variation) "));
        assertTrue(ps.endsWith("%%EOF\n"));
    }
}
