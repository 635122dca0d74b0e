package quadaLia;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.text.AttributedCharacterIterator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import calrivo.math.calrivoCluster;
import calrivo.math.calrivoClusterStruct;
import calrivo.math.calrivoZoneStatStruct;

/**
 * Generates postscript versions of well log plots.
 */
public class psPlotter extends Graphics {

    private FileWriter psf;
    private PrintWriter psw;
    private Color color = Color.black;
    private Font font;
 
    /**
     * Object initialization and postscript file creation. 
     * Creates print writer and writes postscript file header macros.
     * @param fileName
     *            name of PostScript file to create
     */

    public psPlotter (String fileName) {

        try {
            psf = new FileWriter (fileName);
            psw = new PrintWriter (psf);
        } catch (IOException e) {
            throw new UncheckedIOException (e);
        }

        Date today = new Date();
        DateFormat df = DateFormat.getDateInstance();

        // These are DSC header comments. Title carries the file name, and CreationDate uses the
        // default locale's date format.
        psw.println ("%!PS");
        psw.println ("%%Creator: psPlotter.java by jqp");
        psw.println ("%%Title: " + fileName);
        psw.println ("%%CreationDate: " + df.format (today));

        // Header macros, in a dictionary that wrapup's "end" closes: C sets a colour from 0-255
        // values, F a font of a size (its matrix flips y back so that text stays upright), L draws
        // a one-unit line, R fills a rectangle, M and N trace a polygon that P fills, O fills an
        // ellipse from its radii and centre, and S shows a string at a point.
        psw.println ("/psPlotterDict 12 dict def");
        psw.println ("psPlotterDict begin");
        psw.println ("/C { 3 { 255 div 3 1 roll } repeat setrgbcolor } bind def");
        psw.println ("/F { /sz exch def findfont [ sz 0 0 sz neg 0 0 ] makefont setfont } bind def");
        psw.println ("/L { gsave 0.5 0.5 translate newpath moveto lineto stroke grestore } bind def");
        psw.println ("/R { rectfill } bind def");
        psw.println ("/M { newpath moveto } bind def");
        psw.println ("/N { lineto } bind def");
        psw.println ("/P { closepath eofill } bind def");
        psw.println ("/O { gsave translate scale newpath 0 0 1 0 360 arc fill grestore } bind def");
        psw.println ("/S { moveto show } bind def");
        // Graphics coordinates on a letter page: origin at the top left, y downward, one unit a point
        psw.println ("<< /PageSize [612 792] >> setpagedevice");
        psw.println ("0 792 translate 1 -1 scale 2 setlinecap 1 setlinewidth");
        setFont (new Font ("Dialog", Font.PLAIN, 12));
    }

    // End of psPlotter
    /**
     * Closes out the postscript file and closes the print writer and file writer streams
     */

    public void wrapup () {

        psw.println ("end");

        // showpage must come before the DSC trailer lines so that the page is emitted before the
        // file ends.
        psw.println ("showpage");
        psw.println ("%%Trailer");
        psw.println ("%%EOF");

        try {
            // The print writer is closed before the file writer it wraps.
            psw.close();
            psf.close();
        } catch (IOException e) {
            System.out.println (e.getMessage());
        }
    }

    // End of wrapup

    /**
     * Draws a composite log from multiple curves in up to 2 affixed tracks.
     * @param g
     *            graphics context on which to draw
     * @param minY
     *            minimum tick value on the Y-axis
     * @param maxY
     *            maximum tick value on the Y-axis
     * @param Yaxis
     *            label for the Y-axis
     * @param Ymajor
     *            major tick spacing along the Y-axis
     * @param Yminor
     *            minor tick spacing along the Y-axis
     * @param curve
     *            depth log curves to be plotted, first element is curve number, second is depth index. Values
      *           need not be normalized 
     * @param curveName
     *            legend labels for depth log curves
     * @param curveColor
     *            assignment for depth log curves
     * @param leftVal
     *            left scale for each depth log curve
     * @param rightVal
     *            right scale for each depth log curve
     * @param numDec
     *            number of decimal places to display for left and right scale values (0 - 4 placesare valid)
     * @param whichTrack
     *            assignment of depth log curves to be left (1), or right (any other value) track.
     * @param leftStrt
     *            for each log curve, the fraction of its track in which to start drawing
     * @param leftEnd
     *            for each log curve, the fraction of its track in which to stop drawing
     * @param sLx
     *            screen x location of left edge of plot
     * @param sRx
     *            screen x location of right edge of plot
     * @param sTy
     *            screen y location of top edge of plot
     * @param sBy
     *            screen y location of bottom edge of plot
     */

    public static void plotLogsVsDepth1 (Graphics g, double minY, double maxY, String Yaxis, double Ymajor,
            double Yminor, double[][] curve, String[] curveName, Color[] curveColor, double[] leftVal, double[] rightVal,
        
            int[] numDec, int[] whichTrack, double[] leftStrt, double[] leftEnd, int sLx, int sRx, int sTy, int sBy) {

       
        Font axfont = new Font ("Serif", Font.BOLD, 14);
        FontMetrics fm = g.getFontMetrics (axfont);
        g.setFont (axfont);

        int numCurves = curve.length;
       
        int width = sRx - sLx;
        int height = sBy - sTy;

        // The left track takes the first 29% of the width, the depth column 29–41%, and the right
        // track the rest. With a width of 1000, leftTrack is sLx + 290 and rightTrack is sLx +
        // 410.
        int leftTrack = sLx + (int) (0.29 * width);
        int rightTrack = sLx + (int) (0.41 * width);

        // Draw title for Y axis

        g.setColor (Color.black);
        g.drawString (Yaxis, (leftTrack + rightTrack - fm.stringWidth (Yaxis)) / 2, sTy + 20);

        // Draw horizontal lines and numbers [in-between the 2 tracks] & h.grid in both tracks

        int startMajor = (int) (minY / Ymajor) + 1;
        int endMajor = (int) (maxY / Ymajor - 0.1);

        for (int j = startMajor; j <= endMajor; j++) {
            double trueVal = j * Ymajor;
            // Depth increases downward: minY is at sTy and maxY at sBy.
            int sval = sTy + (int) ((sBy - sTy) * (trueVal - minY) / (maxY - minY));
            g.drawLine (leftTrack, sval, leftTrack + 10, sval);
            g.drawLine (rightTrack - 10, sval, rightTrack, sval);
            String tText = (new DecimalFormat ("0")).format (trueVal);
            g.drawString (tText, (leftTrack + rightTrack - fm.stringWidth (tText)) / 2, sval + 5);

         }

        g.setColor (new Color (150, 200, 255));
        int startMinor = (int) (minY / Yminor) + 1;
        int endMinor = (int) (maxY / Yminor - 0.1);
        for (int j = startMinor; j <= endMinor; j++) {
            double val = Yminor * j;
            int sval = sTy + (int) ((sBy - sTy) * (val - minY) / (maxY - minY));
            g.drawLine (sLx, sval, leftTrack, sval);
            g.drawLine (rightTrack, sval, sRx, sval);

        }

        // Draw vertical grid within tracks

        for (int j = 1; j < 10; j++) {
            int sval = sLx + (int) (j * (leftTrack - sLx) / 10.0);
            g.drawLine (sval, sTy, sval, sBy);
        }

        // The right track has 20 divisions. Every fifth line is doubled to mark quarters.
        for (int j = 1; j < 20; j++) {
            int sval = rightTrack + (int) (j * (sRx - rightTrack) / 20.0);
            g.drawLine (sval, sTy, sval, sBy);
            // The extra line is offset one pixel right of the grid line.
            if (j % 5 == 0) g.drawLine (sval + 1, sTy, sval + 1, sBy);
        }
        // Legend rows are counted separately per track. Each new curve in a track stacks 20 px
        // higher above sTy.
        int leftCount = 0;
        int rightCount = 0;

        g.setFont (new Font ("Serif", Font.BOLD, 14));
        for (int j = 0; j < numCurves; j++) {
            NumberFormat nf;
            // numDec values outside 0–4 fall back to whole numbers.
            switch (numDec[j]) {
            case 0:
                nf = new DecimalFormat ("0");
                break;
            case 1:
                nf = new DecimalFormat ("0.0");
                break;
            case 2:
                nf = new DecimalFormat ("0.00");
                break;
            case 3:
                nf = new DecimalFormat ("0.000");
                break;
            case 4:
                nf = new DecimalFormat ("0.0000");
                break;
            default:
                nf = new DecimalFormat ("0");
            }
            if (whichTrack[j] == 1) {
                ++leftCount;
                // leftStrt and leftEnd are fractions of the chosen track's width, so a curve can
                // occupy part of a track.
                int ld = sLx + (int) (leftStrt[j] * (leftTrack - sLx));
                int rd = sLx + (int) (leftEnd[j] * (leftTrack - sLx));
                int cd = (int) (0.5 * (ld + rd));

                g.setColor (curveColor[j]);
                String tValue = nf.format (leftVal[j]);
                g.drawString (tValue, ld - fm.stringWidth (tValue) / 2, sTy - 20 * leftCount);

                String tText = curveName[j];
                int stringLen = fm.stringWidth (tText);
                // The legend rule runs from the left scale value to the name and resumes after it.
                // The 18 px and 10 px gaps keep it clear of the text.
                g.drawLine (ld + 18, sTy - 5 - 20 * leftCount, cd - 10 - stringLen / 2, sTy - 5 - 20 * leftCount);
                g.drawString (tText, cd - stringLen / 2, sTy - 20 * leftCount);
                g.drawLine (cd + 10 + stringLen / 2, sTy - 5 - 20 * leftCount, rd - 18, sTy - 5 - 20
                        * leftCount);
                tValue = nf.format (rightVal[j]);
                g.drawString (tValue, rd - fm.stringWidth (tValue) / 2, sTy - 20 * leftCount);

                drawLog (g, curve[j], leftVal[j], rightVal[j], ld, rd, sTy, sBy, curveColor[j], curveColor[j],
                        true);

            } else {
                ++rightCount;
                int ld = rightTrack + (int) (leftStrt[j] * (sRx - rightTrack));
                int rd = rightTrack + (int) (leftEnd[j] * (sRx - rightTrack));
                int cd = (int) (0.5 * (ld + rd));

                g.setColor (curveColor[j]);
                String tValue = nf.format (leftVal[j]);
                g.drawString (tValue, ld - fm.stringWidth (tValue) / 2, sTy - 20 * rightCount);

                String tText = curveName[j];
                int stringLen = fm.stringWidth (tText);
                g.drawLine (ld + 18, sTy - 5 - 20 * rightCount, cd - 10 - stringLen / 2, sTy - 5 - 20 * rightCount);
                g.drawString (tText, cd - stringLen / 2, sTy - 20 * rightCount);
                g.drawLine (cd + 10 + stringLen / 2, sTy - 5 - 20 * rightCount, rd - 18, sTy - 5 - 20
                        * rightCount);
                tValue = nf.format (rightVal[j]);
                g.drawString (tValue, rd - fm.stringWidth (tValue) / 2, sTy - 20 * rightCount);
                drawLog (g, curve[j], leftVal[j], rightVal[j], ld, rd, sTy, sBy, curveColor[j], curveColor[j],
                        true);

            }
        }

        g.setColor (Color.black);

        // The outer rectangle and the paired divider lines are drawn one pixel apart to make
        // thicker borders.
        g.drawRect (sLx - 1, sTy - 1, width + 2, height + 2);

        g.drawRect (sLx, sTy, width, height);
        g.drawLine (leftTrack, sTy, leftTrack, sBy);
        g.drawLine (leftTrack + 1, sTy, leftTrack + 1, sBy);
        g.drawLine (rightTrack - 1, sTy, rightTrack - 1, sBy);
        g.drawLine (rightTrack, sTy, rightTrack, sBy);

      
    }

    // End of plotLogsVsDepth1

    // *****************************************************************************

    /**
     * Draws log curve at the specified x1 and x2.
     * @param g
     *            graphics context on which to draw
     * @param vector
     *            values to use for log plot
     * @param minx
     *            values corresponding to left end of plot
     * @param maxx
     *            values corresponding to right end of plot
     * @param x1
     *            screen x location for the left end of the log curve
     * @param x2
     *            screen x location for the right end of the log curve
     * @param y1
     *            screen y location for the top end of the log curve
     * @param y2
     *            screen y location for the bottom end of the log curve
     * @param plotColor
     *            curve color
     * @param shadowColor
     *            drop shadow color
     * @param shadow
     *            draw a one-pixel drop shadow next to the curve (true), or not (false).
     */

    private static void drawLog (Graphics g, double[] vector, double minx, double maxx, int x1, int x2, int y1,
            int y2, Color plotColor, Color shadowColor, boolean shadow) {

        int numData = vector.length;
        // The three spare slots allow for the extra edge points a segment can gain: a start at an
        // edge, a crossing, and a final step out.
        int[] xvals = new int[numData + 3];
        int[] yvals = new int[numData + 3];

        // This divides by numData - 1, so the curve spans y1 to y2 only when there are at least
        // two samples.
        double dy = (y2 - y1) / ((double) (numData - 1));
        double dx = x2 - x1;
        double dz = maxx - minx;

        Color initColor = g.getColor();
        g.setColor (plotColor);

        int ncoords = 0;
        // mult counts how many full scale widths the sample lies beyond minx, and fx is the
        // remainder within one width. With minx 0, maxx 100 and a value of 250, mult is 2 and fx
        // is 50, so the point is drawn at the middle of the track.
        double zz = (vector[0] - minx);
        int mult = (int) Math.floor (zz / dz);
        double fx = vector[0] - (minx + mult * dz);
        // An off-scale first sample enters from the edge it wrapped in from. Above the scale it
        // starts at x1, below it at x2, both at the top depth.
        if (mult != 0) {
            xvals[0] = mult > 0 ? x1 : x2;
            yvals[0] = y1;
            ncoords++;
        }
        xvals[ncoords] = x1 + (int) (dx * fx / dz);
        yvals[ncoords] = y1;
        int ndir = mult;
        for (int j = 1; j < numData; j++) {
            zz = (vector[j] - minx);
            mult = (int) Math.floor (zz / dz);
            if (mult == ndir) {
                ncoords++;
            } else {
                // Curve wraps past a scale edge: finish this segment and restart on the opposite edge
                ncoords++;
                xvals[ncoords] = mult > ndir ? x2 : x1;
                yvals[ncoords] = y1 + (int) ((j - 0.5) * dy);
                drawPolyline (g, xvals, yvals, ncoords + 1);
                // The shadow is the same segment shifted one pixel right. xvals is changed in
                // place, but the next segment overwrites the entries it uses.
                if (shadow) {
                    g.setColor (shadowColor);
                    for (int i = 0; i < ncoords + 1; i++)
                        xvals[i]++;
                    drawPolyline (g, xvals, yvals, ncoords + 1);
                    g.setColor (plotColor);
                }
                xvals[0] = mult > ndir ? x1 : x2;
                yvals[0] = yvals[ncoords];
                ncoords = 1;
            }
            ndir = mult;
            fx = vector[j] - (minx + mult * dz);
            xvals[ncoords] = x1 + (int) (dx * fx / dz);
            yvals[ncoords] = y1 + (int) (j * dy);
        }
        // A curve that ends off-scale gets one last horizontal step out to the edge it wrapped
        // from. At this point mult equals ndir, so either one gives the direction.
        if (ndir != 0) {
            ncoords++;
            xvals[ncoords] = mult > 0 ? x1 : x2;
            yvals[ncoords] = yvals[ncoords - 1];
        }
        drawPolyline (g, xvals, yvals, ncoords + 1);

        if (shadow) {
            g.setColor (shadowColor);
            for (int j = 0; j < ncoords + 1; j++)
                xvals[j] = xvals[j] + 1;
            drawPolyline (g, xvals, yvals, ncoords + 1);
        
        }
      
        g.setColor (initColor);

    } // End of drawLog

    // Utility routine used by drawLog: draws the first n points as connected line segments.

    private static void drawPolyline (Graphics g, int[] xvals, int[] yvals, int n) {

        // With n points this draws n - 1 segments. Fewer than two points draws nothing.
        for (int j = 1; j < n; j++)
            g.drawLine (xvals[j - 1], yvals[j - 1], xvals[j], yvals[j]);

    } // End of drawPolyline

    // ******************************************************************************

    public static void drawCompLog (Graphics g, int x1, int x2, int y1, int y2, double[][] vector,
            Color[] color, String[] compNames) {
        // This version generates a comp log from unnormalized data even if only 2 comps

        int numComp = vector.length;
        int n = vector[0].length;

        int[] xvals = new int[n + 3];
        int[] yvals = new int[n + 3];

        int ncoords = 0;

        // This needs at least two samples per component, since it divides by n - 1.
        double dy = (y2 - y1) / ((double) (n - 1));
       
        double dx = (x2 - x1);
       
        // Cumulative fractions of the components at each depth
        double[][] newVector = new double[numComp][n];
        // At each depth, negative amounts count as zero, and the running sums are divided by the
        // total. Amounts of 2, 3 and 5 become cumulative fractions 0.2, 0.5 and 1.0. A total of
        // zero gives NaN, which the "> 0.0" tests below treat as a gap.
        for (int i = 0; i < n; i++) {
            newVector[0][i] = Math.max (0.0, vector[0][i]);
            for (int j = 1; j < numComp; j++)
                newVector[j][i] = newVector[j - 1][i] + Math.max (0.0, vector[j][i]);
            for (int j = 0; j < numComp; j++)
                newVector[j][i] = newVector[j][i] / newVector[numComp - 1][i];
        }

        // The last component fills the whole box. Each earlier component is then painted over it,
        // from x1 out to its own cumulative boundary. Because the loop runs from numComp - 2 down
        // to 0, narrower bands are drawn on top of wider ones and each band stays visible.
        g.setColor (color[numComp - 1]);
        g.fillRect (x1, y1, x2 - x1, y2 - y1);

        g.fillRect (x2 + 10, y1, 30, 15);
        g.setColor (Color.black);
        g.drawRect (x2 + 10, y1, 30, 15);
        g.drawString (compNames[numComp - 1], x2 + 50, y1 + 12);

        for (int j = numComp - 2; j >= 0; j--) {
            g.setColor (color[j]);

            ncoords = 0;
            if (newVector[j][0] > 0.0) {
                ncoords++;
                xvals[0] = x1;
                yvals[0] = y1;
            }

            for (int i = 0; i < n; i++) {
                if (newVector[j][i] > 0.0) {
                    if (ncoords > 0) {
                        ncoords++;
                        xvals[ncoords - 1] = x1 + (int) (dx * newVector[j][i]);
                        yvals[ncoords - 1] = y1 + (int) (i * dy);
                    } else {
                        ncoords = 2;
                        xvals[0] = x1;
                        yvals[0] = y1 + (int) ((i - 1) * dy);
                        xvals[1] = x1 + (int) (dx * newVector[j][i]);
                        yvals[1] = y1 + (int) (i * dy);
                    }

                } else {
                    // A zero fraction ends the run. The polygon is closed back at x1 at this depth
                    // and filled.
                    if (ncoords > 0) {
                        ncoords++;
                        xvals[ncoords - 1] = x1;
                        yvals[ncoords - 1] = y1 + (int) (i * dy);
                     

                        g.fillPolygon (xvals, yvals, ncoords);
                        ncoords = 0;
                    }
                }
            }

            // A run still open at the bottom is closed at x1, y2.
            if (ncoords > 0) {
                ncoords++;
                xvals[ncoords - 1] = x1;
                yvals[ncoords - 1] = y2;
              

                g.fillPolygon (xvals, yvals, ncoords);
                ncoords = 0;
            }

            // Legend rows go down 20 px per component, with the last component in the top row.
            g.fillRect (x2 + 10, y1 + 20 * (numComp - j - 1), 30, 15);
            g.setColor (Color.black);
            g.drawRect (x2 + 10, y1 + 20 * (numComp - j - 1), 30, 15);
            g.drawString (compNames[j], x2 + 50, y1 + 12 + 20 * (numComp - j - 1));

        }

        g.setColor (Color.black);
        g.drawRect (x1, y1, x2 - x1, y2 - y1);
        g.drawRect (x1 - 1, y1 - 1, x2 - x1 + 2, y2 - y1 + 2);

        
        Font axfont = new Font ("Serif", Font.BOLD, 14);
        FontMetrics fm = g.getFontMetrics (axfont);
        g.setFont (axfont);

      

        String numText = "0";
        g.drawString (numText, x1 - fm.stringWidth (numText) / 2, y1 - 20);

        
        numText = "1";
        g.drawString (numText, x2 - fm.stringWidth (numText) / 2, y1 - 20);

       

        String tText = "Volume Fraction";
        int stringLen = fm.stringWidth (tText);
        int commonMid = (x1 + x2) / 2;
        g.drawLine (x1 + 10, y1 - 25, commonMid - stringLen / 2 - 8, y1 - 25);
        g.drawString (tText, commonMid - stringLen / 2, y1 - 20);
        g.drawLine (commonMid + stringLen / 2 + 8, y1 - 25, x2 - 10, y1 - 25);

      
    }

    // End of drawCompLog

    // **********************************************************************************************

    public static void plotCompoXPlot (Graphics g, int sLx, int sRx, int sTy, int sBy, double[] xvals,
            double[] yvals, double offMinX, double offMaxX, String Xaxis, int Xmajor, int numDecX, double offMinY,
            double offMaxY, String Yaxis, int Ymajor, int numDecY, double[] compX, double[] compY, String[] compNames) {

        // Only the first three entries of compX, compY and compNames are used.
        if (compX.length < 3 || compY.length < 3 || compNames.length < 3)
            throw new IllegalArgumentException ("Must specify X, Y values and names for three components");

        int n = xvals.length;
       
        if (yvals.length != n)
            throw new IllegalArgumentException ("Lengths of X and Y vectors must match");


        g.setColor (Color.black);

        Font axfont = new Font ("Serif", Font.BOLD, 12);
        FontMetrics fm = g.getFontMetrics (axfont);
        g.setFont (axfont);

        // ********************************************
        // Draw bottom axis

        NumberFormat nf;

        switch (numDecX) {
        case 0:
            nf = new DecimalFormat ("0");
            break;
        case 1:
            nf = new DecimalFormat ("0.0");
            break;
        case 2:
            nf = new DecimalFormat ("0.00");
            break;
        case 3:
            nf = new DecimalFormat ("0.000");
            break;
        case 4:
            nf = new DecimalFormat ("0.0000");
            break;
        default:
            nf = new DecimalFormat ("0");
        }
        Color gridColor = new Color (150, 200, 255);

        // Xmajor ticks include both ends, so Xmajor must be at least 2. For example, 5 ticks over
        // 0–1 land at 0, 0.25, 0.5, 0.75 and 1.
        double dx = (offMaxX - offMinX) / (Xmajor - 1);

        for (int j = 0; j < Xmajor; j++) {
            double xVal = offMinX + j * dx;
            int sval = sLx + (int) ((sRx - sLx) * (xVal - offMinX) / (offMaxX - offMinX));
            g.drawLine (sval, sBy, sval, sBy + 5);
            g.setColor (gridColor);
            g.drawLine (sval, sTy, sval, sBy);
            g.setColor (Color.black);
            String tValue = nf.format (xVal);
            g.drawString (tValue, sval - fm.stringWidth (tValue) / 2, sBy + 20);

         }

        g.drawString (Xaxis, (sLx + sRx - fm.stringWidth (Xaxis)) / 2, sBy + 40);

        // ****************************************************
        // Draw the left axis (offMaxY at the top, offMinY at the bottom)

        switch (numDecY) {
        case 0:
            nf = new DecimalFormat ("0");
            break;
        case 1:
            nf = new DecimalFormat ("0.0");
            break;
        case 2:
            nf = new DecimalFormat ("0.00");
            break;
        case 3:
            nf = new DecimalFormat ("0.000");
            break;
        case 4:
            nf = new DecimalFormat ("0.0000");
            break;
        default:
            nf = new DecimalFormat ("0");
        }

        // The Y step is negative, so ticks run from offMaxY at the top down to offMinY at the
        // bottom.
        double dy = (offMinY - offMaxY) / (Ymajor - 1);

        for (int j = 0; j < Ymajor; j++) {
            double yVal = offMaxY + j * dy;
            int sval = sTy + (int) ((sBy - sTy) * (yVal - offMaxY) / (offMinY - offMaxY));
            g.drawLine (sLx, sval, sLx - 5, sval);
            g.setColor (gridColor);
            g.drawLine (sLx, sval, sRx, sval);
            g.setColor (Color.black);
            String tValue = nf.format (yVal);
            g.drawString (tValue, sLx - 10 - fm.stringWidth (tValue), sval + 5);

          }

        g.drawString (Yaxis, sLx - 40 - fm.stringWidth (Yaxis), (sTy + sBy) / 2);
        // **********************************************************
        // Draw the plot boundary

        g.drawRect (sLx, sTy, sRx - sLx, sBy - sTy);

        // Plot the points

        int smx;
        int smy;
        for (int j = 0; j < n; j++) {
            smx = sLx + (int) ((sRx - sLx) * (xvals[j] - offMinX) / (offMaxX - offMinX));
            smy = sTy + (int) ((sBy - sTy) * (yvals[j] - offMaxY) / (offMinY - offMaxY));
            // Points that map outside the frame are skipped rather than clipped.
            if (sLx <= smx & smx <= sRx & sTy <= smy & smy <= sBy) g.fillOval (smx - 2, smy - 2, 5, 5);
          
        }
        g.setColor (new Color (0, 180, 0));

        // The three components are drawn as a closed green triangle, each corner labelled 10 px to
        // its right.
        smx = sLx + (int) ((sRx - sLx) * (compX[0] - offMinX) / (offMaxX - offMinX));
        smy = sTy + (int) ((sBy - sTy) * (compY[0] - offMaxY) / (offMinY - offMaxY));
        g.drawString (compNames[0], smx + 10, smy);

        for (int j = 1; j < 3; j++) {
            int oldx = smx;
            int oldy = smy;

            smx = sLx + (int) ((sRx - sLx) * (compX[j] - offMinX) / (offMaxX - offMinX));
            smy = sTy + (int) ((sBy - sTy) * (compY[j] - offMaxY) / (offMinY - offMaxY));

            g.drawLine (oldx, oldy, smx, smy);
            g.drawString (compNames[j], smx + 10, smy);

          }

        // This closes the triangle back to the first component.
        g.drawLine (smx, smy, sLx + (int) ((sRx - sLx) * (compX[0] - offMinX) / (offMaxX - offMinX)),
               sTy + (int) ((sBy - sTy) * (compY[0] - offMaxY) / (offMinY - offMaxY)));

        g.setColor (Color.black);

      

    } // end of plotCompoXPlot()

    // ********************************************************************************************************************

    public static void drawBaseBlocks (Graphics g, int sLx, int sRx, int sTy, int sBy, double offMin,
            double offMax, double[] xvals, double[][] yvals, calrivoClusterStruct zones) {

     
        // Zone depth ranges come from the cluster assignment at level 0. nclus[0] gives the number
        // of zones drawn.
        calrivoZoneStatStruct blockStats = calrivoCluster.calrivoZoneStats (xvals, yvals, zones.jclus[0]);
        double[] blockMin = blockStats.minDepth;
        double[] blockMax = blockStats.maxDepth;
       
        
        int y1;
        int y2;
  
        
        for (int j = 0; j < zones.nclus[0]; j++) {
       

            // Depth maps downward, with offMin at sTy. Each zone becomes a grey band with a black
            // outline across the full width.
            y1 = sTy + (int) ((sBy - sTy) * (blockMin[j] - offMin) / (offMax - offMin));
            y2 = sTy + (int) ((sBy - sTy) * (blockMax[j] - offMin) / (offMax - offMin));
            g.setColor (Color.lightGray);
           
            g.fillRect (sLx, y1, sRx - sLx, y2 - y1);
          
            g.setColor (Color.black);
            g.drawRect (sLx, y1, sRx - sLx, y2 - y1);
        

        }

    } // End of drawBaseBlocks

    // ********************************************************************************************************************************8

    public void drawDendrogram (Graphics g, int sLx, int sRx, int sTy, int sBy, double offMin, double offMax,
            double[] xvals, double[][] yvals, calrivoClusterStruct zones) {

        calrivoZoneStatStruct blockStats = calrivoCluster.calrivoZoneStats (xvals, yvals, zones.jclus[0]);
        double[] blockMin = blockStats.minDepth;
       
        double[] blockMax = blockStats.maxDepth;
       
       
        double[] meanDepth = new double[zones.nclus[0]];

        g.setColor (Color.black);
        g.setFont (new Font ("Serif", Font.BOLD, 12));
        int commonMid = (sLx + sRx) / 2;
        // The fixed 110 px offset roughly centres the title. It does not use font metrics.
        g.drawString ("Within-zone variation / Total variation", commonMid - 110, sTy - 30);
        g.drawLine (sLx, sTy - 5, sRx, sTy - 5);
        g.drawLine (sLx, sTy - 5, sLx, sTy - 10);
        g.drawString ("0.0", sLx - 7, sTy - 15);
        g.drawLine (commonMid, sTy - 5, commonMid, sTy - 10);
        g.drawString ("0.5", commonMid - 7, sTy - 15);
        g.drawLine (sRx, sTy - 5, sRx, sTy - 10);
        g.drawString ("1.0", sRx - 7, sTy - 15);

      
        for (int i = 0; i < zones.nclus[0]; i++) {
            meanDepth[i] = 0.5 * (blockMin[i] + blockMax[i]);
        }

  
        int nz = zones.nclus.length;


        // Rsq maps linearly across the plot: 0 is at sLx and 1 is at sRx, matching the labelled
        // scale above.
        int oldx = sLx + (int) ((sRx - sLx) * zones.Rsq[0]);
        for (int j = 1; j < nz; j++) {
           

            int newx = sLx + (int) ((sRx - sLx) * zones.Rsq[j]);
          
   
            // newg is 1-based. Level j merges zone groupNum with zone groupNum + 1.
            int groupNum = zones.newg[j] - 1;
                      
           
            // Each zone alive at the previous level gets a horizontal line at its mean depth, from
            // the previous Rsq to this one. The vertical line joins the two merging zones at the
            // new Rsq.
            for (int k = 0; k < zones.nclus[j - 1]; k++) {
                int newy = sTy + (int) ((sBy - sTy) * (meanDepth[k] - offMin) / (offMax - offMin));
                g.drawLine (oldx, newy, newx, newy);
        
           

                if (k == groupNum) {
                    int newz = sTy + (int) ((sBy - sTy) * (meanDepth[k + 1] - offMin) / (offMax - offMin));
                    g.drawLine (newx, newy, newx, newz);
                
                    
                }
            }
       
            // Merge zone groupNum with the next one and shift the remaining zones up
            blockMax[groupNum] = blockMax[groupNum + 1];
            meanDepth[groupNum] = 0.5 * (blockMin[groupNum] + blockMax[groupNum]);
            for (int k = groupNum + 1; k < zones.nclus[j]; k++) {
                blockMin[k] = blockMin[k + 1];
                meanDepth[k] = meanDepth[k + 1];
                blockMax[k] = blockMax[k + 1];
            }
            

            oldx = newx;

          }
       
      
        // After the last level, zones 0 and 1 are carried to the right edge and joined there. This
        // uses meanDepth[1], so the final level must still hold two zones.
        int newx = sRx;
        int newy = sTy + (int) ((sBy - sTy) * (meanDepth[0] - offMin) / (offMax - offMin));
        int newz = sTy + (int) ((sBy - sTy) * (meanDepth[1] - offMin) / (offMax - offMin));
        g.drawLine (oldx, newy, newx, newy);
        g.drawLine (oldx, newz, newx, newz);
        g.drawLine (newx, newy, newx, newz);
   
       

    }

  

    // ***************************** Graphics members, written as PostScript *****************************

    public Color getColor () {
        return color;
    }

    public void setColor (Color c) {
        color = c;
        psw.println (c.getRed () + " " + c.getGreen () + " " + c.getBlue () + " C");
    }

    public Font getFont () {
        return font;
    }

    /**
     * Java's logical font families map to the standard PostScript fonts: Serif to Times,
     * Monospaced to Courier, and SansSerif, Dialog and the rest to Helvetica.
     */
    public void setFont (Font f) {
        font = f;
        String[] names;
        if (f.getName ().equals ("Serif"))
            names = new String[] { "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic" };
        else if (f.getName ().equals ("Monospaced"))
            names = new String[] { "Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique" };
        else
            names = new String[] { "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique" };
        // The style is PLAIN 0, BOLD 1, ITALIC 2 or both 3, in the order of names.
        psw.println ("/" + names[f.getStyle ()] + " " + f.getSize () + " F");
    }

    public FontMetrics getFontMetrics (Font f) {
        return new BufferedImage (1, 1, BufferedImage.TYPE_INT_RGB).getGraphics ().getFontMetrics (f);
    }

    public void drawLine (int x1, int y1, int x2, int y2) {
        psw.println (x1 + " " + y1 + " " + x2 + " " + y2 + " L");
    }

    public void fillRect (int x, int y, int width, int height) {
        psw.println (x + " " + y + " " + width + " " + height + " R");
    }

    public void fillPolygon (int[] xPoints, int[] yPoints, int nPoints) {
        psw.println (xPoints[0] + " " + yPoints[0] + " M");
        for (int j = 1; j < nPoints; j++)
            psw.println (xPoints[j] + " " + yPoints[j] + " N");
        psw.println ("P");
    }

    public void fillOval (int x, int y, int width, int height) {
        psw.println (width / 2.0 + " " + height / 2.0 + " " + (x + width / 2.0) + " " + (y + height / 2.0) + " O");
    }

    public void drawString (String str, int x, int y) {
        String text = str.replace ("\\", "\\\\").replace ("(", "\\(").replace (")", "\\)");
        psw.println ("(" + text + ") " + x + " " + y + " S");
    }

    // The members below are not used by the plotting routines.

    public Graphics create () { return this; }

    public void translate (int x, int y) { }

    public void setPaintMode () { }

    public void setXORMode (Color c1) { }

    public Rectangle getClipBounds () { return null; }

    public void clipRect (int x, int y, int width, int height) { }

    public void setClip (int x, int y, int width, int height) { }

    public Shape getClip () { return null; }

    public void setClip (Shape clip) { }

    public void copyArea (int x, int y, int width, int height, int dx, int dy) { }

    public void clearRect (int x, int y, int width, int height) { }

    public void drawRoundRect (int x, int y, int width, int height, int arcWidth, int arcHeight) { }

    public void fillRoundRect (int x, int y, int width, int height, int arcWidth, int arcHeight) { }

    public void drawOval (int x, int y, int width, int height) { }

    public void drawArc (int x, int y, int width, int height, int startAngle, int arcAngle) { }

    public void fillArc (int x, int y, int width, int height, int startAngle, int arcAngle) { }

    public void drawPolyline (int[] xPoints, int[] yPoints, int nPoints) { }

    public void drawPolygon (int[] xPoints, int[] yPoints, int nPoints) { }

    public void drawString (AttributedCharacterIterator iterator, int x, int y) { }

    public boolean drawImage (Image img, int x, int y, ImageObserver observer) { return false; }

    public boolean drawImage (Image img, int x, int y, int width, int height, ImageObserver observer) { return false; }

    public boolean drawImage (Image img, int x, int y, Color bgcolor, ImageObserver observer) { return false; }

    public boolean drawImage (Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return false;
    }

    public boolean drawImage (Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver observer) {
        return false;
    }

    public boolean drawImage (Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            Color bgcolor, ImageObserver observer) {
        return false;
    }

    public void dispose () { }

}
