/*
 * Splits a string at every occurrence of one delimiter character, which defaults to ';'. Call
 * setString, or use the one-argument constructor, and optionally setDelimiter before
 * getStringArray.
 */
package Radioactivity;

public class SplitString
{
  String string;
  char delimiter=';';
  String[] stringarray;

  int[] delimiterposition;
  int numdelimiter;

    public SplitString()
    {
    }

    public SplitString(String mystring)
    {
        string =mystring;
    }

    public void setString(String mystring)
    {
        string=mystring;
    }
    public void setDelimiter(char mydelimiter)
    {
        delimiter = mydelimiter;
    }
    /**
     * Counts the delimiters, records their positions, then cuts the text between them, so n
     * delimiters always give n+1 pieces; with ' ', "a  b" gives "a", "", "b", and an empty string
     * gives one empty piece.
     */
    public String[] getStringArray()
    {
        numdelimiter=0;
        for( int i=0; i<string.length(); i++)
        {
            if (string.charAt(i)==delimiter)
                numdelimiter++;
        }
        delimiterposition = new int[numdelimiter];
        int j=0;
        for( int i=0; i<string.length(); i++)
        {
            if (string.charAt(i)==delimiter)
            {
                delimiterposition[j] = i;
                j++;
            }
        }
        stringarray = new String[numdelimiter+1];
        int istart=0;
        for (int i=0;i<numdelimiter;i++)
        {
            stringarray[i] = string.substring(istart,delimiterposition[i]);
            istart=delimiterposition[i]+1;
        }
        stringarray[numdelimiter] = string.substring(istart,string.length());

        return stringarray;
    }
}
