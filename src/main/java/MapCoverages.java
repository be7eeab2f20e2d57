/*
 * Builds an in-memory table of map coverages from the tab-separated file resource/coverage.txt,
 * resolved against the working directory. The constructor discards the first line, splits each
 * later line with the local Scanner and adds one CoverageInfo per line, in file order, to
 * m_coverageInfo. Fields are read by position, so the file's column order must match the
 * assignment order below.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class MapCoverages
{
	/**
	 * One row of the coverage file: width and height, the south/north/west/east bounds, and two
	 * reference points that each pair pixel coordinates with a latitude and longitude.
	 */
	public class CoverageInfo
	{
		int m_type;
		String m_filename;
		int m_width;
		int m_height;
		double m_degree;
		double m_south;
		double m_north;
		double m_west;
		double m_east;
		int m_pt1x;
		int m_pt1y;
		double m_pt1Latitude;
		double m_pt1Longitude;
		int m_pt2x;
		int m_pt2y;
		double m_pt2Latitude;
		double m_pt2Longitude;
	};
	
	/**
	 * Holds CoverageInfo elements in file order; it stays empty when the file cannot be opened.
	 */
	public Vector m_coverageInfo;
	MapCoverages()
	{
		m_coverageInfo = new Vector();
		File aFile = new File("resource/coverage.txt");
		try{
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String aLine;
				// Data rows start on the second line.
				input.readLine(); // skip first line
				while(null != (aLine = input.readLine()) ) {
					Scanner scanner = new Scanner(aLine);
					// Only the first character of the delimiter is compared, so tabs are the
					// single column separator.
					scanner.useDelimiter("\t");
					CoverageInfo coverageInfo = new CoverageInfo();
					if ( scanner.hasNext() ){
						// A non-numeric field throws NumberFormatException, which is not caught
						// here and leaves the constructor.
						coverageInfo.m_type = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_filename  = scanner.next();
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_width = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_height = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_degree = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_south = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_north = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_west = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_east = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt1x = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt1y = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt1Latitude = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt1Longitude = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt2x = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt2y = Integer.parseInt(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt2Latitude = Double.parseDouble(scanner.next());
					}
					if ( scanner.hasNext() ){
						coverageInfo.m_pt2Longitude = Double.parseDouble(scanner.next());
					}
					m_coverageInfo.add( coverageInfo );
				}
			} finally {
				// Closing in finally releases the reader even when parsing throws.
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}	
}
