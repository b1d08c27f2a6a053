/*
 * Holds one shared preferred text field size, which stays null until the setter is called.
 */
package Radioactivity;

import java.awt.Dimension;

public class GUIProperties
{
  Dimension textfieldprefdimension;

  public GUIProperties()
  {

  }

  public void setTextFieldPrefDimension( Dimension d )
  {
    textfieldprefdimension = d;
  }

  public Dimension getTextFieldPrefDimension()
  {
    return textfieldprefdimension;
  }
}
