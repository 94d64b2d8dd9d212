/**
 * Checked exception for a non-digit, a second point, or a lone point.
 */
class NumericException extends Exception
{
    NumericException(String messg)
    {super(messg);}
}
