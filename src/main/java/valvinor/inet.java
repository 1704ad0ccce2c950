/*
 * Fetches URL resources for a Swing interface: it puts an image from a URL on a label, reads a
 * text document into a string, and copies a remote file to disk while reporting percent progress.
 * Errors are printed and stored in the shared static errDesc. The text and file downloads also set
 * the shared iProgress to -1 on any exception, and a completed file download leaves it at 100.
 * Every call writes these same static fields, so they should be read right after the call of
 * interest.
 */
package valvinor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class inet {

	public static String errDesc      = "";
	private static String sUrl      = "";
	private static String sFileName = "";
	private static String sHtmlDoc  = "";
	private static JProgressBar jProgress = null; 
	private static JLabel jLabel  = null; 
	private static boolean success = false; 
	
	public static int iProgress	= 0;

	
	/**
	 * Returns true as soon as the URL parses and the icon is set. ImageIcon does not throw when
	 * the image itself cannot be fetched, so only a malformed URL yields false.
	 */
	public static boolean setNetImgToLabel(String imgUrl,JLabel lbl) {
		
		try
		{
			URL where = new URL ( imgUrl );
			ImageIcon i = new ImageIcon ( where );
			lbl.setIcon(i);
			return true;
		}
		catch(MalformedURLException e)
		{
			System.out.println("err: "+ e.toString());
			errDesc = "err: "+ e.toString();
		}
		return false;
	}
	

	/**
	 * Downloads the document at the given URL as text.
	 * On failure returns the error description instead.
	 */
	public static String getHtmlToString(String strUrl) {
		
		try
		{
			String htmlDoc = "";
			URL url = null;
			try
			{
				url = new URL(strUrl);
			}
			catch(MalformedURLException e)
			{
				System.out.println("err: "+ e.toString());
				errDesc = "err: "+ e.toString();
				// The error text is returned in place of the document, so callers can tell failure
				// from content only by the leading "err: " prefix.
				return "err: "+ e.toString();
			}
			
			URLConnection connection = url.openConnection();
			connection.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686;)" );  
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686;)" );
			
		    InputStream is = connection.getInputStream();
		    // No charset is given, so the platform default charset decodes the bytes.
		    InputStreamReader inr = new InputStreamReader ( is );
		    BufferedReader br = new BufferedReader(inr);
		    
		    String line = br.readLine();
		    while (line != null)
		    {
		        // readLine strips line endings and each line gains a \n, so CRLF endings become \n
		        // and the result ends with a newline. An empty body gives an empty string.
		        htmlDoc += line + "\n";
		        line = br.readLine();
		    }
		    br.close();
		    inr.close();
			is.close();
		    
		    return htmlDoc;
		}
		catch (Exception e)
		{
			System.out.println("err: "+ e.toString());
			errDesc = "err: "+ e.toString();
			// Only the failure path touches iProgress here, so a successful read leaves it as the
			// previous call set it.
			iProgress = -1;
			return "err: "+ e.toString();
		}
	}
	
	/**
	 * Downloads the given URL into a file, reporting progress
	 * in iProgress and the optional progress bar.
	 */
	public static boolean getHTTPfile(String strUrl, String fileName, JProgressBar jProgress) {
		
		try
		{
			URL url = null;
			try
			{
				url = new URL(strUrl);
			}
			catch(MalformedURLException e)
			{
				System.out.println("err: "+ e.toString());
				errDesc = "err: "+ e.toString();
				return false;
			}
			
			URLConnection connection = url.openConnection();
			connection.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686;)" );  
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686;)" );
			
			// get message body length
			int sourceLen = connection.getContentLength();
			// Progress is a percentage, so the bar is scaled to 0..100 and reset before any byte
			// arrives.
			iProgress = 0;
			if (jProgress != null)
			{
				jProgress.setMaximum(100);
				jProgress.setValue(0);
			}
			int b, curByte;
			
			File dest = new File ( fileName );
			if (dest != null)
			{
				InputStream is = connection.getInputStream();
				FileOutputStream destFile =  new FileOutputStream( dest );
				curByte = 0;
				// Reads and writes one byte per call, updating the percentage after each byte.
				while ((b = is.read()) != -1) 
			    {
					curByte++;
			        destFile.write( b );
			        // Multiplying before dividing keeps integer precision: 500 of 2000 bytes gives
			        // 500 * 100 / 2000 = 25. The product is a long so that large files don't overflow,
			        // and without a content length the progress stays 0 until the end.
			        if (sourceLen > 0)
			        	iProgress = (int) (curByte * 100L / sourceLen);
			        if (jProgress != null)
			        	jProgress.setValue(iProgress);
			    } 
				destFile.close();
				is.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("err: "+ e.toString());
			errDesc = "err: "+ e.toString();
			iProgress = -1;
			return false;
		}
		
		// Reached only when no exception occurred, so 100 marks success even when the content
		// length was unknown.
		iProgress = 100;
		return true;
	}

	
}
