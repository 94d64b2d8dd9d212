/*
 * A currency converter MIDlet: it shows a loading gauge while a background thread builds the
 * commands, fixed forms and the record store wrapper, then a splash canvas. A timeout, key or
 * pointer closes the splash and opens either the first settings form (no stored settings yet) or
 * the main form filled from the stored rate. commandAction is the listener for every form; it
 * moves between the two-currency names form, the rate form, the sum form and the result and error
 * forms. It tracks currentDisplayable and lastDisplayable to decide where Back goes. Confirmed
 * settings are saved as a single ConvexExchange record through ConvexDB.setSettings.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Convex extends MIDlet implements CommandListener {

  /**
   * Turns on the diagnostic prints in getMainForm.
   */
  static final boolean DEBUG = true;

  // Back-end objects
  private Display display;
  /**
   * The screen that startApp restores after a pause and that most navigation updates.
   */
  private Displayable currentDisplayable;
  /**
   * Where Back returns from the help, about and error forms.
   */
  private Displayable lastDisplayable;
  SplashCanvas splashCanvas;

  // Front-end objects
  private Form loadingForm;
  private Form settingForm1;
  private Form settingForm2;
  private Form mainForm;
  Form aboutForm;
  Form helpForm;
  Form resultForm;
  Form errorForm;
  /**
   * Runs from 0 to 3, one step per stage of the loading thread.
   */
  Gauge gauge;
  private Thread thread;
  /**
   * Created only when an OutOfMemoryError is caught; commandAction recognizes it by identity and
   * exits the app.
   */
  private Alert alertMemError;

  // Activation objects
  private String firstCurrency;
  private String secondCurrency;
  /**
   * Kept as entered text and passed unchanged to the ConvexMethods rate helpers.
   */
  private String rate;
  /**
   * Index 0 or 1 in rateCG; compared with selectedSumCG to choose between dividing and
   * multiplying.
   */
  private int selectedRateCG;
  private int selectedSumCG;
  ConvexDB convexDB;
  /**
   * Holds a ConvexExchange only while it is being saved; released straight after.
   */
  private ConvexExchange convex;

  // Input fields
  private TextField firstCurrTF;
  private TextField secondCurrTF;
  private TextField rateTF;
  /**
   * Two labels for rateCG, filled in again each time getSettingForm2 runs.
   */
  private String[] currencies;
  private ChoiceGroup rateCG;
  private TextField mainSumTF;
  /**
   * Two labels for mainSumCG, filled in again each time getMainForm runs.
   */
  private String[] conversions;
  private ChoiceGroup mainSumCG;

  // Commands
  Command backCommand;
  Command aboutCommand;
  Command nextCommand;
  Command helpCommand;
  Command doneCommand;
  Command settingCommand;

  /**
   * Read from the application properties while the MIDlet is being constructed.
   */
  final String APP_NAME = getAppProperty("MIDlet-Name");
  final String APP_VERSION = new StringBuffer().append("ver ")
                                               .append(getAppProperty("MIDlet-Version"))
                                               .toString();

  final String APP_SPLASH_COL = "/ConvexSplash.png";
  final String APP_SPLASH_BW = "/ConvexSplash_bw.png";

  /**
   * Built once at construction from application properties and Strings constants; it is the only
   * content of aboutForm.
   */
  final String ABOUT_TEXT = new StringBuffer().append(APP_NAME)
                                              .append(", \n")
                                              .append(Strings.VERSION_STR)
                                              .append(" ")
                                              .append(getAppProperty("MIDlet-Version"))
                                              .append("\nCopyright 2003 Example Software Inc.")
                                              .append(Strings.COPYRIGHT_STR)
                                              .append(getAppProperty("MIDlet-Vendor"))
                                              .append(" ")
                                              .append(getAppProperty("MIDlet-Info-URL"))
                                              .append(Strings.AS_IS_STR)
                                              .toString();

  private boolean bColorDevice;

  /**
   * Single listener for all forms and the memory alert. Validation failures raised inside the try
   * block each append a message to errorForm and show it, saving the screen they came from so Back
   * can return there.
   */
  public void commandAction (Command c, Displayable d) {
    try {
    if (c == aboutCommand) {
      // Remember the calling screen so Back on the about form returns to it.
      lastDisplayable = currentDisplayable;
      currentDisplayable = aboutForm;
      display.setCurrent(aboutForm);
    } else if (c == helpCommand) {
      lastDisplayable = currentDisplayable;
      currentDisplayable = helpForm;
      display.setCurrent(helpForm);
    } else if (c == backCommand) {
      // getSettingForm1 hands back the cached form, so the names typed earlier are still there.
      if (d == settingForm2) {
        currentDisplayable = getSettingForm1();
      } else if ((d == helpForm) || (d == aboutForm)) {
        // When help was opened from the names form, go back through the getter rather than using
        // lastDisplayable.
        if ((currentDisplayable == helpForm) && (lastDisplayable == settingForm1)) {
          currentDisplayable = getSettingForm1();
        } else {
          currentDisplayable = lastDisplayable;
        }
      } else if (d == resultForm) {
        // The result form holds one text item per result; removing it stops the next result from
        // piling up under the old one.
        resultForm.delete(0);
        currentDisplayable = mainForm;
      } else if (d == errorForm) {
        // Clears the message, goes back to the screen that failed, and then makes mainForm the
        // fallback for lastDisplayable.
        errorForm.delete(0);
        currentDisplayable = lastDisplayable;
        lastDisplayable = mainForm;
      }

      display.setCurrent(currentDisplayable);
    } else if (c == settingCommand) {
      currentDisplayable = getSettingForm1();
      display.setCurrent(currentDisplayable);
    } else if (c == nextCommand) {
      if (d == settingForm1) {
        // The check runs before trim, so a name made only of spaces passes and is stored as an
        // empty string.
        if (firstCurrTF.getString().equals("") || secondCurrTF.getString().equals("")) {
          throw new EmptySettingForm1Exception("EmptySettingForm1Exception");
        }

        firstCurrency = firstCurrTF.getString().trim();
        secondCurrency = secondCurrTF.getString().trim();
        // getSettingForm2 builds its choice labels from both names, so they have to be set first.
        currentDisplayable = getSettingForm2();
        display.setCurrent(currentDisplayable);
      } else if ((d == mainForm) && ConvexMethods.isNumeric(ConvexMethods.MAIN_FORM, mainSumTF.getString())) {
          selectedSumCG = mainSumCG.getSelectedIndex();

        String starting = "still empty", ending = "still empty", sum = mainSumTF.getString();
          // Option 0 of mainSumCG converts the first currency into the second; option 1 converts
          // the other way.
          if (selectedSumCG == 0) { // first currency is selected
            starting = firstCurrency;
            ending = secondCurrency;
          } else { // second currency is selected
            starting = secondCurrency;
            ending = firstCurrency;
          }

          System.out.println("NEXT pressed, still empty");

          String result = "still empty";
          // Rate option i is labelled "starting s FOR_1 ending" with the same order as sum option
          // i. So equal indices mean the rate is given as starting units per one ending unit, and
          // the sum is divided. For example, a rate of 30 on option 0 with a sum entered on option
          // 0 takes getDividedRate; the same rate with sum option 1 takes getMultipliedRate.
          if (selectedRateCG == selectedSumCG) { // must divide
            result = ConvexMethods.getDividedRate(rate, sum);
          } else { // must multiply
            result = ConvexMethods.getMultipliedRate(rate, sum);
          }

          // Show result to the user
          resultForm.append(new StringBuffer().append(Strings.GIVEN_RATE_STR)
                                              .append("\n")
                                              .append(rate)
                                              .append(" ")
                                              .append(rateCG.getString(selectedRateCG))
                                              .append(":\n")
                                              .append(sum)
                                              .append(" ")
                                              .append(starting)
                                              .append(" = ")
                                              .append(result)
                                              .append(" ")
                                              .append(ending)
                                              .toString());
          // The Back handler later removes the text item appended here.
          currentDisplayable = resultForm;
          display.setCurrent(currentDisplayable);
        }
	} else if ((c == doneCommand) && (ConvexMethods.isNumeric(ConvexMethods.SETTING_FORM_2, rateTF.getString()))) {
		rate = rateTF.getString();
    selectedRateCG = rateCG.getSelectedIndex();
    // The rate index is stored as text, in the same order in which dismiss reads the settings
    // back: first, second, rate, index.
    convex = new ConvexExchange(firstCurrency, secondCurrency, rate, String.valueOf(selectedRateCG));
    convexDB.setSettings(convex);
    convex = null;

    // Dropping the form makes getMainForm build a fresh one, which also clears any sum typed
    // before.
    if (mainForm != null) { // settings changed after the main form was already built
      mainForm = null;
    }

    currentDisplayable = getMainForm();
    display.setCurrent(currentDisplayable);
	} else if (d == alertMemError) { // OK on the out-of-memory alert
    exit();
	}
} catch (OutOfMemoryError e) {
    e.printStackTrace();
    // The alert stays up until the user dismisses it, which then reaches the alertMemError branch
    // above.
    alertMemError = new Alert(Strings.OUT_OF_MEM_TL,
                             Strings.OUT_OF_MEM_TEXT,
                             null,
                             AlertType.ERROR);
    alertMemError.setTimeout(Alert.FOREVER);
    alertMemError.setCommandListener(this);
    display.setCurrent(alertMemError);
  } catch (EmptySettingForm1Exception e) {
    e.printStackTrace();
    // Only this handler clears an old error message before appending a new one.
    if (errorForm.size() > 0) {
      errorForm.delete(0);
    }

    errorForm.append(Strings.NO_NAMES_STR);
    lastDisplayable = currentDisplayable;
    currentDisplayable = errorForm;
    display.setCurrent(currentDisplayable);
  } catch (EmptySettingForm2Exception e) {
    e.printStackTrace();
    errorForm.append(Strings.NO_RATE_STR);
    lastDisplayable = currentDisplayable;
    currentDisplayable = errorForm;
    display.setCurrent(currentDisplayable);
  } catch (EmptyMainFormException e) {
    e.printStackTrace();
    errorForm.append(Strings.NO_SUM_STR);
    lastDisplayable = currentDisplayable;
    currentDisplayable = errorForm;
    display.setCurrent(currentDisplayable);
  } catch (NumericException e) {
    e.printStackTrace();
    errorForm.append(Strings.ONLY_NUMBERS_STR);
    lastDisplayable = currentDisplayable;
    currentDisplayable = errorForm;
    display.setCurrent(currentDisplayable);
}
}
  /*
   * Shows the loading form and builds the commands, forms and database
   * on a background thread, then shows the splash canvas.
   */
  public void initMIDlet() {
    // Runs once, on the first startApp; the non-null display marks that setup has happened.
    display = Display.getDisplay(this);
    // Selects the colour or black-and-white splash image and decides whether paint draws text.
    bColorDevice = display.isColor();
    loadingForm = new Form(Strings.LOAD_STR);
    currentDisplayable = loadingForm;

    // Start the loading form at 0%
    gauge = new Gauge(Strings.WAIT_STR, false, 3, 0);
    loadingForm.append(gauge);
    gauge.setValue(0);
    display.setCurrent(loadingForm);

    // The building runs off the UI thread so the loading form can repaint as the gauge moves.
    thread = new Thread() {
      public void run() {
        try {
          // Lower priority numbers are placed first, so Back comes before the OK-type commands
          // (priority 4) and the help commands (priority 5).
          backCommand = new Command(Strings.BACK_STR, Command.BACK, 2);
          aboutCommand = new Command(Strings.ABOUT_STR, Command.HELP, 5);
          nextCommand = new Command(Strings.NEXT_STR, Command.OK, 4);
          helpCommand = new Command(Strings.HELP_STR, Command.HELP, 5);
          doneCommand = new Command(Strings.OK_STR, Command.OK, 4);
          settingCommand = new Command(Strings.SETTING_STR, Command.OK, 4);
          // Opens the record store, or creates it and sets firstTime, which dismiss later reads.
          convexDB = new ConvexDB("convex.db");
          gauge.setValue(1);

          aboutForm = new Form(Strings.ABOUT_STR);
          aboutForm.append(ABOUT_TEXT);
          aboutForm.addCommand(backCommand);
          aboutForm.setCommandListener(Convex.this);

          helpForm = new Form(Strings.HELP_STR);
          helpForm.append(Strings.HELP_TEXT);
          helpForm.addCommand(backCommand);
          helpForm.setCommandListener(Convex.this);
          gauge.setValue(2);

          errorForm = new Form(APP_NAME);
          errorForm.addCommand(backCommand);
          errorForm.setCommandListener(Convex.this);

          resultForm = new Form(Strings.RESULT_STR);
          resultForm.addCommand(backCommand);
          resultForm.setCommandListener(Convex.this);
          gauge.setValue(3);

          // Finally show SplashCanvas
          splashCanvas = new SplashCanvas(Convex.this);
        } catch (Exception e) {
          // If any step throws, the remaining steps are skipped and the loading form stays on
          // screen.
          e.printStackTrace(); // Just in case
        }
      }
    };
    thread.start();
  }

  /**
   * Built only once; the first time, it is pre-filled with any names already known. Each field
   * takes at most 6 characters.
   */
  private Form getSettingForm1() {
    if (settingForm1 == null) {
      settingForm1 = new Form(Strings.SETTING_STR);

      String first = "", second = "";
      if (firstCurrency != null) {
        first = firstCurrency;
      }

      if (secondCurrency != null) {
        second = secondCurrency;
      }

      firstCurrTF = new TextField(Strings.FIRST_CURRENCY_STR, first, 6, TextField.ANY);
      secondCurrTF = new TextField(Strings.SECOND_CURRENCY_STR, second, 6, TextField.ANY);

      settingForm1.append(firstCurrTF);
      settingForm1.append(secondCurrTF);

      settingForm1.addCommand(nextCommand);
      settingForm1.addCommand(helpCommand);
      settingForm1.setCommandListener(Convex.this);
    }

    return settingForm1;
  }

  /**
   * The form and rateTF are built once, so rateTF shows rate only from its first build. The choice
   * group is replaced on every call to reflect the current names.
   */
  private Form getSettingForm2() {
    if (settingForm2 == null) {
      settingForm2 = new Form(Strings.SETTING_STR);

      String ratestr = "";
      if (rate != null) {
        ratestr = rate;
      }

      rateTF = new TextField(Strings.RATE_STR, ratestr, 10, TextField.ANY);
      currencies = new String[2];

      settingForm2.append(rateTF);

      settingForm2.addCommand(doneCommand);
      settingForm2.addCommand(backCommand);
      settingForm2.setCommandListener(Convex.this);
    }

    currencies[0] = currencies[1] = null;
    // A combined length of 13 or more characters puts a line break in each label. For example, 6 +
    // 5 = 11 stays on one line, and exactly 12 also stays on one line.
    if (firstCurrency.length() + secondCurrency.length() > 12) {
      currencies[0] = new StringBuffer().append(firstCurrency)
                                        .append("s \n")
                                        .append(Strings.FOR_1_STR)
                                        .append(secondCurrency)
                                        .toString();
      currencies[1] = new StringBuffer().append(secondCurrency)
                                        .append("s \n")
                                        .append(Strings.FOR_1_STR)
                                        .append(firstCurrency)
                                        .toString();
    } else {
      currencies[0] = new StringBuffer().append(firstCurrency)
                                        .append("s ")
                                        .append(Strings.FOR_1_STR)
                                        .append(secondCurrency)
                                        .toString();
      currencies[1] = new StringBuffer().append(secondCurrency)
                                        .append("s ")
                                        .append(Strings.FOR_1_STR)
                                        .append(firstCurrency)
                                        .toString();
    }

    // A new EXCLUSIVE group starts with its first item selected, so the earlier selectedRateCG is
    // not shown.
    rateCG = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE, currencies, null);

    // Item 0 is rateTF; item 1, when present, is the previous choice group and is replaced.
    if (settingForm2.size() > 1) {
      settingForm2.delete(1);
    }

    settingForm2.append(rateCG);

    return settingForm2;
  }

  /**
   * The text field, commands and form are built once; the conversion choices are rebuilt on each
   * call. TextField.NUMERIC only accepts whole numbers.
   */
  private Form getMainForm() {
    if (mainForm == null) {
      mainForm = new Form(APP_NAME);
      mainSumTF = new TextField(Strings.SUM_STR, "", 22, TextField.NUMERIC);
      conversions = new String[2];

      mainForm.append(mainSumTF);

      mainForm.addCommand(nextCommand);
      mainForm.addCommand(settingCommand);
      mainForm.addCommand(helpCommand);
      mainForm.addCommand(aboutCommand);
      mainForm.setCommandListener(this);
    }

    conversions[0] = conversions[1] = null;
    // Uses the same 12-character threshold as getSettingForm2.
    if (firstCurrency.length() + secondCurrency.length() > 12) {
      conversions[0] = new StringBuffer().append(firstCurrency)
                                         .append(" \n")
                                         .append(Strings.TO_STR)
                                         .append(secondCurrency)
                                         .toString();
      conversions[1] = new StringBuffer().append(secondCurrency)
                                         .append(" \n")
                                         .append(Strings.TO_STR)
                                         .append(firstCurrency)
                                         .toString();
    } else {
      conversions[0] = new StringBuffer().append(firstCurrency)
                                         .append(" ")
                                         .append(Strings.TO_STR)
                                         .append(secondCurrency)
                                         .toString();
      conversions[1] = new StringBuffer().append(secondCurrency)
                                         .append(" ")
                                         .append(Strings.TO_STR)
                                         .append(firstCurrency)
                                         .toString();
    }

    if (DEBUG) {
    System.out.println("in getMainForm()");
    System.out.println("firstCurrency.length() = " + firstCurrency.length());
    System.out.println("secondCurrency.length() = " + secondCurrency.length());
    System.out.println("conversions[0] = " + conversions[0]);
    System.out.println("conversions[1] = " + conversions[1]);
  }

    // The new group selects the first conversion, so each rebuild resets the direction.
    mainSumCG = new ChoiceGroup(Strings.CONVERT_STR, ChoiceGroup.EXCLUSIVE, conversions, null);

    // Item 0 is mainSumTF; the old choice group at item 1 is swapped for the new one.
    if (mainForm.size() > 1) {
      mainForm.delete(1);
    }

    mainForm.append(mainSumCG);

    return mainForm;
  }

  /**
   * The first start runs the full setup; a resume just shows the saved screen again.
   */
  public void startApp() {
    if (display == null) {
      initMIDlet();
    } else {
      display.setCurrent(currentDisplayable);
    }
  }

  /**
   * Records the screen in use so startApp can bring it back; if currentDisplayable is mainForm, it
   * is left as is.
   */
  public void pauseApp() {
    if (currentDisplayable != mainForm) {
      currentDisplayable = display.getCurrent();
    }
  }

  /**
   * Tells the platform the MIDlet has finished, then drops references through destroyApp and
   * ignores any exception.
   */
  public void exit() {
    notifyDestroyed();
    try {
      destroyApp(true);
    } catch (Exception e) {
    }
  }

  /**
   * Releases every reference held by the MIDlet.
   */
  public void destroyApp(boolean unconditional) {
    display = null;
    currentDisplayable = null;
    lastDisplayable = null;
    splashCanvas = null;
    loadingForm = null;
    settingForm1 = null;
    settingForm2 = null;
    mainForm = null;
    aboutForm = null;
    helpForm = null;
    resultForm = null;
    errorForm = null;
    gauge = null;
    thread = null;
    alertMemError = null;
    firstCurrency = null;
    secondCurrency = null;
    rate = null;
    convexDB = null;
    convex = null;
    firstCurrTF = null;
    secondCurrTF = null;
    rateTF = null;
    rateCG = null;
    mainSumTF = null;
    mainSumCG = null;
    backCommand = null;
    aboutCommand = null;
    nextCommand = null;
    helpCommand = null;
    doneCommand = null;
    settingCommand = null;
  }

  // Automatically switches from SplashCanvas to appropriate form upon timeout
  static class SplashCanvas extends FullCanvas {

    // Member variables
    private Timer timer;
    /**
     * Set by the first dismiss call; any later call returns without doing anything.
     */
    private boolean dismissed;
    private Image splashImg = null;
    /**
     * The canvas size is read once and used for the background fill.
     */
    private int width, height;
    /**
     * x and y1 are the centre of the canvas and place the image.
     */
    private int x, y1, y2;

    private Font bigFont;
    private Font smallFont;

    /**
     * Used to reach the display, the device flags, the strings and the forms that dismiss switches
     * to.
     */
    private final Convex owner; // Owning midlet

    /**
     * Runs on the loading thread. It picks the image by colour support, works out positions and
     * makes itself the current screen.
     */
    SplashCanvas(Convex owner) {
      this.owner = owner;
      timer = new Timer();

      width = getWidth();
      height = getHeight();

      // Load font
      bigFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
      smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
      /*
       * Load the splash image
       */
      try {
          if (owner.bColorDevice) {
              splashImg = Image.createImage(owner.APP_SPLASH_COL);
          } else {
              splashImg = Image.createImage(owner.APP_SPLASH_BW);
          }
      } catch (IOException e) {
        e.printStackTrace();
      }

        // Positions use the image height, so they rely on the image having loaded.
        x = getWidth() / 2;
        y1 = getHeight() / 2;
        y2 = splashImg.getHeight() / 2;

      // Display SplashCanvas
      owner.display.setCurrent(this);
    }

    /**
     * Runs each time the canvas becomes visible and starts a 5000 ms countdown that calls dismiss.
     */
    protected void showNotify() {
      // SplashCanvas will automatically close after some time
      timer.schedule(new CountDown(this), 5000);
    }

    /**
     * Any key closes the splash early.
     */
    protected void keyPressed(int keyCode) {
      System.out.println("key pressed");
      dismiss();
    }

    protected void pointerPressed(int _x, int _y) {
      dismiss();
    }

    /**
     * Clears to white and centres the image. On black-and-white screens it also draws the app name
     * at the top and the version at the bottom.
     */
    protected void paint(Graphics g) {
      g.setColor(0xFFFFFF);
      g.fillRect(0, 0, width, height);

        g.drawImage(splashImg, x, y1, Graphics.HCENTER |
                                      Graphics.VCENTER);

      if (!owner.bColorDevice) {
        g.setColor(0x000000);
        g.drawString(owner.APP_NAME, x, 2, Graphics.TOP |
                                             Graphics.HCENTER);
        // Switches to a small proportional font only for the version line.
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(owner.APP_VERSION, x, getHeight() - 2, Graphics.BOTTOM |
                                                                 Graphics.HCENTER);
      }
    }

    private void dismiss() {
      // The countdown runs dismiss on the Timer thread and a key or pointer press on the UI
      // thread; only the first of them closes the splash. Cancelling stops a pending countdown.
      synchronized (this) {
        if (dismissed) return;
        dismissed = true;
      }
      timer.cancel();
      try {
        // On a first launch or with an empty store, the user has to enter names before converting.
        if ((owner.convexDB.firstTime) || (owner.convexDB.isEmpty())) {
          owner.currentDisplayable = owner.getSettingForm1();
        } else {
          // The array holds first name, second name, rate and rate index, matching the order saved
          // in commandAction.
          String[] settings = ConvexMethods.initializeRate(owner.convexDB);
          owner.firstCurrency = settings[0];
          owner.secondCurrency = settings[1];
          owner.rate = settings[2];
          // A stored index that is not a number throws NumberFormatException, which the catch
          // below does not handle.
          owner.selectedRateCG = Integer.parseInt(settings[3]);

          // getSettingForm2 replaces rateCG when it next runs. Until then, commandAction uses this
          // group's labels for the result text.
          owner.rateCG = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE, new String[] { owner.firstCurrency + "s " + Strings.FOR_1_STR
                                                                                      + owner.secondCurrency,
                                                                                   owner.secondCurrency + "s " + Strings.FOR_1_STR
                                                                                            + owner.firstCurrency },
                                           null);
          // getMainForm below builds its own mainSumCG, which replaces this one.
          owner.mainSumCG = new ChoiceGroup(Strings.CONVERT_STR, ChoiceGroup.EXCLUSIVE, new String[] { owner.firstCurrency + " " + Strings.TO_STR + owner.secondCurrency,
                                                                                        owner.secondCurrency + " " + Strings.TO_STR + owner.firstCurrency },
                                            null);
          owner.currentDisplayable = owner.getMainForm();
        }
      } catch (RecordStoreNotOpenException e) {
        // If the store is not open, currentDisplayable does not change and the screen shown below
        // is the loading form.
        e.printStackTrace();
      }

      // Can run on the Timer thread or on the UI thread, depending on what triggered dismiss.
      owner.display.setCurrent(owner.currentDisplayable);
    }

    /**
     * Timer task that holds the canvas and calls dismiss when the 5000 ms delay set in showNotify
     * ends.
     */
    private static class CountDown extends TimerTask {
      private final SplashCanvas canvas;

      private CountDown(SplashCanvas canvas) {
        this.canvas = canvas;
      }

      /**
       * Runs on the Timer thread; the dismissed flag stops a second close if a key was pressed
       * first.
       */
      public void run() {
          canvas.dismiss();
      }
    }
  }
}
