/*
 * Checks the ConvexMethods helpers that Convex uses to validate input and turn numbers and rates
 * into text, at their edges: blanks, zeros, stray dots and digits beyond the precision kept.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that conversions rest on, called as Convex calls them. */
public class ConvexMethodsTest {

  @Test
  public void isNumericSortsBlankZeroAndInvalidInput() throws Exception {
    // The form constant decides which exception a blank raises, and surrounding spaces count as
    // blank; form 3 accepts a blank and returns true.
    assertThrows(EmptyMainFormException.class, () -> ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, "  "));
    assertThrows(EmptySettingForm2Exception.class, () -> ConvexMethods.isNumeric(ConvexMethods.SETTING_FORM_2, ""));
    assertTrue(ConvexMethods.isNumeric(3, " "));
    // A zero such as "000" on SETTING_FORM_2 raises EmptyMainFormException.
    assertThrows(EmptyMainFormException.class, () -> ConvexMethods.isNumeric(ConvexMethods.SETTING_FORM_2, "000"));
    assertThrows(NumericException.class, () -> ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, "12a"));
    assertThrows(NumericException.class, () -> ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, "1.2.3"));
    assertThrows(NumericException.class, () -> ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, "."));
    assertTrue(ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, " 90.5 "));
  }

  @Test
  public void getLongScalesByTenThousandAndTruncates() {
    // Four fixed decimals: a missing whole or fraction part reads as zero, and 1.23456 × 10000 =
    // 12345.6 loses its .6.
    assertEquals(70000, ConvexMethods.getLong("007"));
    assertEquals(1200, ConvexMethods.getLong(".12"));
    assertEquals(30000, ConvexMethods.getLong("3."));
    assertEquals(0, ConvexMethods.getLong("0."));
    assertEquals(12345, ConvexMethods.getLong("1.23456"));
  }

  @Test
  public void ratesKeepWholePartAndTwoTruncatedDecimals() {
    // getDividedRate divides the second argument by the first, and getMultipliedRate multiplies
    // them; both cut after two decimals, so 1.111 / 2 = 0.5555 gives 0.55.
    assertEquals("2.50", ConvexMethods.getDividedRate("2", "5"));
    assertEquals("0.01", ConvexMethods.getDividedRate("90", "1"));
    assertEquals("0.55", ConvexMethods.getDividedRate("2", "1.111"));
    assertEquals("3.00", ConvexMethods.getMultipliedRate("2", "1.5"));
    assertEquals("0.01", ConvexMethods.getMultipliedRate("0.0111", "1"));
    assertEquals("0.55", ConvexMethods.getMultipliedRate("0.5555", "1"));
  }
}
