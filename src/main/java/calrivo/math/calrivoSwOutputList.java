/*
 * Holds the six results that each saturation model fills and returns.
 */
package calrivo.math;

public class calrivoSwOutputList
{
  public double Rtc=0.;
  public double Rwa=0.;
  public double Ro=0.;
  public double Ma=0.;
  public double Sw=0.;
  public double BVW=0.;
}
