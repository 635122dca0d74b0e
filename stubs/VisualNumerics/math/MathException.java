// Stand-in for the MathException class of Visual Numerics' JNL library, which no registry serves:
// a checked exception that carries a message.
package VisualNumerics.math;

public class MathException extends Exception
{
    public MathException(String message)
    {
        super(message);
    }
}
