/*
 * Holds the a, m, n, Rw, shale resistivity and shale porosity inputs that the saturation models
 * read. The constructors set these from defaults, from arguments or from an array, and any
 * constructor without shale values leaves them at zero.
 */
package calrivo.math;

public class calrivoSwParameters {
    
    public double A;
    public double M;
    public double N;
    public double Rw;
    public double Rsh;
    public double Phish;
    
    public calrivoSwParameters()
    {
      A=1.;
      M=2.;
      N=2.;
      Rw=0.1;
      Rsh=0.;
      Phish=0.;  
    }

    public calrivoSwParameters(double aArchie, double mArchie, double nArchie, double RwArchie)
    {
      A=aArchie;
      M=mArchie;
      N=nArchie;
      Rw=RwArchie;
      Rsh=0.;
      Phish=0.;
    }
    public calrivoSwParameters(double aArchie, double mArchie, double nArchie, double RwArchie, double RshArchie, double PhishArchie)
    {
      A=aArchie;
      M=mArchie;
      N=nArchie;
      Rw=RwArchie;
      Rsh=RshArchie;
      Phish=PhishArchie;
    }

    /**
     * The array must hold at least six values, in the order A, M, N, Rw, Rsh, Phish; a shorter one
     * throws ArrayIndexOutOfBoundsException.
     */
    public calrivoSwParameters(double[] inp)
    {
      A=inp[0];
      M=inp[1];
      N=inp[2];
      Rw=inp[3];
      Rsh=inp[4];
      Phish=inp[5];
    }
}
