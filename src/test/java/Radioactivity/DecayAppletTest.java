/*
 * Tests the decay calculator end to end by starting it through DecayApplet.main, taking the applet
 * out of its frame and working its Swing components the way a user would. Changes to components
 * run on the event dispatch thread through onEdt, and the test thread then reads the results. A
 * click that opens a dialog is posted with invokeLater instead, so the test thread can poll for
 * the window by title with waitForWindow. The helpers find and findAll search the component tree
 * to reach dialogs, results frames and their contents, and disposeWindows closes every window
 * after each test.
 */
package Radioactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JCalendar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Drives the applet as DecayApplet.main starts it */
public class DecayAppletTest
{
  /**
   * Nuclide names in the order the default data file gives them, which the list keeps while
   * alphabetic sorting is off.
   */
  static final String[] FILE_ORDER = {"H-3", "C-14", "F-18", "P-32", "Co-60", "Sr-90", "I-131", "Cs-137", "Ra-226", "U-238"};

  /**
   * Set by start, and replaced on each start, so each test works on the applet it last started.
   */
  DecayApplet applet;

  @After
  public void disposeWindows() throws Exception
  {
    onEdt(() ->
    {
      // Every window is disposed, dialogs included, so leftover frames or dialogs cannot match the
      // next test's title searches.
      for ( Window w : Window.getWindows() ) w.dispose();
    });
  }

  @Test
  public void startShowsNuclidesOfTheFileAndNoneForMissingFile() throws Exception
  {
    start();
    assertArrayEquals(FILE_ORDER, listData());

    // A data file that does not exist gives an empty list, but the window still opens.
    startWith("NoSuchFile.txt");
    assertEquals(0, applet.jListNuclides.getModel().getSize());
    assertTrue(applet.isShowing());

    // a blank line and a line of too few or wrong fields are skipped
    File data = File.createTempFile("nuclides", ".txt");
    data.deleteOnExit();
    Files.write(data.toPath(), "H 3 4500\n\nC 14\nX y z\nP 32 14.268\n".getBytes());
    startWith(data.getAbsolutePath());
    // The kept lines become symbol-mass names, so "H 3 4500" is listed as "H-3".
    assertArrayEquals(new String[] {"H-3", "P-32"}, listData());
  }

  @Test
  public void selectingNuclideShowsItsHalfLife() throws Exception
  {
    start();
    onEdt(() -> applet.jListNuclides.setSelectedValue("I-131", true));
    assertEquals("Nuclide : I-131  ", applet.jLabelNuclide.getText());
    assertEquals("Half Life (days) : 8.0252", applet.jLabelHalfLife.getText());
  }

  @Test
  public void alphabeticSortsKeepsSelectionAndHalfLife() throws Exception
  {
    start();
    onEdt(() -> applet.jListNuclides.setSelectedValue("Cs-137", true));
    onEdt(() -> applet.jCheckBoxAlphabetic.doClick());
    // Plain String order puts "C-14" before "Co-60" because '-' sorts before any letter.
    assertArrayEquals(new String[] {"C-14", "Co-60", "Cs-137", "F-18", "H-3", "I-131", "P-32", "Ra-226", "Sr-90", "U-238"}, listData());
    assertEquals("Cs-137", applet.jListNuclides.getSelectedValue());
    assertEquals("Half Life (days) : 11019.0", applet.jLabelHalfLife.getText());

    onEdt(() ->
    {
      applet.dap1.jTextFieldActivity.setText("1000");
      applet.jButtonCalculate.doClick();
    });
    // Calculating after the sort still uses Cs-137's half life, so the sort did not change which
    // nuclide is used.
    assertTrue(resultsText().contains("Half life: \t11019.0 days"));

    onEdt(() -> applet.jCheckBoxAlphabetic.doClick());
    assertArrayEquals(FILE_ORDER, listData());
    assertEquals("Cs-137", applet.jListNuclides.getSelectedValue());
  }

  @Test
  public void calendarButtonWritesPickedDayOnOkOnly() throws Exception
  {
    start();
    JTextField date = applet.dap1.jTextFieldDate;

    pickDay(new GregorianCalendar(2026, 2, 15), "OK");
    assertEquals("15-3-2026", date.getText());

    pickDay(new GregorianCalendar(2026, 6, 4), "Cancel");
    assertEquals("15-3-2026", date.getText());

    onEdt(() -> assertEquals(5, new DateActivityPanel().getComponentCount()));
  }

  @Test
  public void radioButtonsSwitchTheInputFields() throws Exception
  {
    start();
    onEdt(() -> applet.rbp.jRadioDateCalculation.doClick());
    assertFalse(applet.dap2.jTextFieldDate.isEditable());
    assertFalse(applet.dap2.jButtonCalendar.isEnabled());
    assertTrue(applet.dap2.jTextFieldActivity.isEditable());

    onEdt(() -> applet.rbp.jRadioActivityCalculation.doClick());
    assertTrue(applet.dap2.jTextFieldDate.isEditable());
    assertTrue(applet.dap2.jButtonCalendar.isEnabled());
    assertFalse(applet.dap2.jTextFieldActivity.isEditable());
  }

  @Test
  public void activityCalculationShowsActivityAtEndDate() throws Exception
  {
    start();
    onEdt(() ->
    {
      applet.jListNuclides.setSelectedValue("P-32", true);
      applet.dap1.jTextFieldDate.setText("1-1-2026");
      applet.dap1.jTextFieldActivity.setText("1000");
      applet.dap2.jTextFieldDate.setText("29-1-2026");
      applet.jButtonCalculate.doClick();
    });
    String text = resultsText();
    assertTrue(text.contains("End date: \t\t29-1-2026"));
    // The decimal separator may be '.' or ',', depending on the default locale.
    assertTrue(Pattern.compile("Elapsed time: \t28[.,]00 days").matcher(text).find());

    // 28 days of a 14.268 days half life: 1000 * 2^(-28/14.268) = 256.6
    Matcher m = Pattern.compile("\nActivity: \t\t(\\S+)\n").matcher(text);
    // The Activity pattern must match twice, and group(1) then holds the second match.
    assertTrue(m.find() && m.find());
    assertEquals(256.6, Double.parseDouble(m.group(1)), 0.05);
  }

  @Test
  public void dateCalculationShowsDateActivityIsReached() throws Exception
  {
    start();
    onEdt(() ->
    {
      applet.jListNuclides.setSelectedValue("P-32", true);
      applet.rbp.jRadioDateCalculation.doClick();
      applet.dap1.jTextFieldDate.setText("1-1-2026");
      applet.dap1.jTextFieldActivity.setText("1000");
      // 1000 * 2^(-28/14.268): reached after 28 days
      applet.dap2.jTextFieldActivity.setText("256.5952879607");
      applet.jButtonCalculate.doClick();
    });
    assertTrue(resultsText().contains("New date: \t\t29-1-2026"));
  }

  @Test
  public void wrongInputShowsErrorAndNoResults() throws Exception
  {
    start();
    // Errors are checked in this order: nuclide, then activity (empty, then zero), then date.
    assertEquals("No nuclide selected", errorOnCalculate());

    onEdt(() -> applet.jListNuclides.setSelectedValue("P-32", true));
    assertEquals("No valid activity", errorOnCalculate());

    onEdt(() -> applet.dap1.jTextFieldActivity.setText("0"));
    assertEquals("No valid activity", errorOnCalculate());

    onEdt(() ->
    {
      applet.dap1.jTextFieldActivity.setText("1000");
      // Day 31 does not exist in month 2, so this date gives its own error, not the format error
      // that "abc" gives.
      applet.dap1.jTextFieldDate.setText("31-2-2026");
    });
    assertEquals("Date does not exist !", errorOnCalculate());

    onEdt(() -> applet.dap1.jTextFieldDate.setText("abc"));
    assertEquals("Invalid date format", errorOnCalculate());
  }

  @Test
  public void periodicTableIsNotImplementedYet() throws Exception
  {
    start();
    // Posted with invokeLater so the test thread can go on to look for the dialog instead of
    // waiting for the click to return.
    SwingUtilities.invokeLater(() -> applet.jButtonPerTable.doClick());
    JOptionPane pane = find(waitForWindow("Periodic Table"), JOptionPane.class);
    assertEquals("Feature not implemented (yet)", pane.getMessage());
  }

  @Test
  public void activityFieldTakesNumbersOnly() throws Exception
  {
    start();
    JTextField activity = applet.dap1.jTextFieldActivity;
    onEdt(() ->
    {
      // Each character goes in through the field's document, so the letters are dropped and only
      // "12" is left.
      for ( char c : "12abc".toCharArray() ) activity.replaceSelection(String.valueOf(c));
    });
    assertEquals("12", activity.getText());
    // setText also goes through the document, and every character of "1.5e3" is allowed.
    onEdt(() -> activity.setText("1.5e3"));
    assertEquals("1.5e3", activity.getText());
  }

  /** Start the program through main, and take the applet from its window */
  void start() throws Exception
  {
    // Old frames are disposed first; they can still be listed by Frame.getFrames, so the isShowing
    // check picks the newly shown one.
    disposeWindows();
    DecayApplet.main(new String[0]);
    for ( Frame f : Frame.getFrames() )
    {
      if ( f.isShowing() && f.getTitle().equals("Radioactive Decay Calculator") )
      {
        // The applet is taken to be the first component of the frame's content pane.
        applet = (DecayApplet)((JFrame)f).getContentPane().getComponent(0);
      }
    }
  }

  void startWith(String decayfile) throws Exception
  {
    // The property chooses the data file for this start, and it is cleared in finally so later
    // tests use the default file.
    System.setProperty("decayfile", decayfile);
    try
    {
      start();
    }
    finally
    {
      System.clearProperty("decayfile");
    }
  }

  String[] listData()
  {
    ListModel model = applet.jListNuclides.getModel();
    String[] data = new String[model.getSize()];
    for ( int i = 0; i < data.length; i++ ) data[i] = (String)model.getElementAt(i);
    return data;
  }

  /** Open the Date Chooser of dap1, pick a day and close it with the named button */
  void pickDay(GregorianCalendar day, String button) throws Exception
  {
    // GregorianCalendar counts months from zero, so month index 2 appears as 3 in the date field.
    SwingUtilities.invokeLater(() -> applet.dap1.jButtonCalendar.doClick());
    Window chooser = waitForWindow("Date Chooser");
    onEdt(() ->
    {
      find(chooser, JCalendar.class).setCalendar(day);
      // The dialog reports the picked day as soon as the calendar is set, before OK or Cancel is
      // pressed.
      assertEquals(day.getTime(), ((JCalendarDialog)chooser).getDate());
      for ( JButton b : findAll(chooser, JButton.class) )
      {
        // Buttons are matched only by their text, so every button labelled with that name is
        // clicked.
        if ( button.equals(b.getText()) ) b.doClick();
      }
    });
    // An empty task on the event thread waits for any events queued by the button click to finish
    // before the date field is read.
    onEdt(() -> { });
  }

  /** Click Calculate, read and close the error dialog, check no results window opened */
  String errorOnCalculate() throws Exception
  {
    SwingUtilities.invokeLater(() -> applet.jButtonCalculate.doClick());
    Window dialog = waitForWindow("Error");
    String message = (String)find(dialog, JOptionPane.class).getMessage();
    onEdt(() -> dialog.dispose());
    // Events queued by closing the dialog run first, so a results frame opened after the error
    // would already be showing.
    onEdt(() -> { });
    for ( Window w : Window.getWindows() )
    {
      assertFalse(w.isShowing() && w instanceof JResultsFrame);
    }
    return message;
  }

  String resultsText() throws Exception
  {
    for ( Window w : Window.getWindows() )
    {
      // The text of the first showing results frame is returned, taken from the first JTextPane
      // found in it.
      if ( w.isShowing() && w instanceof JResultsFrame ) return find(w, JTextPane.class).getText();
    }
    throw new AssertionError("no results window");
  }

  Window waitForWindow(String title) throws Exception
  {
    // Polls 200 times at 50 ms, so it waits about ten seconds before failing.
    for ( int i = 0; i < 200; i++ )
    {
      for ( Window w : Window.getWindows() )
      {
        if ( w.isShowing() && w instanceof JDialog && title.equals(((JDialog)w).getTitle()) ) return w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no window " + title);
  }

  static <T> T find(Container c, Class<T> type)
  {
    // Throws IndexOutOfBoundsException when nothing matches, and returns the first match in
    // depth-first order.
    return findAll(c, type).get(0);
  }

  static <T> java.util.List<T> findAll(Container c, Class<T> type)
  {
    java.util.List<T> found = new java.util.ArrayList<T>();
    for ( Component child : c.getComponents() )
    {
      if ( type.isInstance(child) ) found.add(type.cast(child));
      // Every Swing component is a Container, so the search goes into every subtree, and a
      // matching container comes before the matches inside it.
      if ( child instanceof Container ) found.addAll(findAll((Container)child, type));
    }
    return found;
  }

  static void onEdt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }
}
