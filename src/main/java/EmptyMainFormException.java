/**
 * Checked exception isNumeric throws for blank input, or input worth zero.
 */
class EmptyMainFormException extends Exception
{
    EmptyMainFormException(String messg)
    {super(messg);}
}
