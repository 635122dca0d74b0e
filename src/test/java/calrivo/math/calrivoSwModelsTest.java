package calrivo.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class calrivoSwModelsTest
{
    @Test
    public void archieWithEachParameterConstructor()
    {
        // a=1, m=2, n=2, Rw=0.1, Phi=0.2: F=25, Ro=2.5; Rt=10 gives Sw=0.5, BVW=0.1, Rwa=0.4 and
        // Ma=ln(0.01)/ln(0.2).
        calrivoSwParameters[] params = {
            new calrivoSwParameters(),
            new calrivoSwParameters(1, 2, 2, 0.1),
            new calrivoSwParameters(1, 2, 2, 0.1, 5, 0.1),
            new calrivoSwParameters(new double[] {1, 2, 2, 0.1, 5, 0.1})};
        for (calrivoSwParameters p : params)
        {
            calrivoSwOutputList out = calrivoSwModels.calrivoArchie(p, 10, 0.2);
            assertEquals(0.5, out.Sw, 1e-12);
            assertEquals(0.1, out.BVW, 1e-12);
            assertEquals(2.5, out.Ro, 1e-12);
            assertEquals(0.4, out.Rwa, 1e-12);
            assertEquals(10, out.Rtc, 0);
            assertEquals(Math.log(0.01)/Math.log(0.2), out.Ma, 1e-12);
        }
    }

    @Test
    public void simandouxForNEqualTwoIsTheQuadraticRoot()
    {
        // Sw^2/Ro + Vsh/Rsh*Sw - 1/Rt = 0 with Ro=2.5, Vsh/Rsh=0.1, Rt=10:
        // Sw = (-0.1 + sqrt(0.01 + 0.16))/0.8 = 0.390388
        calrivoSwOutputList out = calrivoSwModels.calrivoSimandoux(new calrivoSwParameters(1, 2, 2, 0.1, 2, 0.1), 10, 0.2, 0.2);
        double sw = (-0.1 + Math.sqrt(0.17))/0.8;
        assertEquals(sw, out.Sw, 1e-9);
        assertEquals(sw*0.2, out.BVW, 1e-9);
        assertEquals(2.5/(sw*sw), out.Rtc, 1e-6);
    }

    @Test
    public void simandouxNewtonIterationSolvesForOtherN()
    {
        // n=2.5: the returned Sw solves Sw^2.5/Ro + 0.1*Sw - 0.1 = 0 to within a Newton step of
        // 0.1% of Sw, whose derivative is 2.5*Sw^1.5/Ro + 0.1.
        calrivoSwOutputList out = calrivoSwModels.calrivoSimandoux(new calrivoSwParameters(1, 2, 2.5, 0.1, 2, 0.1), 10, 0.2, 0.2);
        double sw = out.Sw;
        assertEquals(0, Math.pow(sw, 2.5)/2.5 + 0.1*sw - 0.1, 0.001*sw*(Math.pow(sw, 1.5) + 0.1));
        assertEquals(2.5/Math.pow(sw, 2.5), out.Rtc, 1e-9);
    }

    @Test
    public void dualWaterForNEqualTwoIsTheQuadraticRoot()
    {
        // Phish=0.1, Rsh=20: Rosh=0.2; Phi=0.2, Vsh=0.5: total porosity 0.25, shale share 0.2;
        // Swt^2 - 0.2*(1 - 0.1/0.2)*Swt - 0.1/(10*0.0625) = 0 gives Swt = (0.1 + sqrt(0.65))/2,
        // and Sw = (Swt - 0.2)/0.8 = 0.316391.
        calrivoSwOutputList out = calrivoSwModels.calrivoDualWater(new calrivoSwParameters(1, 2, 2, 0.1, 20, 0.1), 10, 0.2, 0.5);
        double sw = ((0.1 + Math.sqrt(0.65))/2 - 0.2)/0.8;
        assertEquals(sw, out.Sw, 1e-9);
        assertEquals(sw*0.2, out.BVW, 1e-9);
        assertEquals(2.5/(sw*sw), out.Rtc, 1e-6);
    }
}
