class ConvexMethods
{
    static final int MAIN_FORM = 1;
    static final int SETTING_FORM_2 = 2;

    // is-numeric check
    // throw exception if string does not contain numbers 0-9 or string is empty (value is "0.0")
    static boolean isNumeric(int form, String sum)
        throws EmptyMainFormException, EmptySettingForm2Exception, NumericException
    {
        // Blank input (after trimming) throws the exception for its form. Text with any character
        // other than a digit or a single point throws NumericException, e.g. "1.2.3" or "-5".
        String sTmp = sum.trim();
        int iVal, point = 0, z = 0;

        // if textbox contains something
        if (  !sTmp.equals("")  )
        {
            // if textbox contains only zeros and points, e.g. "0", "000" or "0.0"
            for (int i = 0; i < sTmp.length(); i++)
                if ((sTmp.charAt(i) == '0') || (sTmp.charAt(i) == '.')) z++;
            // Text worth zero ("0", "000", "0.", "0.0") throws EmptyMainFormException, even when
            // form is SETTING_FORM_2. Points with no zero are left to the checks below.
            if ((z == (sTmp.length())) && (sTmp.indexOf('0') != -1)) throw new EmptyMainFormException("EmptyMainFormException");

            for (int i = 0; i < sTmp.length(); i++)
            {
                iVal = sTmp.charAt(i);
                System.out.println("iVal: " + iVal);
                // 46 is '.' (point), 48-57 is '0'-'9'
                if ((iVal < 48) || (iVal > 57))
                {
                    // if not a digit put up exception if not point else count points found
                    if ( iVal == 46  )
                    {
                        if (++point > 1) throw new NumericException("NumericException");
                    }
                    else throw new NumericException("NumericException");
                } // if not a digit

            } // for

            System.out.println("sTmp.length(): " + sTmp.length());
            // case of a dot
            if ((sTmp.length() == 1) && (point > 0)) throw new NumericException("NumericException");
            
            return true;
        }
        else
            // checks form to be empty and throws exception for corresponding component
            switch(form)
            {
                case MAIN_FORM:
                    throw new EmptyMainFormException("EmptyMainFormException");
                case SETTING_FORM_2:
                    throw new EmptySettingForm2Exception("EmptySettingForm2Exception");
                // Any other form value accepts blank input.
                default:
                    return true;
            }   // switch
    }   // isNumeric

    static String[] initializeRate(ConvexDB convexDB)
    {
        // The order is fixed: first currency, second currency, rate, fromTo.
        String[] settings = new String[4];
        ConvexExchange convex = convexDB.getSettings();

        settings[0] = convex.getFirstCurrency();
        settings[1] = convex.getSecondCurrency();
        settings[2] = convex.getRate();
        settings[3] = convex.getFromTo();

        return settings;
    }
    static String getDividedRate(String rate, String sum)
    {
        String strResult;
        long result, longA, longB;

        // represent both string rates as integers: digits after point x 10 to the power of 4 (4 digits after point)
        longA = getLong(rate);
        longB = getLong(sum);

        // Both values carry four fixed decimals, so multiplying by 10000 keeps four decimals in
        // the quotient. The result is sum / rate: "2" and "5" give 50000*10000/20000 = 25000,
        // which becomes "2.50". If rate gives 0, ArithmeticException is thrown.
        result = (longB * 10000) / (longA);     // correct format: mmmmnnnn
        System.out.println("result = " + result);

        strResult = String.valueOf(result);
        // pad with leading zeros to at least 5 digits, so a whole part stands before the 4 decimals
        while (strResult.length() < 5) strResult = "0" + strResult;
        System.out.println("str = " + strResult);

        int len = strResult.length();
        System.out.println("len = " + len);

        // put part before point and part after point.
        // Only two of the four decimals are kept, truncated, not rounded.
        strResult = (strResult.substring(0, len - 4) + "." + strResult.substring(len - 4, len - 2));
        System.out.println("strResult from getDivided = " + strResult);
        return strResult;
    }   // getDividedRate
    static String getMultipliedRate(String rate, String sum)
    {
        String strResult;
        long result, longA, longB;

        // represent both string rates as integers: digits after point x 10 to the power of 4 (4 digits after point)
        longA = getLong(rate);
        longB = getLong(sum);

        // The product carries eight decimals: "2" times "1.5" is 20000*15000 = 300000000, which
        // becomes "3.00".
        result = (longA * longB);

        strResult = String.valueOf(result);
        // pad with leading zeros to at least 9 digits, so a whole part stands before the 8 decimals
        while (strResult.length() < 9) strResult = "0" + strResult;
        System.out.println("str = " + strResult);

        int len = strResult.length();
        System.out.println("len = " + len);

        // put part before point and the first two of the eight decimals
        strResult = (strResult.substring(0, len - 8) + "." + strResult.substring(len - 8, len - 6));
        System.out.println("strResult from getMultiplied = " + strResult);
        return strResult;
    }   // getMultipliedRate
    /**
     * Returns the value as a long scaled by 10000. Digits past the fourth decimal are dropped, not
     * rounded. Examples: "1.5" gives 15000, "3." gives 30000, "007" gives 70000.
     */
    static long getLong(String str)
    {
        long result = 0, fix = 1;
        int point, afterPoint;

        // Leading zeros are stripped first. An all-zero string ends up empty, and parseLong then
        // throws NumberFormatException.
        String sTmp = str;
        System.out.println("inside getLong, before while, sTmp = " + sTmp);
        // truncate leading zeros
        while (sTmp.indexOf('0') == 0)
            sTmp = sTmp.substring(1);   // start at second char
        System.out.println("inside getLong, after while, sTmp = " + sTmp);
        // get index of point
        point = sTmp.indexOf('.');
        System.out.println("inside getLong, point = " + point);
        // the number starts with '.' (dot)
        if (point == 0){
            sTmp = sTmp.substring(1);
            // "0." and "00." leave nothing after the point: the value is zero
            if (sTmp.length() == 0) sTmp = "0";
            // fix pads the fraction to four digits: ".12" gives 12*100 = 1200, and ".12345" gives
            // 1234.
            if (sTmp.length() == 1) fix = 1000;
            else if (sTmp.length() == 2) fix = 100;
            else if (sTmp.length() == 3) fix = 10;
            else if (sTmp.length() == 4) {fix = 1; }
            else {sTmp = sTmp.substring(0, 4); fix = 1; }
        }
        // the number is a float ending in '.' (dot)
        else if (point == (sTmp.length() - 1)) {
            sTmp = sTmp.substring(0, sTmp.length() - 1);
            fix = 10000;
        }
        // the number is an integer
        else if (point == -1) {
            fix = 10000;
        }
        // the number is a float not ending in '.' (dot)
        else {
            // separate the number into two pieces
            afterPoint = point + 1;
            String s = sTmp.substring(afterPoint, sTmp.length());
            System.out.println("afterPoint original: " + s);
            // truncate the number
            if (s.length() > 4) {
                s = s.substring(0, 4);
                fix = 1;
            }
            else if (s.length() == 1) fix = 1000;
            else if (s.length() == 2) fix = 100;
            else if (s.length() == 3) fix = 10;
            else if (s.length() == 4) fix = 1;
            System.out.println("afterPoint fixed: " + s);

            sTmp = sTmp.substring(0, point).concat(s);
        }
        result = (Long.parseLong(sTmp) * fix);
        System.out.println("inside getLong, result = " + result);
        return result;
    }    // getLong

}    // ConvexMethods
