/*
 * Shows a pair of mutually exclusive radio buttons that switch the surrounding form between
 * calculating an activity and calculating a date. The caller hands in three components through
 * setComponentA, setComponentB and setComponentC, and a shared listener recolors them and enables
 * or disables them whenever a button is clicked. In date mode A and B are marked red and locked
 * while C turns white and editable; in activity mode the roles reverse and B is shown green.
 * Activity mode is selected at start, but the listener runs only on a click, so the components
 * keep the caller's setup until then.
 */
package Radioactivity;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class RadioButtonPanel extends JPanel {
    /**
     * One row with as many columns as there are components, so the two buttons sit side by side at
     * equal width.
     */
    GridLayout gl = new GridLayout(1,0);
    JRadioButton jRadioActivityCalculation = new JRadioButton();
    JRadioButton jRadioDateCalculation = new JRadioButton();
    ButtonGroup group = new ButtonGroup();
    Component compA;
    Component compB;
    Component compC;

    public RadioButtonPanel() {
        // Any exception from initialize is only printed, which leaves a partly built panel.
        try {
            initialize();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    private void initialize() throws Exception {
        this.setLayout(gl);
        jRadioActivityCalculation.setToolTipText("Opt for a calculation of activity at a certain date");
        jRadioActivityCalculation.setText("Activity Calculation");
        jRadioActivityCalculation.setFont(new Font("Dialog", Font.BOLD, 12));
        // The listeners are added afterwards, so this default selection triggers none of the
        // component changes.
        jRadioActivityCalculation.setSelected(true);
        jRadioDateCalculation.setToolTipText("Opt for the calculation of date when activity is reached");
        jRadioDateCalculation.setText("Date Calculation");
        jRadioDateCalculation.setFont(new Font("Dialog", Font.BOLD, 12));
        // Putting both buttons in one group makes selecting one deselect the other.
        group.add(jRadioActivityCalculation);
        group.add(jRadioDateCalculation);
        this.add(jRadioActivityCalculation, null);
        this.add(jRadioDateCalculation, null);
        RadioListener myListener = new RadioListener();
        jRadioActivityCalculation.addActionListener(myListener);
        jRadioDateCalculation.addActionListener(myListener);
    }
    class RadioListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // All three components are dereferenced here, so setComponentA, setComponentB and
            // setComponentC must have been called before the first click.
            if (e.getSource() == jRadioDateCalculation) {
                compA.setBackground(Color.red);
                // The instanceof checks let any Component be passed; only text fields get their
                // editability and text changed, and only buttons get enabled or disabled.
                if (compA instanceof javax.swing.JTextField) {
                    ((JTextField)(compA)).setEditable(false);
                    ((JTextField)(compA)).setText("");
                }
                compB.setBackground(Color.red);
                if (compB instanceof javax.swing.JButton) {
                    ((JButton)(compB)).setEnabled(false);
                }
                compC.setBackground(Color.white);
                if (compC instanceof javax.swing.JTextField) {
                    ((JTextField)(compC)).setEditable(true);
                    ((JTextField)(compC)).setText("");
                }
            }
            else if (e.getSource() == jRadioActivityCalculation) {
                compA.setBackground(Color.white);
                // On return to activity mode, A becomes editable again and its text is replaced by
                // blanks.
                if (compA instanceof javax.swing.JTextField) {
                    ((JTextField)(compA)).setEditable(true);
                    ((JTextField)(compA)).setText("          ");
                 }
                compB.setBackground(Color.green);
                if (compB instanceof javax.swing.JButton) {
                    ((JButton)(compB)).setEnabled(true);
                }
                compC.setBackground(Color.red);
                if (compC instanceof javax.swing.JTextField) {
                    ((JTextField)(compC)).setEditable(false);
                    ((JTextField)(compC)).setText("");
                }
            }
        }
    }
    /**
     * Stores the reference only, and nothing changes until the next radio click.
     */
    public void setComponentA(Component CompA) {
        compA = CompA;
    }
    public void setComponentB(Component CompB) {
        compB = CompB;
    }
    public void setComponentC(Component CompC) {
        compC = CompC;
    }
}
