/*
 * Loads a table of nuclides from a text file found relative to a base URL, one entry per line
 * holding a name, an integer and a half-life separated by single spaces. The constructor does all
 * the reading, and the getters then return the parallel arrays and the count of valid entries. The
 * arrays start with 100 slots and double when full. Read errors are reported on the console, and
 * if reading does not finish the count stays at zero.
 */
package Radioactivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

public class ReadNuclides
{
    URL docbase = null;
    String filename = null;
    /**
     * Parallel arrays where index i of each refers to the same valid input line, for i below
     * numnuclides.
     */
    String[] nuclides = new String[100];
    String[] nuclidenumbersstring = new String[100];
    int[] nuclidenumbers = new int[100];
    double[] halflife = new double[100];
    int numnuclides = 0;

    public ReadNuclides(URL DocBase,String FileName)
    {
        docbase = DocBase;
        filename = FileName;

       try
        {
            // Resolves filename against docbase, so a relative name is looked up beside the base
            // document.
            URL url = new URL(docbase,filename);
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            String inputLine;
            int i=0;
            while ((inputLine = in.readLine()) != null)
            {
                // Doubling when full: on the 101st valid line the arrays grow from 100 to 200
                // slots.
                if ( i == nuclides.length )
                {
                    nuclides = Arrays.copyOf(nuclides, 2*i);
                    nuclidenumbersstring = Arrays.copyOf(nuclidenumbersstring, 2*i);
                    nuclidenumbers = Arrays.copyOf(nuclidenumbers, 2*i);
                    halflife = Arrays.copyOf(halflife, 2*i);
                }
                SplitString ss = new SplitString();
                // Splitting on single spaces means two adjacent spaces yield an empty field, which
                // fails to parse and drops the line.
                ss.setDelimiter(' ');
                ss.setString(inputLine);
                String[] sarray = ss.getStringArray();
                nuclides[i] = sarray[0];
                try
                {
                    nuclidenumbersstring[i] = sarray[1];
                    nuclidenumbers[i] = Integer.parseInt(sarray[1]);
                    halflife[i] = Double.parseDouble(sarray[2]);
                }
                catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
                {
                    System.out.println("Illegal format in input : "+inputLine);
                    // Skipping the increment lets the next line reuse slot i and overwrite the
                    // partial data written for the bad line.
                    continue;
                }
                i++;
            }
            in.close();
            numnuclides = i;
                        
            System.out.println(numnuclides+" number of nuclides found in input file");
        }
        catch (FileNotFoundException e)
        {
            System.out.println("\nERROR ***** File with nuclide data not found ! *****\n");
        }
        catch (Exception e)
        {
            System.out.println("\nERROR ***** Error during reading input file ! *****\n");
        }
    }
    public String[] getNuclides()
    {
        // Returns the whole backing array, of which only the first getNumberofnuclides() entries
        // are valid.
        return nuclides;
    }
    public String[] getNuclidenumbersstring()
    {
        return nuclidenumbersstring;
    }
    public int[] getNuclidenumbers()
    {
        return nuclidenumbers;
    }
    public double[] getHalflife()
    {
        return halflife;
    }
    public int getNumberofnuclides()
    {
        return numnuclides;
    }
}
