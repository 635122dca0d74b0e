// Example: reads a LAS file, zones its logs and writes a letter page of PostScript holding the log
// plot, the zone blocks and the dendrogram.
//   java -cp target/classes examples/lasPlotExample.java src/test/resources/well.las well.ps

import java.awt.Color;
import java.io.File;

import calrivo.math.calrivoCluster;
import calrivo.math.calrivoClusterStruct;
import dataIO.lasFileReader;
import dataIO.lasHeaderInfo;
import quadaLia.psPlotter;

public class lasPlotExample
{
    public static void main(String[] args) throws Exception
    {
        lasFileReader reader = new lasFileReader(new File("").getAbsoluteFile().toURI().toURL(), args[0]);
        lasHeaderInfo header = reader.readHeaders();
        int nLogs = header.nLogs;
        int n = 1 + (int)Math.round((header.StopDepth - header.StartDepth)/header.DepthStep);
        double[] depth = new double[n];
        double[][] logs = new double[nLogs][n];
        reader.readData(depth, logs);

        // Zone the logs, recording the stages from 6 zones down to 2
        calrivoClusterStruct zones = calrivoCluster.calrivoHDCCA(logs, 6, header.NullValue);

        // The first curve goes in the left track, the others in the right; each is scaled to its
        // range, widened by a tenth so that no sample lies on a scale edge
        Color[] palette = {Color.green.darker(), Color.red, Color.blue, Color.magenta};
        Color[] colors = new Color[nLogs];
        double[] leftVal = new double[nLogs], rightVal = new double[nLogs];
        double[] strt = new double[nLogs], end = new double[nLogs];
        int[] numDec = new int[nLogs], whichTrack = new int[nLogs];
        for (int i=0;i<nLogs;i++)
        {
            colors[i] = palette[i % palette.length];
            leftVal[i] = rightVal[i] = logs[i][0];
            for (int j=1;j<n;j++)
            {
                leftVal[i] = Math.min(leftVal[i], logs[i][j]);
                rightVal[i] = Math.max(rightVal[i], logs[i][j]);
            }
            double pad = 0.1*(rightVal[i] - leftVal[i]);
            leftVal[i] -= pad;
            rightVal[i] += pad;
            numDec[i] = 2;
            whichTrack[i] = (i == 0) ? 1 : 2;
            end[i] = 1.0;
        }
        double top = depth[0], bottom = depth[n-1];
        double major = Math.pow(10, Math.floor(Math.log10((bottom - top)/4)));

        psPlotter ps = new psPlotter(args[1]);
        psPlotter.plotLogsVsDepth1(ps, top, bottom, header.DepthName, major, major/2, logs, header.LogNames,
            colors, leftVal, rightVal, numDec, whichTrack, strt, end, 40, 330, 110, 750);
        psPlotter.drawBaseBlocks(ps, 350, 380, 110, 750, top, bottom, depth, logs, zones);
        ps.drawDendrogram(ps, 400, 570, 110, 750, top, bottom, depth, logs, zones);
        ps.wrapup();
    }
}
