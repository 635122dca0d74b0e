// Stand-in for the DoubleMatrix class of Visual Numerics' JNL library, which no registry serves.
// Only inverse is here; it hands the work on to commons-math3's LU decomposition.
package VisualNumerics.math;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;

public class DoubleMatrix
{
    /**
     * Returns the inverse of the square matrix a; a singular matrix throws MathException.
     */
    public static double[][] inverse(double[][] a) throws MathException
    {
        DecompositionSolver solver = new LUDecomposition(new Array2DRowRealMatrix(a)).getSolver();
        if (!solver.isNonSingular()) throw new MathException("Matrix is singular");
        return solver.getInverse().getData();
    }
}
