package Radioactivity;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class DecayApplet extends JApplet
{
  boolean isStandalone = false;

  /** Document base when standalone, set by main */
  URL documentbase;

  /** Path and filename of the decay information */
  String DecayFile;

  /** Layout of the content pane */
  GridBagLayout gbl = new GridBagLayout();

  /** Constraints for the gridbaglayout */
  GridBagConstraints gbc = new GridBagConstraints();

  /** Label showing "Nuclide :" */
  JLabel jLabelNuclide = new JLabel();

  /** CheckBox for Alphabetic */
  JCheckBox jCheckBoxAlphabetic = new JCheckBox();

  /** String equal to 6 empty spaces */
  String emptyString = "      ";

  /** JList containing the nuclides */
  JList jListNuclides = new JList();

  /** Open a Periodic Table button */
  JButton jButtonPerTable = new JButton();

  /** Show selected decay half life  */
  JLabel jLabelHalfLife = new JLabel();

  /** Calculate button */
  JButton jButtonCalculate = new JButton("Calculate");

  /** Credit Label */
  JLabel jLabelJosAerts = new JLabel("Developed by A.Author, Example Software Consultancy");

  /** Panels for specifying date and activity */
  DateActivityPanel dap1;

  DateActivityPanel dap2;

  /** Radio buttons selecting the calculation */
  RadioButtonPanel rbp;

  /** Currently selected nuclide, empty means no nuclide selected */
  String nuclidename = "";

  /** Applet label */
  String appletlabel = "Radioactive Decay Calculator";
  JLabel jAppletLabel = new JLabel(appletlabel);

  String nuclides[];
  String nuclidenumbersstring[];
  int nuclidenumbers[];
  double halflife[];

  /** Nuclide names in the order of the file, and the index in it of the selected nuclide */
  String nuclidelist[];
  int nuclideindex;

  /** True when the list shows the nuclides sorted alphabetically */
  boolean alphabetic = false;

  //Get a parameter value
  public String getParameter(String key, String def)
  {
    // Standalone runs read a system property with the same key; as an applet the parameter is
    // used, with def when it is absent.
    return isStandalone ? System.getProperty(key, def) :
    (getParameter(key) != null ? getParameter(key) : def);
  }

  //Get the document base, the working directory when standalone
  public URL getDocumentBase()
  {
    // documentbase is set by main before init, so ReadNuclides gets the working directory when
    // standalone.
    return isStandalone ? documentbase : super.getDocumentBase();
  }

  // static initializer for setting look & feel
  static
  {
    try
    {
      // Set once, before any component is created; if it fails, the default look and feel stays.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch(Exception e)
    {
    }
  }

  //Initialize the applet
  public void init()
  {

    try
    {
      // Relative name, passed together with the document base to ReadNuclides.
      DecayFile = getParameter("decayfile", "Nuclides.txt");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    try
    {
      initApplet();

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void initApplet() throws Exception
  {
    this.setSize(new Dimension(700, 300) );

    // Get content pane
    Container cp = this.getContentPane();
    cp.setLayout(gbl);

    // Set one GUI property for the other GUI elements
    GUIProperties guiprop = new GUIProperties();
    // Set before the panels are constructed, because they apply this size in their constructors.
    guiprop.setTextFieldPrefDimension( new Dimension(80, 25) );

    // Label Nuclide
    jLabelNuclide.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jLabelNuclide.setForeground(Color.black);
    jLabelNuclide.setText("Nuclide: ");

    // Checkbox Sort Alphabetically
    jCheckBoxAlphabetic.setToolTipText("Sort nuclides alphabetically");
    jCheckBoxAlphabetic.setText("Alphabetic");
    jCheckBoxAlphabetic.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jCheckBoxAlphabetic.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        jCheckBoxAlphabetic_stateChanged(e);
      }
    });

    // List of nuclides
    jListNuclides.setToolTipText("List of Nuclides");
    jListNuclides.setVisibleRowCount(5);

    jListNuclides.addListSelectionListener(new javax.swing.event.ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        jListNuclides_valueChanged(e);
      }
    });

    // Create scrollpane, containing the JList
    JScrollPane sp = new JScrollPane(jListNuclides);

    // Open a periodic table
    jButtonPerTable.setBackground(Color.green);
    jButtonPerTable.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jButtonPerTable.setToolTipText("Show Periodic Table - not implemented (yet)");
    jButtonPerTable.setText("Periodic Table");

    jButtonPerTable.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonPerTable_actionPerformed(e);
      }
    });

    jLabelHalfLife.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jLabelHalfLife.setForeground(Color.black);
    jLabelHalfLife.setText("Half Life (days) :    ");


    // Panel with half life and activity calculation
    dap1 = new DateActivityPanel(guiprop);
    // The second panel is partly disabled, so its activity field starts read-only; its three
    // components are handed to the radio button panel.
    dap2 = new DateActivityPanel(guiprop, true);

    dap1.setGUIPropClass(guiprop);
    dap2.setGUIPropClass(guiprop);

    rbp = new RadioButtonPanel();
    rbp.setComponentA( dap2.getTextField1() );
    rbp.setComponentB( dap2.getButton() );
    rbp.setComponentC( dap2.getTextField2() );

    // Calculate button
    jButtonCalculate.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jButtonCalculate.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButtonCalculate_actionPerformed(e);
      }
    });
    jButtonCalculate.setBackground(Color.cyan);

    jAppletLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD | java.awt.Font.ITALIC, 20));
    jAppletLabel.setForeground(Color.blue);

    jLabelJosAerts.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    jLabelJosAerts.setForeground(Color.black);

    // Read Radiolabels, to be used by the list

    System.out.println("Will read radioactivity data from : " + DecayFile );

    ReadNuclides rn = new ReadNuclides( this.getDocumentBase(), DecayFile );

    int nn = rn.getNumberofnuclides();
    nuclides = rn.getNuclides();
    nuclidenumbersstring = rn.getNuclidenumbersstring();
    nuclidenumbers = rn.getNuclidenumbers();
    halflife = rn.getHalflife();
    String tempnuclides[] = new String[nn];
    for ( int i = 0; i < nn; i++ )
    {
      // Each entry is name and number joined by a dash, e.g. "Co" and "60" give "Co-60"; the same
      // text is matched back by indexOf on selection.
      tempnuclides[i] = nuclides[i] + "-" + nuclidenumbersstring[i];
    }

    jListNuclides.setListData(tempnuclides);
    // nuclidelist keeps file order and is never sorted, so an index into it is also an index into
    // halflife.
    nuclidelist = tempnuclides;

    // Now start building the screen

    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.BOTH;

    gbc.gridx = 0;
    gbc.gridy = 0;
    cp.add(jLabelNuclide, gbc);

    gbc.gridx = 1;
    cp.add(jCheckBoxAlphabetic, gbc);

    gbc.gridx = 2;
    cp.add(jLabelHalfLife, gbc);

    gbc.gridx = 3;
    cp.add(rbp, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 2;
    cp.add(sp, gbc);

    gbc.gridx = 2;
    gbc.gridwidth = 1;
    cp.add(dap1, gbc);

    gbc.gridx = 3;
    cp.add(dap2, gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(10, 0, 10, 0);
    cp.add(jButtonPerTable, gbc);

    gbc.gridx = 2;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(10, 10, 10, 10);
    cp.add(jButtonCalculate, gbc);

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 4;
    cp.add(jLabelJosAerts, gbc);

    // Applet Label
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.fill = GridBagConstraints.CENTER;
    cp.add(jAppletLabel, gbc);
  }

  //Main method, to run the applet standalone
  public static void main(String[] args) throws Exception
  {
    DecayApplet applet = new DecayApplet();
    applet.isStandalone = true;
    // The working directory as a URL, so the decay file is looked up there when standalone.
    applet.documentbase = new File(".").toURI().toURL();
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle(applet.appletlabel);
    frame.getContentPane().add(applet);
    // init runs before pack so the content pane holds its components when the frame is sized.
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
  }

  //Get Applet information
  public String getAppletInfo()
  {
    return "Applet Information";
  }

  //Get parameter info
   public String[][] getParameterInfo()
   {
       String[][] pinfo =
       {
           {"decayfile", "String", ""},
       };
       return pinfo;
   }

   // ********************************************************************************************
   // Action Listeners Code


   /** Action Listener for the checkbox to sort the nuclides alphabetically */
   void jCheckBoxAlphabetic_stateChanged(ChangeEvent e)
   {
     System.out.println("checkbox alphabetic sorting state changed");

     // The listener also fires on hover and press, only act when ticked or unticked
     if ( jCheckBoxAlphabetic.isSelected() == alphabetic ) return;
     alphabetic = jCheckBoxAlphabetic.isSelected();

     Object selected = jListNuclides.getSelectedValue();
     // Sort a copy; sorting nuclidelist itself would break the index lookup into halflife.
     String listdata[] = nuclidelist.clone();
     if ( alphabetic )
     {
       Arrays.sort(listdata);
     }
     jListNuclides.setListData(listdata);
     // setListData clears the selection, so the previous value is selected again in its new
     // position and scrolled into view.
     jListNuclides.setSelectedValue(selected, true);
   }

   /** Action Listener for the button to view a Periodic Table */
   void jButtonPerTable_actionPerformed(ActionEvent e)
   {
     System.out.println("Feature not implemented yet");

     JOptionPane.showMessageDialog(this, "Feature not implemented (yet)", "Periodic Table", JOptionPane.INFORMATION_MESSAGE );
   }

   /** Action Listener for the JList containing all the nuclides */
   void jListNuclides_valueChanged(ListSelectionEvent e)
   {
     // Nothing selected while the list is re-ordered
     if ( jListNuclides.getSelectedValue() == null ) return;

     nuclidename = jListNuclides.getSelectedValue().toString();
     // indexOf on the file-order list; with duplicate entries the first one wins.
     nuclideindex = Arrays.asList(nuclidelist).indexOf(nuclidename);

     jLabelNuclide.setText("Nuclide : " + jListNuclides.getSelectedValue() + "  " );
     jLabelHalfLife.setText("Half Life (days) : " + halflife[ nuclideindex ] );
   }

   /** Action Listener for the calculate button
   First determine which calculation has to be performed.
   Then read the appropriate variables from the dap1 and dap2 panels,
   and perform the calculation.
   */
   void jButtonCalculate_actionPerformed(ActionEvent e)
   {
     // Determine which activity has to be calculated.
     Component c = rbp.getComponent(0);
     boolean activitycalculation = false;
     if ( c instanceof javax.swing.JRadioButton )
     {
       activitycalculation = ( (JRadioButton)c ).isSelected();
     }
     System.out.println("Activity calculation " + activitycalculation );

     // Get the nuclide, if none, display error
     if ( nuclidename == "" || nuclidename == null )
     {
       new ErrorPane("No nuclide selected");
       return;
     }

     double activitynew = 0;
     double activityold = 0;

     Component c3 = dap1.getTextField2();
     String s3 = null;
     if ( c3 instanceof JTextField )
     {
       s3 = ((JTextField)c3).getText();
     }
     try
     {
       // A null or non-numeric text throws here and is reported as an invalid activity.
       activityold = Double.parseDouble(s3);
       System.out.println("old activity = " + activityold );
     }
     catch ( Exception en )
     {
       activityold = 0;
       System.out.println("Invalid activity for activityold");
       new ErrorPane("No valid activity");
       return;
     }

     double thalf = halflife[ nuclideindex ];

     // decay constant
     double alpha = -1 * Math.log(0.5)/thalf;
     // Decay constant per day, ln 2 divided by the half life; a half life of 8 days gives about
     // 0.0866.
     System.out.println("alpha = " + alpha );

     Date d1 = null;
     Date d2 = null;
     // Get JTextField1 from the first date panel, for actual date to be determine activity
     // in case of an activity calculation it is the start date, and used to determine
     // how much time differs between the two activities
     String s1 = null;
     String s2 = null;

     Component c1 = dap1.getTextField1();

     if ( c1 instanceof JTextField )
     {
       s1 = ((JTextField)c1).getText();
     }
     System.out.println("first date = " + s1);

     d1 = this.getDateFromString(s1);
     // Invalid dates are reported within getDateFromString
     if ( d1 == null ) return;

     System.out.println("first date = " + d1);

     if ( activitycalculation )
     {
       // Get JTextField1 from the second date panel, for future date for which
       // activity has to be determined
       Component c2 = dap2.getTextField1();
       if ( c2 instanceof JTextField )
       {
         s2 = ((JTextField)c2).getText();
       }
       System.out.println("second date = " + s2);

       // Create a date from the strings
       d2 = this.getDateFromString(s2);

       // Invalid dates are reported within getDateFromString
       if ( d2 == null ) return;

       System.out.println("second date = " + d2);
     }
     else
     {
       // Final activity entered by user

       Component c2 = dap2.getTextField2();
       if ( c2 instanceof JTextField )
       {
         s2 = ((JTextField)c2).getText();
       }

       System.out.println("Final activity : " + s2 );

       try
       {
         activitynew = Double.parseDouble(s2);
       }
       catch (Exception en2)
       {
         System.out.println("invalid value for activitynew");
         new ErrorPane("No valid activity");
         return;
       }
     }

     if ( activitycalculation )
     {
       // Zero or negative starting activity is rejected before the exponential is evaluated.
       if ( activityold <= 0 )
       {
         // Error message, invalid activity
         new ErrorPane("No valid activity");
         return;
       }

       // Activity calculation

       // For calculation activity, first determine the difference between the two
       // days in milliseconds

       long difference = d2.getTime() - d1.getTime();
       // Both dates carry the time of day at which they were parsed, so the difference is close to
       // whole days; it is negative when the second date is earlier, giving a higher activity.
       System.out.println("Date difference : " + difference + " milliseconds");

       // rounded, as days across a daylight saving change are not 24 hours
       double daydiff = Math.round(difference / 86400000.0);
       System.out.println("Date difference : " + daydiff + " days");

       // now determine the new activity for this number of days
       activitynew = ( activityold * Math.exp(-1.0 * alpha * daydiff) );
       // A = A0 * e^(-alpha * t); with an 8-day half life, 16 days take 100 down to 25.
       System.out.println( "new activity = " + activitynew );

       // Open JResultsFrame
       new JResultsFrame( nuclidename, thalf, alpha, s1, activityold, s2, activitynew, daydiff, activitycalculation );
     }
     else
     {
       // Time calculation

       if ( (activityold <= 0) || (activitynew <= 0) )
       {
         // Error message, invalid activity
         new ErrorPane("No valid activity");
         return;
       }

       // Solves the decay law for t in days: 100 to 25 with an 8-day half life gives 16; a larger
       // final activity gives a negative time, that is an earlier date.
       double timediff = (Math.log(activityold) - Math.log(activitynew)) / (alpha);
       System.out.println("Time difference = " + timediff);

       // timediff is in days, need full milliseconds to add to the time of d1
       // ( calculation in milliseconds in order to keep double calculations )

       long timediffms = (long)(timediff*86400000);

       System.out.println( "starting date = " + d1);
       System.out.println( d1.getTime() );
       System.out.println( "adding " + timediffms + " ms");
       // The cast truncated toward zero, so any fraction of a millisecond is dropped.
       long newtime = d1.getTime() + timediffms;
       System.out.println("new time = " + newtime);
       // d2 is the same Date object as d1, so d1 also holds the new time afterwards; the start
       // date passed on is the text s1.
       d2 = d1;
       d2.setTime(newtime);
       System.out.println( "activity reached at date : " + d2);

       // Now transform the date to a string day-month-year

       int day = d2.getDate();
       // Months start from 0
       int month = d2.getMonth() + 1;
       int year = d2.getYear() + 1900;
       // Same unpadded day-month-year form as the input fields; the deprecated getters use the
       // local time zone.
       String dateString = String.valueOf(day) + "-" + String.valueOf(month) + "-" + String.valueOf(year);

       // Open JResultsFrame
       new JResultsFrame( nuclidename, thalf, alpha, s1, activityold, dateString, activitynew, timediff, activitycalculation );
     }

   }


   /** Determine java.util.Date from string with day-month-year notation */
   Date getDateFromString(String s)
   {
     // Starts from the current date and time, so the parsed date keeps the current time of day.
     Date date = new Date();
     String dateString[] = new String[3];

     SplitString ss = new SplitString();
     ss.setDelimiter('-');
     ss.setString( s.trim() );

     try
     {
       // Non-numeric parts throw and are reported as an invalid format.
       dateString = ss.getStringArray();
       // Parse the date string

       int day = Integer.parseInt(dateString[0]);
       // Start from the first of the month, so setting month and year cannot overflow the day
       date.setDate(1);

       int month = Integer.parseInt(dateString[1]) - 1;
       date.setMonth(month);

       int year = Integer.parseInt(dateString[2]) - 1900;
       date.setYear( year );
       // The day is set last, after month and year, so it is applied to the final month.
       date.setDate(day);

       // Check whether date exists
       int newday = date.getDate();
       int newmonth = date.getMonth()+1;
       int newyear = date.getYear()+1900;
       // Date rolls over out-of-range values, e.g. day 31 in month 4 becomes day 1 of month 5, so
       // any change in day, month or year means the date does not exist.
       if ( (day != newday) || (month+1 != newmonth) || (year+1900 != newyear) )
       {
         System.out.println("***** ERROR Invalid date *****");
         System.out.println("day = " + day + " month = " + (month+1) + " year = " + (year+1900) );
         System.out.println("newday = " + newday + " newmonth = " + newmonth + " newyear = " + newyear );
         new ErrorPane("Date does not exist !");
         return null;
       }

       return date;
     }
     catch (Exception e1)
     {
       System.out.println("***** ERROR : Invalid date format in textfield *****");
       new ErrorPane("Invalid date format");
       return null;
     }

   }

}
