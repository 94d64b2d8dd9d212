/*
 * Drives the Convex MIDlet end to end inside MicroEmulator's Headless runner. Each test starts it,
 * passes the splash with a key press, fills form items by index and fires commands through
 * commandAction, then polls for the next screen. Every helper shares the midlet field, which also
 * decides whether saved settings are wiped on start. Settings live in a file record store under
 * the build folder, so a second start within one test sees what the first one saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The jobs of the MIDlet, each through the real Convex as MicroEmulator's Headless starts it,
 * driven the way its soft keys drive it.
 */
public class ConvexTest {

  /**
   * The record store file that the file RMS mode writes for this suite; deleting it makes a start
   * with no saved settings.
   */
  private static final File STORE = new File("target/home/.microemulator/suite-null/convex.db.rs");

  static {
    // MicroEmulator keeps its file record stores under user.home: here, in the build folder.
    System.setProperty("user.home", new File("target/home").getAbsolutePath());
  }

  /**
   * JUnit makes a fresh instance for each test method, so this is null at each test's first start
   * and set for any later start in the same test.
   */
  private Convex midlet;

  /** Starts Convex with the jar's descriptor; a test's first start finds no saved settings. */
  private void start() throws Exception {
    // Only the first start in a test wipes the store;
    // nextStartGoesToMainFormAndConvertsWithSavedRate relies on a second start keeping it.
    if (midlet == null) {
      STORE.delete();
    }
    // "--rms file" keeps record stores as files under user.home, so saves outlive a restart;
    // "--appclassloader system" loads the MIDlet through the test's class loader, so the cast on
    // the next line matches.
    Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "Convex",
        "--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF"});
    midlet = (Convex) MIDletBridge.getCurrentMIDlet();
    // Polls 100 times at 50 ms, at most 5 s, until the splash shows; if it never does, the loop
    // just ends and the assert in startPastSplash fails.
    for (int i = 0; i < 100 && !(showing() instanceof Convex.SplashCanvas); i++) {
      Thread.sleep(50);
    }
  }

  /** Starts Convex, closes the splash with a key press and returns the form that follows. */
  private Form startPastSplash() throws Exception {
    start();
    Displayable splash = showing();
    assertTrue(splash instanceof Convex.SplashCanvas);
    // The key press goes through the emulator's display, as a phone key would.
    MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed('5');
    // A first start leads to the Setting form, and a start with saved settings leads to the main
    // form.
    return next(splash);
  }

  private Displayable showing() {
    return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrent();
  }

  /** Waits, at most 5 s, for the emulator to show another screen than from, and returns it. */
  @SuppressWarnings("unchecked")
  private <T extends Displayable> T next(Displayable from) throws InterruptedException {
    // If nothing changes in time, from itself is returned, so a following assertSame against
    // another screen fails.
    for (int i = 0; i < 100 && showing() == from; i++) {
      Thread.sleep(50);
    }
    return (T) showing();
  }

  /** Gives a command to the screen that is showing, as its soft key does. */
  private Form press(Command command) throws InterruptedException {
    Displayable from = showing();
    // Calls the MIDlet's command handler directly with the current screen as source, so no key
    // mapping is involved.
    midlet.commandAction(command, from);
    // The unchecked cast in next becomes a Form cast here, so a command that leads to a non-Form
    // screen throws ClassCastException.
    return next(from);
  }

  private static String text(Form form, int index) {
    Item item = form.get(index);
    // Message, help and about screens hold their text in a StringItem at index 0, while input
    // forms hold TextFields; any other item type throws ClassCastException.
    return item instanceof TextField ? ((TextField) item).getString() : ((StringItem) item).getText();
  }

  private static void type(Form form, int index, String text) {
    ((TextField) form.get(index)).setString(text);
  }

  /** On the Setting form showing: two names, Next, a rate and its choice, OK. */
  private Form setUp(String first, String second, String rate, int rateChoice) throws Exception {
    Form setting = (Form) showing();
    type(setting, 0, first);
    type(setting, 1, second);
    Form rateForm = press(midlet.nextCommand);
    // On the rate form, index 0 is the rate and 1 a ChoiceGroup: choice 0 reads as first-currency
    // units per one second-currency unit, choice 1 the reverse, as the result texts below show.
    type(rateForm, 0, rate);
    ((ChoiceGroup) rateForm.get(1)).setSelectedIndex(rateChoice, true);
    // Done returns the main form only when the input passes; otherwise it returns a message form.
    return press(midlet.doneCommand);
  }

  /** On the main form showing: a sum, a direction, Next; returns the Result form's text. */
  private String convert(String sum, int direction) throws Exception {
    Form main = (Form) showing();
    type(main, 0, sum);
    ((ChoiceGroup) main.get(1)).setSelectedIndex(direction, true);
    // Direction 0 converts from the first currency to the second and direction 1 the reverse; the
    // result text is item 0.
    return text(press(midlet.nextCommand), 0);
  }

  @Test
  public void startShowsSplashThenEmptySettingFormOnKeyPress() throws Exception {
    Form setting = startPastSplash();
    // Both names are empty because the store was deleted before this start.
    assertEquals(Strings.SETTING_STR, setting.getTitle());
    assertEquals("", text(setting, 0));
    assertEquals("", text(setting, 1));
  }

  @Test
  public void setUpSavesSettingsAndShowsMainForm() throws Exception {
    startPastSplash();
    Form main = setUp("Ruble", "Dollar", "90", 0);
    assertEquals("Convex", main.getTitle());
    ChoiceGroup directions = (ChoiceGroup) main.get(1);
    // The direction labels are built from the saved names.
    assertEquals("Ruble to Dollar", directions.getString(0));
    assertEquals("Dollar to Ruble", directions.getString(1));
    ConvexExchange saved = midlet.convexDB.getSettings();
    assertEquals("Ruble Dollar 90 0", saved.getFirstCurrency() + " " + saved.getSecondCurrency() + " "
        + saved.getRate() + " " + saved.getFromTo());
    // Passing a ConvexExchange with a null first currency to setSettings leaves the stored first
    // currency as Ruble.
    midlet.convexDB.setSettings(new ConvexExchange(null, "Pound", "2", "1"));
    assertEquals("Ruble", midlet.convexDB.getSettings().getFirstCurrency());
  }

  @Test
  public void convertsBothWaysAndBackClearsTheResult() throws Exception {
    startPastSplash();
    Form main = setUp("Ruble", "Dollar", "90", 0);
    // With 90 Rubles per Dollar, direction 0 divides: 180 / 90 = 2, shown as 2.00.
    assertEquals(Strings.GIVEN_RATE_STR + "\n90 Rubles for 1 Dollar:\n180 Ruble = 2.00 Dollar",
        convert("180", 0));
    // Back returns the same main form instance and empties the Result form before the next
    // conversion fills it.
    assertSame(main, press(midlet.backCommand));
    assertEquals(0, midlet.resultForm.size());
    // Direction 1 multiplies: 2 × 90 = 180.00.
    assertTrue(convert("2", 1).endsWith("2 Dollar = 180.00 Ruble"));
  }

  @Test
  public void inputErrorsShowTheirMessageAndBackReturnsToTheirForm() throws Exception {
    Form setting = startPastSplash();
    // Next with no names shows the message instead of the rate form, and Back returns to the very
    // form where the input failed.
    assertEquals(Strings.NO_NAMES_STR, text(press(midlet.nextCommand), 0));
    assertSame(setting, press(midlet.backCommand));

    type(setting, 0, "Ruble");
    type(setting, 1, "Dollar");
    Form rateForm = press(midlet.nextCommand);
    assertEquals(Strings.NO_RATE_STR, text(press(midlet.doneCommand), 0));
    assertSame(rateForm, press(midlet.backCommand));
    type(rateForm, 0, "9a");
    assertEquals(Strings.ONLY_NUMBERS_STR, text(press(midlet.doneCommand), 0));
    assertSame(rateForm, press(midlet.backCommand));
    type(rateForm, 0, "0.0");
    // A zero rate reports NO_SUM_STR, which matches isNumeric raising EmptyMainFormException for
    // "000" on SETTING_FORM_2.
    assertEquals(Strings.NO_SUM_STR, text(press(midlet.doneCommand), 0));
    assertSame(rateForm, press(midlet.backCommand));

    type(rateForm, 0, "90");
    Form main = press(midlet.doneCommand);
    // An empty sum on the main form gives the same message as a zero rate.
    assertEquals(Strings.NO_SUM_STR, text(press(midlet.nextCommand), 0));
    assertSame(main, press(midlet.backCommand));
  }

  @Test
  public void nextStartGoesToMainFormAndConvertsWithSavedRate() throws Exception {
    startPastSplash();
    setUp("Ruble", "Dollar", "0.0111", 1);
    // The second start keeps the store, so the splash leads straight to the main form.
    Form main = startPastSplash();
    assertEquals("Convex", main.getTitle());
    // Choice 1 multiplies: 100 × 0.0111 = 1.11.
    assertEquals(Strings.GIVEN_RATE_STR + "\n0.0111 Dollars for 1 Ruble:\n100 Ruble = 1.11 Dollar",
        convert("100", 0));
  }

  @Test
  public void settingOnMainFormChangesNamesAndRate() throws Exception {
    startPastSplash();
    setUp("Ruble", "Dollar", "90", 0);
    // The Setting form opened from the main form is filled in from the saved names.
    Form setting = press(midlet.settingCommand);
    assertEquals("Ruble", text(setting, 0));
    assertEquals("Dollar", text(setting, 1));
    Form main = setUp("Euro", "Pound", "2", 1);
    assertEquals("Euro to Pound", ((ChoiceGroup) main.get(1)).getString(0));
    // With 2 Pounds per Euro under choice 1: 3 × 2 = 6.00.
    assertTrue(convert("3", 0).endsWith("3 Euro = 6.00 Pound"));
  }

  @Test
  public void helpAndAboutShowTheirTextAndBackReturns() throws Exception {
    Form setting = startPastSplash();
    // Help works before any settings exist; About is checked from the main form.
    assertEquals(Strings.HELP_TEXT, text(press(midlet.helpCommand), 0));
    assertSame(setting, press(midlet.backCommand));

    Form main = setUp("Ruble", "Dollar", "90", 0);
    String about = text(press(midlet.aboutCommand), 0);
    assertTrue(about, about.startsWith("Convex, \nversion 1.0.0"));
    assertTrue(about, about.contains("Example Software Inc. http://www.example.com/convex"));
    assertSame(main, press(midlet.backCommand));
  }

  @Test
  public void pauseAndStartShowTheSameScreenAgain() throws Exception {
    start();
    Displayable splash = showing();
    MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
    // Pausing and then giving the display to another form is what happens when another application
    // comes to the front.
    host.pauseApp();
    Form other = new Form("another application");
    host.getDisplayAccess().setCurrent(other);
    // Waits for the other form to show before resuming, so startApp has to replace it.
    next(splash);
    host.startApp();
    // startApp brings back the screen that was current at pause: the same splash instance.
    assertSame(splash, next(other));
  }
}
