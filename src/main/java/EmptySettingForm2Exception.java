/**
 * Checked exception isNumeric throws for blank input checked under SETTING_FORM_2.
 */
class EmptySettingForm2Exception extends Exception
{
    EmptySettingForm2Exception(String messg)
    {super(messg);}
}
