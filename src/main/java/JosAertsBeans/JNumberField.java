package JosAertsBeans;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** Text field taking numbers only: a typed or pasted character that cannot
be part of a decimal number (digits, '.', a sign, an 'e' or 'E' exponent) is refused */
public class JNumberField extends JTextField
{
  public JNumberField()
  {
  }

  protected Document createDefaultModel()
  {
    return new PlainDocument()
    {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
        if ( str != null )
        {
          // Every character outside the set is dropped and the rest inserted, so a pasted "12abc"
          // becomes "12". A null string goes to super unchanged.
          str = str.replaceAll("[^0-9.eE+-]", "");
        }
        super.insertString(offs, str, a);
      }
    };
  }
}
