/*
 * Reads a tab-separated city list, skipping its header line, into a vector of records that callers
 * index and remove from directly.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Scanner;
import java.util.Vector;

public class BigCities
{
	public Vector m_cityInfo = new Vector();
	
	public class CityInfo {
		String m_name;
		double m_longitude;
		double m_latitude;
		String m_region;
	}
	
	// ---------------------------------------------------------------------------
	BigCities() {

	    //Parse file
		File aFile = new File("resource/300cities.txt"); 
	    try {

	      BufferedReader input = new BufferedReader(new FileReader(aFile));
	      try {
	        // The first line is a header and is never parsed.
	        String aLine = input.readLine();   // skip the first line
	        
	        while (null != (aLine = input.readLine())) {
	            Scanner scanner = new Scanner(aLine);
	            scanner.useDelimiter("\t");
	            CityInfo cityInfo = new CityInfo();

	            // Columns are latitude, longitude, name and region; a missing region becomes
	            // empty, while other missing columns keep 0.0 or null.
	            if ( scanner.hasNext( ) ) { cityInfo.m_latitude = Double.parseDouble( scanner.next() ); }
	            if ( scanner.hasNext( ) ) { cityInfo.m_longitude = Double.parseDouble( scanner.next() ); }
	            if ( scanner.hasNext( ) ) { cityInfo.m_name = scanner.next(); }
	            if ( scanner.hasNext( ) ) { cityInfo.m_region = scanner.next(); }
	            else { cityInfo.m_region = ""; }
	            m_cityInfo.add(cityInfo);
	        }
	      }
	      finally {
	        input.close();
	      }
	    }
	    catch (IOException ex){
	      // A missing or unreadable file is only printed, leaving the list empty or partial.
	      ex.printStackTrace();
	    }
	}

	// ---------------------------------------------------------------------------
	static String getPath() {
		// The same relative path that the constructor reads, resolved against the working
		// directory.
		File aFile = new File("resource/300cities.txt"); 
		return aFile.getPath();
	}
}
