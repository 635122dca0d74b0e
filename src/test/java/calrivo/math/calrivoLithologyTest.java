/*
 * Tests the lithology routines on hand-worked cases: matrix properties from porosity, density and
 * Pe, fractions solved from logs of a known mixture, checks on the component table, and
 * renormalisation so each sample's fractions sum to one.
 */
package calrivo.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class calrivoLithologyTest
{
    @Test
    public void matrixPropertiesFromPorosityDensityAndPe()
    {
        // Utotal = 3.0*2.3 = 6.9; Umaa = (6.9 - 0.1)/0.8 = 8.5; rhomaa = (2.3 - 0.2)/0.8 = 2.625
        double[][] r = calrivoLithology.calrivoUtotalUmaaRhomaa(new double[] {0.2}, new double[] {2.3}, new double[] {3.0});
        // The expected Umaa and rhomaa subtract porosity times 0.5 and porosity times 1, then
        // divide by 1 minus porosity.
        assertArrayEquals(new double[] {6.9}, r[0], 1e-12);
        assertArrayEquals(new double[] {8.5}, r[1], 1e-12);
        assertArrayEquals(new double[] {2.625}, r[2], 1e-12);
    }

    @Test
    public void compositionOfAKnownMixture()
    {
        // Density and Pe of quartz, calcite and dolomite; the samples mix them 0.5/0.3/0.2 and
        // 0/0/1.
        double[][] components = {{2.65, 2.71, 2.87}, {1.81, 5.08, 3.14}};
        // Logs and results are indexed [log or component][sample]; two logs give back the exact
        // fractions of three components, since the fractions also sum to one.
        double[][] logs = {{0.5*2.65 + 0.3*2.71 + 0.2*2.87, 2.87}, {0.5*1.81 + 0.3*5.08 + 0.2*3.14, 3.14}};
        double[][] comp = calrivoLithology.calrivoKiwi(logs, components);
        assertArrayEquals(new double[] {0.5, 0}, comp[0], 1e-9);
        assertArrayEquals(new double[] {0.3, 0}, comp[1], 1e-9);
        assertArrayEquals(new double[] {0.2, 1}, comp[2], 1e-9);
    }

    @Test
    public void compositionRejectsMismatchedOrSingularComponents()
    {
        double[][] logs = {{2.5}, {3.0}};
        // A component table with one log row, against two logs, is rejected.
        assertThrows(IllegalArgumentException.class,
            () -> calrivoLithology.calrivoKiwi(logs, new double[][] {{2.65, 2.71, 2.87}}));
        // Two components against two logs is rejected too; the passing cases have one more
        // component than logs.
        assertThrows(IllegalArgumentException.class,
            () -> calrivoLithology.calrivoKiwi(logs, new double[][] {{2.65, 2.71}, {1.81, 5.08}}));
        // Two components with the same log values cannot be told apart
        assertThrows(ArithmeticException.class,
            () -> calrivoLithology.calrivoKiwi(logs, new double[][] {{2.65, 2.65, 2.87}, {1.81, 1.81, 3.14}}));
    }

    @Test
    public void renormalisedCompositionSumsToOne()
    {
        double[][] r = calrivoLithology.calrivoReNormComp(new double[][] {{1}, {2}, {1}});
        assertArrayEquals(new double[] {0.25}, r[0], 1e-12);
        assertArrayEquals(new double[] {0.5}, r[1], 1e-12);
        assertArrayEquals(new double[] {0.25}, r[2], 1e-12);
    }

    @Test
    public void renormalisationClipsNegativesAndLeavesAnAllNegativeSampleAtZero()
    {
        // Sample 0 clips -0.2 to 0 and divides 0.6 and 0.6 by their sum 1.2; sample 1 is all zero
        // or negative and stays at zero rather than being divided by a zero sum.
        double[][] r = calrivoLithology.calrivoReNormComp(new double[][] {{0.6, -0.1}, {0.6, -0.2}, {-0.2, 0}});
        assertArrayEquals(new double[] {0.5, 0}, r[0], 1e-12);
        assertArrayEquals(new double[] {0.5, 0}, r[1], 1e-12);
        assertArrayEquals(new double[] {0, 0}, r[2], 1e-12);
    }
}
