/*
 * Keeps name=value settings in a text file. Saving reads every line, rewrites each line whose name
 * matches with the new value, appends a line if none matched, and then deletes and rewrites the
 * whole file. Loading returns the text after the first "=" on the first matching line and throws
 * Error when no line matches.
 */
package valvinor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Settings are stored one per line as name=value, in UTF-8. The name is the text before the first
 * "=" and is compared case-sensitively.
 */
public class txtSettings {

	/*
	save configuration to file
	*/
	static void SaveSetting( String DBfile, String setName, String setValue )
		throws FileNotFoundException, IOException
    {
		File f = new File( DBfile );
		// A missing file is created empty, so the read below finds no lines and the setting is
		// appended.
		if ( ! f.exists() )
			f.createNewFile();
			
		FileInputStream fis = new FileInputStream(f);
		BufferedReader dis = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
 	
		String sFileCont = "";
		boolean found = false;
		while (dis.ready())
		{
			String sLine  = dis.readLine();
	    	int    iEqSign = sLine.indexOf("=");
 			if (iEqSign != -1)
 			{
				String sName = sLine.substring(0, iEqSign);
				// All lines with this name are replaced, not just the first: with a=1 present
				// twice and value 2, both lines become a=2.
				if (setName.compareTo(sName) == 0)
				{
					sFileCont += setName+"="+setValue+"\n";
					found = true;
				}
	    		else
					sFileCont += sLine+"\n";
	    	}
			else
				sFileCont += sLine+"\n";
		}
		// if setting was not found
		if (!found)
			sFileCont += setName+"="+setValue+"\n";
	
		dis.close();
		f.delete(); // delete old one
		// new
		FileOutputStream fos = new FileOutputStream(DBfile);
		PrintStream ps = new PrintStream(fos, false, "UTF-8");

		ps.print(sFileCont);
		ps.close();
    }

	/*
	load single string configuration from file
	*/
	static String LoadSetting( String DBfile, String setName )
    	throws FileNotFoundException, IOException, Error
	{

       	File f = new File( DBfile );
		// Unlike saving, loading does not create the file, so a missing file raises
		// FileNotFoundException.
		if ( ! f.exists() )
			throw new FileNotFoundException();
			
        FileInputStream fis = new FileInputStream( f );
		BufferedReader dis = new BufferedReader( new InputStreamReader( fis, "UTF-8" ) );
 	
		while (dis.ready())
		{
	    	String sLine  = dis.readLine();
	    	int    iEqSign = sLine.indexOf("=");
	    	if (iEqSign != -1)
	    	{
				String sName = sLine.substring(0, iEqSign);
				if (setName.compareTo( sName ) == 0)
				{
					// Everything after the first "=" is the value, so url=a=b yields a=b and name=
					// yields an empty string.
					String sVal = sLine.substring(iEqSign + 1, sLine.length());
					dis.close();
					return(sVal);
				}
		    }
		}
		dis.close();
		// Error is not a subclass of Exception, so catch (Exception) around a call will not catch
		// a missing setting.
		throw new Error( "Setting not found." );
	}
    
}
