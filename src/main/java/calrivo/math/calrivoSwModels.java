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

        double A  = calrivoSwParam.A;
        double M  = calrivoSwParam.M;
        double n  = calrivoSwParam.N;
        double Rw = calrivoSwParam.Rw;

        // Phi must be strictly between 0 and 1: at 0 Fi is infinite, and at 1 the Ma denominator
        // is zero.
        double Fi = A / Math.pow(Phi, M);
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
        calrivoSwOut.Ma  = Math.log(A * Rw/ Rt) / Math.log(Phi);  // apparent m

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
	
        double A   = calrivoSwParam.A;
        double M   = calrivoSwParam.M;
        double n   = calrivoSwParam.N;
        double Rw  = calrivoSwParam.Rw;
        double Rsh = calrivoSwParam.Rsh;

        double Fi = A / Math.pow(Phi, M);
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
        calrivoSwOut.Ma  = Math.log(A * Rw / Rtc) / Math.log(Phi);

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
      double A    = calrivoSwParam.A;   // Archie params a,m,n
      double M    = calrivoSwParam.M;
      double n    = calrivoSwParam.N;
      double Rw   = calrivoSwParam.Rw;
      double Rsh  = calrivoSwParam.Rsh; // Shale parameters
      double Phish = calrivoSwParam.Phish; // shale porosity

      double Fi=   A/Math.pow(Phi,M);
      double Ro=Fi*Rw;

      // shale term Rsh * Phish^2
      double Rosh = Rsh * Phish * Phish;
      
	  // solve  a*Sw^n + b*Sw + c = 0  for the total porosity
	  
      double Phit=Phi+Vsh*Phish;
      // Share of total porosity held by shale water: Phi 0.2, Vsh 0.5, Phish 0.1 give Phit 0.25 and
      // Swb 0.2.
      double Swb=(Vsh*Phish)/Phit;
      double a=1.0;
      // Rsh and Phish must both be nonzero, else Rosh is 0 and this divides by zero.
      double b=-Swb*(1.0-A*Rw/Rosh);
      double c=-A*Rw/(Rt*Math.pow(Phit,M));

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
      // when cT < Swb.
      double Sw = (cT-Swb)/(1.-Swb);

      double Rtc= Ro/Math.pow(Sw,n);
      double Rwa= Rtc/Fi;

 //=== 100 calculate output - put into list
 
      calrivoSwOutputList calrivoSwOut = new calrivoSwOutputList();
      calrivoSwOut.Ro  = Ro;
      calrivoSwOut.Rwa = Rwa;
      calrivoSwOut.Rtc = Rtc;
      calrivoSwOut.Sw  = Sw;
      calrivoSwOut.BVW = Sw * Phi;
      calrivoSwOut.Ma  = Math.log(A * Rw / Rtc) / Math.log(Phi);

      return calrivoSwOut;
  }

}
