package Radioactivity;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Produce an error pane, the method does not return anything
*/
public class ErrorPane extends JOptionPane
{
  String message;

  public ErrorPane(String Message)
  {
    message = Message;
    this.setMessage(message);
    this.setMessageType(JOptionPane.ERROR_MESSAGE);
    // Shows a modal dialog; the constructor returns only after the user closes it.
    JDialog dialog = this.createDialog(this, "Error");
	dialog.show();
    dialog.dispose();
  }
}
