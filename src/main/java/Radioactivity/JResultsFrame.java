/*
 * Builds and at once shows a scrollable report of one decay calculation: a title, the nuclide
 * data, the start values, the computed result and the elapsed time. All values come in through the
 * constructor, are copied into fields and written once into a JTextPane document using bold
 * attribute sets of 12, 14 and 16 points. The boolean flag picks the wording and order of the
 * result lines, and fm formats the elapsed days with two fraction digits in the frame's locale.
 * Nothing updates the pane after construction.
 */
package Radioactivity;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class JResultsFrame extends JFrame {
    String nuclide;
    double halflife;
    double alpha;
    String startdate;
    double startactivity;
    String enddate;
    double newactivity;
    double elapseddays;
    /**
     * True when the end date was given and the activity computed, false when the target activity
     * was given and the date computed.
     */
    boolean activitycalculation;

    public JResultsFrame(String Nuclide, double HalfLife, double Alpha, String StartDate, double StartActivity,
                         String EndDate, double NewActivity, double ElapsedDays,boolean ActivityCalculation) {
        super();

        nuclide = Nuclide;
        halflife = HalfLife;
        alpha = Alpha;
        startdate = StartDate;
        startactivity = StartActivity;
        enddate = EndDate;
        newactivity = NewActivity;
        elapseddays = ElapsedDays;
        activitycalculation = ActivityCalculation;

        JTextPane jtp = new JTextPane();
        JScrollPane scrollPane = new JScrollPane(jtp); // adds scroll

        // Text is appended piece by piece to this document so that each piece can carry its own
        // font attributes.
        Document doc = jtp.getDocument();
        SimpleAttributeSet bold12 = new SimpleAttributeSet();
        StyleConstants.setFontSize(bold12,12);
        StyleConstants.setBold(bold12,true);
        SimpleAttributeSet bold14 = new SimpleAttributeSet();
        StyleConstants.setFontSize(bold14,14);
        StyleConstants.setBold(bold14,true);
        SimpleAttributeSet bold16 = new SimpleAttributeSet();
        StyleConstants.setFontSize(bold16,16);
        StyleConstants.setBold(bold16,true);

        try {
            String s = "  Radioactive Decay Applet \n";
            // Inserting at getLength() always appends, so the lines appear in the order they are
            // written here.
            doc.insertString(doc.getLength(), s, bold16);
            s = "\nAuthor: P.Sample, Sample Software Studio\n";
            doc.insertString(doc.getLength(), s, bold14);
            s = "Version 1.0, August 2001\n\n";
            doc.insertString(doc.getLength(), s, bold14);
            s = "Nuclide: \t\t"+ nuclide + "\n";
            doc.insertString(doc.getLength(), s, bold12);
            s = "Half life: \t" + halflife + " days\n";
            doc.insertString(doc.getLength(), s, bold12);
            s = "Decay rate: \t" + alpha + " days**(-1)\n";
            doc.insertString(doc.getLength(), s, bold12);
            s = "Start date : \t" + startdate + "\n";
            doc.insertString(doc.getLength(), s, bold12);
            s = "Activity: \t\t" + startactivity+"\n";
            doc.insertString(doc.getLength(), s, bold12);
            // For an activity calculation the end date is the input and the activity the output,
            // so the date comes first; otherwise the new activity is the input and the date the
            // result.
            if (activitycalculation)
            {
                s = "End date: \t\t" + enddate+"\n";
                doc.insertString(doc.getLength(), s, bold12);
                s = "Activity: \t\t"+newactivity+"\n";
                doc.insertString(doc.getLength(), s, bold12);
            }
            else
            {
                s = "New activity: \t" + newactivity+"\n";
                doc.insertString(doc.getLength(), s, bold12);
                s = "New date: \t\t"+ enddate+"\n";
                doc.insertString(doc.getLength(), s, bold12);
            }
            // The raw value goes to the console at full precision, while the pane shows it rounded
            // by fm.
            System.out.println("Elapsed time "+elapseddays+" days");
            s = "Elapsed time: \t"+fm(elapseddays,2)+" days\n";
            doc.insertString(doc.getLength(), s, bold12);
        } catch (BadLocationException e) {
            // A failed insert stops the filling, but the frame is still sized and shown with
            // whatever text was already added.
            System.out.println("Could not fill the textpane");
        }
        // Project size and layout
        this.setSize(new Dimension(450, 300));
        Dimension d1 = getSize();
        // Keeps the 450 by 300 size and places the frame's top-left corner at 200, 100 on screen.
        this.setBounds(200,100,d1.width, d1.height);
        getContentPane().add(scrollPane);
        // Show it
        setVisible(true);
    }
    /**
     * Formats m with exactly p fraction digits in this frame's locale, rounding or padding as
     * needed; fm(3.14159, 2) gives "3.14" in an English locale and "3,14" in a German one, and
     * fm(3, 2) gives "3.00".
     */
    String fm(double m, int p) {
      Locale myLocale = this.getLocale();
      NumberFormat nf = NumberFormat.getInstance(myLocale);
      nf.setMaximumFractionDigits(p);
      nf.setMinimumFractionDigits(p);
      return nf.format(m);
    }
}
