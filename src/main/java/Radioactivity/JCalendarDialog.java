/*
 * Presents a modal date chooser built around a JCalendar, with the picked date shown in a
 * read-only text field and OK and Cancel buttons beneath it. The constructor preselects the
 * current date, so the stored date and date string are filled even if the user never clicks a day.
 * Each change of the JCalendar's "calendar" property goes through propertyChange, which refreshes
 * the text field and both stored values. The caller shows the dialog, and once it closes reads
 * getOption to learn which button closed it before using getDate or getDateString.
 */
package Radioactivity;

import com.toedter.calendar.JCalendar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JCalendarDialog extends JDialog implements PropertyChangeListener {

    private JPanel panel = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    private JCalendar calendar = new JCalendar();
    private JTextField dateField = new JTextField();
    private JButton okButton = new JButton("OK");
    private JButton cancelButton = new JButton("Cancel");
    /**
     * Holds the calendar from the last property-change event and stays null until the user picks a
     * date.
     */
    private Calendar selectedCalendar;
    /**
     * Day, one-based month and year joined by hyphens, with no zero padding.
     */
    String dateString;
    Date date;
    /**
     * Stays -1 until a button is pressed, so closing the dialog through its window frame leaves it
     * at -1 rather than OK or Cancel.
     */
    protected int m_option = -1;

    public JCalendarDialog(JFrame parent) {
        // The true argument makes the dialog modal, so showing it blocks the caller until one of
        // the buttons hides it.
        super(parent, "Date Chooser", true);

        Calendar rightNow = new GregorianCalendar();
        // and select it
        calendar.setCalendar(rightNow);

        // put the current date in the text field
        DateFormat df =
        DateFormat.getDateInstance(DateFormat.LONG, calendar.getLocale());
        dateField.setText(df.format(rightNow.getTime()));

        // assign the selected date to the specified date
        dateString = calendar.getCalendar().get(Calendar.DAY_OF_MONTH) + "-" + (calendar.getCalendar().get(Calendar.MONTH)+1) + "-" + calendar.getCalendar().get(Calendar.YEAR);
        date = rightNow.getTime();

        // When the JCalendar's calendar property changes we update the text
        calendar.addPropertyChangeListener(this);

        // when a button is pressed
        okButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButtonOK_actionPerformed(e);
                }
            });
        cancelButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButtonCancel_actionPerformed(e);
                }
            });
        // Layout
        panel.setPreferredSize(new Dimension(300, 300));
        // Grid layout: the calendar spans both columns in row 0, the date field spans them in row
        // 1, and OK and Cancel sit side by side in row 2.
        panel.setLayout(gbl);
        getContentPane().add(panel);
        // The field only mirrors the selection, and the date is changed through the calendar.
        dateField.setEditable(false);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        panel.add(calendar, gbc);
        gbc.gridy = 1;
        panel.add(dateField, gbc);
        // Each button takes one column, so the width goes back to 1 before row 2; the insets are
        // set only from here on, so the calendar and field stay flush.
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(10, 5, 10, 5);
        panel.add(okButton, gbc);
        gbc.gridx++;
        panel.add(cancelButton, gbc);
        Dimension d1 = getSize();
        setBounds(150,150,d1.width,d1.height);
    }
    // JCalendar fires the propertyChange of type "calendar" when
    // a date is selected.
    // Update the underlying dateField with the obtained value
    public void propertyChange(PropertyChangeEvent evt) {
        // Other JCalendar properties also reach this listener and are ignored, because only
        // "calendar" carries a new Calendar value.
        if (evt.getPropertyName().equals("calendar")) {
            selectedCalendar = (Calendar) evt.getNewValue();
            DateFormat df =
                DateFormat.getDateInstance(DateFormat.LONG, calendar.getLocale());
            dateField.setText(df.format(selectedCalendar.getTime()));
            // Calendar.MONTH is zero-based, hence the +1, so January is stored as month 1.
            dateString = calendar.getCalendar().get(Calendar.DAY_OF_MONTH) + "-" + (calendar.getCalendar().get(Calendar.MONTH)+1) + "-" + calendar.getCalendar().get(Calendar.YEAR);
            date = selectedCalendar.getTime();
        }
    }
    void jButtonOK_actionPerformed(ActionEvent e) {
        // Hiding a modal dialog returns control to the code that showed it, which then reads the
        // option and the date.
        m_option = JOptionPane.OK_OPTION;
        setVisible(false);
    }

    // Invoked when a button is pressed
    void jButtonCancel_actionPerformed(ActionEvent e) {
        m_option = JOptionPane.CANCEL_OPTION;
        setVisible(false);
    }

    // Returns the pressed button option
    public int getOption() {
        // Returns JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION, or -1 if no button closed the
        // dialog.
        return m_option;
    }

    // Returns the selected date as string (example: 23-8-2001)
    public String getDateString() {
        return dateString;
    }

    // Returns the stored date
    public Date getDate() {
        // Holds the last selection whichever button was pressed, so callers check getOption before
        // trusting it.
        return date;
    }

}
