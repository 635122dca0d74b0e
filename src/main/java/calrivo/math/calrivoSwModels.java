package calrivo.math;

/*=============================================
  Water saturation models: Archie, Simandoux
  and dual water. Results are returned in a
  calrivoSwOutputList.
================================================*/

public class calrivoSwModels {

    public static calrivoSwOutputList calrivoArchie(calrivoSwParameters
						    calrivoSwParam,
                                                    double Rt,
                                                    double Phi)
    /*--------------------------------------------
       Archie Sw
    ----------------------------------------------*/
    {
	      // 000 get a & m values from list

        double e  = calrivoSwParam.A;
        double f  = calrivoSwParam.M;
        double n  = calrivoSwParam.N;
        double Rw = calrivoSwParam.Rw;

        // Phi must be strictly between 0 and 1: at 0 Fi is infinite, and at 1 the Ma denominator
        // is zero.
        double Fi = e / Math.pow(Phi, f);
        double Ro = Fi * Rw;
	
	      // ===100 calculate output - put into list

        calrivoSwOutputList calrivoSwOut = new calrivoSwOutputList();
	
        calrivoSwOut.Ro  = Ro;
        calrivoSwOut.Rwa = Rt / Fi;
        calrivoSwOut.Rtc = Rt;
        // Example: a=1, m=2, Phi=0.2 give Fi=25; Rw=0.1 gives Ro=2.5; Rt=10 gives Sw=0.5 and
        // BVW=0.1.
        calrivoSwOut.Sw  = Math.pow(Ro/Rt, 1./n);
        calrivoSwOut.BVW = calrivoSwOut.Sw * Phi;
        // Ma is the m that would make Ro equal Rt, e.g. ln(0.01)/ln(0.2) = 2.86 for the numbers
        // above.
        calrivoSwOut.Ma  = Math.log(e * Rw/ Rt) / Math.log(Phi);  // transformed e

        return calrivoSwOut;
    }
 

    public static calrivoSwOutputList calrivoSimandoux(calrivoSwParameters
						       calrivoSwParam,
                                                       double Rt,
                                                       double Phi,
                                                       double Vsh)
    /*--------------------------------------------
       Simandoux Sw model
    ----------------------------------------------*/
    {
	       //=== 000 get a & m values from list
	
        double e   = calrivoSwParam.A;
        double f   = calrivoSwParam.M;
        double n   = calrivoSwParam.N;
        double Rw  = calrivoSwParam.Rw;
        double Rsh = calrivoSwParam.Rsh;

        double Fi = e / Math.pow(Phi, f);
        double Ro = Fi * Rw;
	
        double a=       1. / Ro;
        // Rsh must be nonzero, so the four-argument parameter constructor does not suit this
        // model.
        double b= Vsh / Rsh;
        double c=   -   1. / Rt;
	
		  //--- guess Sw from the quadratic (n=2) solution to get it started

    	double cErr=   0., cInc = 0.;
   	  // With c negative (Rt > 0) this root is positive; for n = 2 it is already the exact answer.
   	  double cT=(-b+Math.sqrt(b*b-4.*a*c))/(2.*a);
	
		 // Check for negative values

        if (cT < 0.)
		        {cT=2.;}

       /*--- solve for Sw

        Newton iteration on  a*Sw^n + b*Sw + c = 0
------------------------------------------------------------------------*/
    
	    for (int i=0;i<100;++i)
		    {cT=cT - cInc;

	       /*--- reset negative Sw to 2 and stop once the
	         change is below 0.1% of Sw
	   -------------------------------------------------*/
		      if (cT < 0.)
   		    {cT=2.;}

            cErr=a*Math.pow(cT,n) + b*cT + c;
		        cInc= cErr /(n*a*Math.pow(cT,(n-1.)) + b);

		        // The step is tested before it is applied, so the last sub-0.1% correction is
		        // dropped; after 100 passes the last value is returned unflagged.
		        if (Math.abs(cInc) < 0.001 * Math.abs(cT)) {break;}
		       }
		    double  Sw  = cT;
        double  Rtc = Ro / Math.pow(Sw, n);
        double  Rwa = Rtc / Fi;

 	//=== 100 calculate output - put into list

        calrivoSwOutputList calrivoSwOut = new calrivoSwOutputList();
        calrivoSwOut.Ro  = Ro;
        calrivoSwOut.Rwa = Rwa;
        calrivoSwOut.Rtc = Rtc;
        calrivoSwOut.Sw  = Sw;
        calrivoSwOut.BVW = Sw * Phi;
        calrivoSwOut.Ma  = Math.log(e * Rw / Rtc) / Math.log(Phi);

        return calrivoSwOut;
    }
 

    public static calrivoSwOutputList calrivoDualWater(calrivoSwParameters
						       calrivoSwParam,
                                                       double Rt,
                                                       double Phi,
                                                       double Vsh)
/*--------------------------------------------
   Dual Water Sw model
  ----------------------------------------------*/
    {
      double e    = calrivoSwParam.A;   // Archie params a,m,n
      double f    = calrivoSwParam.M;
      double n    = calrivoSwParam.N;
      double Rw   = calrivoSwParam.Rw;
      double Rsh  = calrivoSwParam.Rsh; // Shale parameters
      double Rwsh = calrivoSwParam.Phish; // shale porosity

      double Fi=   e/Math.pow(Phi,f);
      double Ro=Fi*Rw;

      // shale term Rsh * Phish^2
      double Rosh = Rsh * Rwsh * Rwsh;
      
	  // solve  a*Sw^n + b*Sw + c = 0  for the total porosity
	  
      double ph=Phi+Vsh*Rwsh;
      // Share of total porosity held by shale water: Phi 0.2, Vsh 0.5, Phish 0.1 give ph 0.25 and
      // vsh 0.2.
      double vsh=(Vsh*Rwsh)/ph;
      double a=1.0;
      // Rsh and Phish must both be nonzero, else Rosh is 0 and this divides by zero.
      double b=-vsh*(1.0-e*Rw/Rosh);
      double c=-e*Rw/(Rt*Math.pow(ph,f));

      double dD=b*b-4.*a*c;

      double cT=(-b+Math.sqrt(dD))/(2.*a); // initial guess from the quadratic

      if (cT < 0.) {cT=2.;}
      
      double cErr=0.0 ;
      double cInc=0.0 ;

      //--- solve for Sw ---

      for (int i=0;i<100;++i) 
	    {
        cT=cT - cInc;

        if (cT < 0.) {cT=2.;}

        cErr=a*Math.pow(cT,n) + b*cT + c;
        cInc= cErr/(n*a*Math.pow(cT,(n-1.)) + b);  // Newton step

	if (Math.abs(cInc) < 0.001 * Math.abs(cT)) break;
      }

      // The loop solves for total-porosity saturation; this turns it into effective Sw, negative
      // when cT < vsh.
      double Sw = (cT-vsh)/(1.-vsh);

      double Rtc= Ro/Math.pow(Sw,n);
      double Rwa= Rtc/Fi;

 //=== 100 calculate output - put into list
 
      calrivoSwOutputList calrivoSwOut = new calrivoSwOutputList();
      calrivoSwOut.Ro  = Ro;
      calrivoSwOut.Rwa = Rwa;
      calrivoSwOut.Rtc = Rtc;
      calrivoSwOut.Sw  = Sw;
      calrivoSwOut.BVW = Sw * Phi;
      calrivoSwOut.Ma  = Math.log(e * Rw / Rtc) / Math.log(Phi);

      return calrivoSwOut;
  }

}
