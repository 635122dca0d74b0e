package calrivo.math;

import VisualNumerics.math.DoubleMatrix;
import VisualNumerics.math.MathException;

public class calrivoLithology
{
//**********************************************************************************************
// public static double[][] calrivoUtotalUmaaRhomaa(double[] phi, double[] rhob, double[] pe)
//**********************************************************************************************
//
// calrivoUtotalUmaaRhomaa calculates Utotal, Umaa, and rhomaa
//
// Requires:
//
//  double[] phi -> input array of porosity
//  double[] rhob -> input array of density
//  double[] pe -> input array of photoelectric factor
//
// Returns: double[3][] where
//  [0][] -> Utotal
//  [1][] -> Umaa
//  [2][] -> rhomaa
//
//**********************************************************************************************

public static double[][] calrivoUtotalUmaaRhomaa(double[] phi, double[] rhob, double[] pe)
{
   int i;

   int numValues = phi.length;
   if (rhob.length != numValues || pe.length != numValues)
   {
       throw new IllegalArgumentException("Lengths of Phi, Rhob, and Pe must match");
   }

   double[][] result = new double[3][numValues];
   for (i=0;i<numValues;i++)
   {
       // Utotal is the product Pe*rhob.
       result[0][i] = pe[i]*rhob[i]; // Utotal
       // Removes a fluid contribution of phi*0.5 and rescales to the non-pore fraction. phi = 1
       // divides by zero.
       result[1][i] = (result[0][i] - phi[i]*0.5)/(1.0 - phi[i]); // Umaa
       // The same mixing form, with the fluid contributing phi*1.0 to the density.
       result[2][i] = (rhob[i] - phi[i])/(1.0 - phi[i]); // rhomaa
   }

   return result;
}

//**********************************************************************************************
// public static double[][] calrivoKiwi(double[][] ElogData, double[][] Components)
//**********************************************************************************************
//
// calrivoKiwi performs a multi-mineral compositional analysis
//
// Requires:
//
//  double[][] ElogData -> array of logs, first subscript is log, second is depth sample
//  double[][] Components -> matrix of components, first subscript is log, second is component
//
// Returns: double[#comps,#samples] -> composition results, first subscript is component,
//  second is depth sample
//
//**********************************************************************************************

public static double[][] calrivoKiwi(double[][] ElogData, double[][] Components)
                                           throws IllegalArgumentException, ArithmeticException
{
   int j,i;

   int numLogs = ElogData.length;
   int numSamples = ElogData[0].length;
   // The closure row below makes the system square: n logs and n+1 components.
   int numComps = numLogs + 1;

   if (Components.length != numLogs)
   {
       throw new IllegalArgumentException("Number of rows of Components matrix must equal number of logs");
   }
   // Only the first row's width is checked.
   if (Components[0].length != numComps)
   {
       throw new IllegalArgumentException("Number of columns of Components matrix must equal number of logs plus 1");
   }
   
   double[][] comp = new double[numComps][numComps];
   for (i=0;i<numLogs;i++)
   {
       for (j=0;j<numComps;j++)
       {
           comp[i][j] = Components[i][j];
       }
   }

   // closure row: component fractions sum to 1
   for (j=0;j<numComps;j++)
   {
       comp[numLogs][j] = 1.0;
   }

   double[][] iComp = null;
   try
   {
       // A singular component matrix comes back as ArithmeticException.
       iComp = DoubleMatrix.inverse(comp);
   }
   catch (MathException e)
   {
       throw new ArithmeticException(e.getMessage());
   }

   double[][] result = new double[numComps][numSamples];
   for (i=0;i<numSamples;i++)
   {
       for (j=0;j<numComps;j++)
       {
           // For each sample, the fractions are iComp times [logs..., 1]. The closure entry 1
           // contributes the last column of iComp, which starts the sum.
           result[j][i] = iComp[j][numLogs];
           for (int k=0;k<numLogs;k++)
           {
               result[j][i] += iComp[j][k]*ElogData[k][i];
           }
       }
   }

   return result;
}

//**********************************************************************************************
// public static double[][] calrivoReNormComp(double[][] comp)
//**********************************************************************************************
//
// calrivoReNormComp eliminates negative values in calrivoKiwi a multi-mineral compositional 
// analysis and renormalizes so that the components of each sample sum to 1
//
// Requires:
//  double[][] comp -> output array of calrivoKiwi, first subscript is component, second is depth sample
//
// Returns: double[#comps,#samples] -> ReNormed composition results, first subscript is component,
//  second is depth sample
//
//**********************************************************************************************

public static double[][] calrivoReNormComp(double[][] comp)
{
   int i,j;
   double t;

   int numComps = comp.length;
   int numSamples = comp[0].length;

   double[][] result = new double[numComps][numSamples];
   for (j=0;j<numSamples;j++)
   {
       t = 0.0;
       for (i=0;i<numComps;i++)
       {
           // Negative fractions are clipped to zero before summing.
           result[i][j] = (comp[i][j] > 0) ? comp[i][j] : 0;
           t += result[i][j];
       }
       // A sample with no positive fraction is left all zero instead of dividing by zero.
       if (t > 0.0)
       {
           for (i=0;i<numComps;i++) result[i][j] = result[i][j]/t;
       }
   }
   
   return result;
}

}
