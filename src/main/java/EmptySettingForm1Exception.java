/**
 * Checked exception holding only a message, which its constructor passes upward.
 */
class EmptySettingForm1Exception extends Exception
{
    EmptySettingForm1Exception(String messg)
    {super(messg);}
}
