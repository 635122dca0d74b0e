/*
 * Tests LAS reading and writing on the well.las test resource and on small files written to a
 * temporary folder: header values, data rows including a wrapped row and a short file, unreadable
 * paths surfacing as UncheckedIOException, and the version section the writer produces.
 */
package dataIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class lasFileTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final URL WELL = lasFileTest.class.getResource("/well.las");

    /**
     * Writes the text to a fresh temporary file and gives the reader a null base URL with the
     * file's full URI as its name.
     */
    private lasFileReader readerOf(String text) throws IOException
    {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), text);
        return new lasFileReader(null, f.toURI().toString());
    }

    @Test
    public void headersFromTheVersionWellAndCurveSections()
    {
        lasHeaderInfo h = new lasFileReader(WELL, "well.las").readHeaders();
        assertEquals(2.0, h.Version, 0);
        assertEquals("NO", h.Wrap);
        // Start 1000, stop 1014.5 and step 0.5 give 1 + 14.5/0.5 = 30 rows, the size the data test
        // uses.
        assertEquals(1000.0, h.StartDepth, 0);
        assertEquals(1014.5, h.StopDepth, 0);
        assertEquals(0.5, h.DepthStep, 0);
        assertEquals(-999.25, h.NullValue, 0);
        assertEquals("NORTHWIND EXPLORATION", h.CompanyName);
        assertEquals("TEST WELL 1-7", h.WellName);
        assertEquals("CEDAR CREEK", h.FieldName);
        assertEquals("SEC 7 T12S R20W", h.Location);
        assertEquals("17-DEC-2026", h.LogDate);
        assertEquals("15-051-00001", h.WellID);
        assertEquals(3, h.nLogs);
        assertEquals("DEPT", h.DepthName);
        assertEquals("FT", h.DepthUnits);
        assertArrayEquals(new String[] {"GR", "RHOB", "NPHI"}, h.LogNames);
        assertArrayEquals(new String[] {"API", "G/C3", "V/V"}, h.LogUnits);
        assertArrayEquals(new String[] {"GAMMA RAY", "BULK DENSITY", "NEUTRON POROSITY"}, h.LogDescs);
    }

    @Test
    public void headersEndAtALowerCaseDataSection() throws IOException
    {
        // Only the data-section marker is lower-cased; the curve names still read, so the header
        // scan ends at ~a just as at ~A.
        String text = new String(WELL.openStream().readAllBytes()).replace("~A", "~a");
        lasHeaderInfo h = readerOf(text).readHeaders();
        assertArrayEquals(new String[] {"GR", "RHOB", "NPHI"}, h.LogNames);
    }

    @Test
    public void dataRowsFromTheDataSection()
    {
        double[] depth = new double[30];
        double[][] logs = new double[3][30];
        // readData fills caller-sized arrays, logs as [curve][row], and returns the number of rows
        // read.
        assertEquals(30, new lasFileReader(WELL, "well.las").readData(depth, logs));
        assertEquals(1000.0, depth[0], 0);
        assertEquals(1014.5, depth[29], 0);
        assertArrayEquals(new double[] {98.24, 2.429, 0.306}, new double[] {logs[0][0], logs[1][0], logs[2][0]}, 0);
    }

    @Test
    public void dataRowWrappedOverTwoLines() throws IOException
    {
        double[] depth = new double[2];
        double[][] logs = new double[3][2];
        // The first row's third log value sits on the next line; the reader keeps taking values
        // until the depth and all three logs are filled.
        assertEquals(2, readerOf("~A\n1000.0 1 2\n3\n1000.5 4 5 6\n").readData(depth, logs));
        assertArrayEquals(new double[] {1000.0, 1000.5}, depth, 0);
        assertArrayEquals(new double[][] {{1, 4}, {2, 5}, {3, 6}}, logs);
    }

    @Test
    public void dataStopsAtTheEndOfAShortFile() throws IOException
    {
        double[] depth = new double[3];
        double[][] logs = new double[1][3];
        // Only two rows exist, so the count is 2 and the third slot keeps its zero.
        assertEquals(2, readerOf("~A\n1000.0 1\n1000.5 2\n").readData(depth, logs));
        assertArrayEquals(new double[] {1, 2, 0}, logs[0], 0);
    }

    @Test
    public void fileThatCannotBeOpenedIsThrown() throws IOException
    {
        URL dir = tmp.getRoot().toURI().toURL();
        // The folder none does not exist under the temporary root, so both reading and writing end
        // in an unchecked exception.
        assertThrows(UncheckedIOException.class, () -> new lasFileReader(dir, "none/well.las").readHeaders());
        assertThrows(UncheckedIOException.class, () -> new lasFileWriter(dir, "none/out.las").writeHeaders());
    }

    @Test
    public void writtenVersionSectionReadsBack() throws IOException
    {
        new lasFileWriter(tmp.getRoot().toURI().toURL(), "out.las").writeHeaders();
        File out = new File(tmp.getRoot(), "out.las");
        assertEquals(Arrays.asList("~VERSION INFORMATION",
                " VERS.               2.00:   CWLS LOG ASCII STANDARD - VERSION 2.00"),
            Files.readAllLines(out.toPath()));
    }
}
