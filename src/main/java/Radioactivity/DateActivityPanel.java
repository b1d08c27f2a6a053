/*
 * Builds a two-row form for one point on a decay curve: a date field, a calendar button that can
 * fill that field, and an activity number field. The date field starts with today's date in
 * day-month-year form. Each constructor stores the GUIProperties reference before calling
 * initPanel, because initPanel reads the preferred text field size from it. When the panel is
 * partly disabled, the activity field becomes a read-only red result field.
 */
package Radioactivity;

import JosAertsBeans.JNumberField;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateActivityPanel extends JPanel
{
  GridBagLayout gbl = new GridBagLayout();
  GridBagConstraints gbc = new GridBagConstraints();

  JLabel jLabel1 = new JLabel();
  JLabel jLabelDate = new JLabel();
  JTextField jTextFieldDate = new JTextField();
  JButton jButtonCalendar = new JButton();
  JLabel jLabelActivity = new JLabel();
  JNumberField jTextFieldActivity = new JNumberField();

  /**
   * Used only in initPanel, where it is set to the current time to build the starting date text.
   */
  Calendar rightNow = new GregorianCalendar();

  /**
   * Must be non-null when initPanel runs, or getTextFieldPrefDimension throws and the
   * constructor's catch leaves the panel half built.
   */
  GUIProperties guiprop = null;

  /** Flag to indicate whether this calculate panel is partly disabled.
  True if it should act as a result panel only, e.g. activity has been calculated
  by the applet, due to JRadioButton being selected.
  */
  boolean partlydisabled = false;

  public DateActivityPanel()
  {
    // A fresh GUIProperties has no dimension set, so both text fields get a null preferred size,
    // which Swing treats as computing it from the UI.
    guiprop = new GUIProperties();

    try
    {
      initPanel();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

  }


  public DateActivityPanel( GUIProperties guiProperties )
  {
    guiprop = guiProperties;

    try
    {
      initPanel();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public DateActivityPanel( GUIProperties guiProperties, boolean partlyDisabled )
  {
    guiprop = guiProperties;
    // Set before initPanel because initPanel reads the flag only once; changing it later does not
    // affect the activity field.
    partlydisabled = partlyDisabled;

    try
    {
      initPanel();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /** Initialize panel */
  private void initPanel() throws Exception
  {
    Date trialTime = new Date();
    rightNow.setTime(trialTime);
    // Calendar.MONTH counts from 0, hence the +1, and nothing is zero-padded, so day 5 of Calendar
    // month 2 gives "5-3-" followed by the year.
    String dateString = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf(rightNow.get(Calendar.MONTH) + 1) + "-" + String.valueOf(rightNow.get(Calendar.YEAR));

    this.setLayout(gbl);

    jLabelDate.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jLabelDate.setForeground(Color.black);
    jLabelDate.setToolTipText("Start date :   ");
    jLabelDate.setText("Date :");

    jLabel1.setText("jLabel1");

    jTextFieldDate.setText(dateString);
    jTextFieldDate.setPreferredSize(guiprop.getTextFieldPrefDimension() );


    jButtonCalendar.setBackground(Color.green);
    jButtonCalendar.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jButtonCalendar.setToolTipText("Get a calendar");
    jButtonCalendar.setText("Calendar");
    jButtonCalendar.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonCalendar_actionPerformed(e);
      }
    });

    jLabelActivity.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jLabelActivity.setForeground(Color.black);
    jLabelActivity.setToolTipText("Radioactivity");
    jLabelActivity.setText("Activity :   ");
    jTextFieldActivity.setPreferredSize(guiprop.getTextFieldPrefDimension());
    if ( partlydisabled )
    {
      jTextFieldActivity.setEditable(false);
      jTextFieldActivity.setBackground(Color.red);
    }

    // The same constraints object is reused for every add; GridBagLayout keeps its own copy per
    // component, so each change only affects the next add.
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.fill = GridBagConstraints.BOTH;

    gbc.gridx = 0;
    gbc.gridy = 0;
    this.add(jLabelDate, gbc );

    gbc.gridx = 1;
    this.add(jTextFieldDate, gbc);

    gbc.gridx = 2;
    this.add(jButtonCalendar, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    this.add(jLabelActivity, gbc);

    gbc.gridx = 1;
    this.add(jTextFieldActivity, gbc);
  }


  void jButtonCalendar_actionPerformed(ActionEvent e)
  {
    // Open the JCalendarDialog

    JFrame cf = new JFrame();

    // A throwaway frame owns the dialog and is disposed after the dialog's result has been read.
    JCalendarDialog jcd = new JCalendarDialog(cf);

    jcd.setSize(300, 300);
    jcd.setVisible(true);

    // Only an OK answer overwrites the date field; any other choice keeps the typed text.
    if ( jcd.getOption() == JOptionPane.OK_OPTION )
    {
      String s = jcd.getDateString();
      jTextFieldDate.setText(s);
    }
    cf.dispose();

  }

  /**
   * Returns the live component typed as Component, so callers must cast it to read its text.
   */
  public Component getTextField1()
  {
    return jTextFieldDate;
  }

  public Component getButton()
  {
    return jButtonCalendar;
  }

  public Component getTextField2()
  {
    return jTextFieldActivity;
  }

  /** Set the GUIProperties instance for this class */
  public void setGUIPropClass(GUIProperties guiProperties)
  {
    // Only replaces the reference; sizes already applied in initPanel are not recomputed.
    guiprop = guiProperties;
  }
}
