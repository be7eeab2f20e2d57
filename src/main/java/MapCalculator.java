import java.awt.Point;

/**
 * Converts a latitude and longitude to pixels of a coverage's map image, linearly between the
 * coverage's two reference points.
 */
class MapCalculator {
	MapCoverages.CoverageInfo m_coverage;
	
	MapCalculator( MapCoverages.CoverageInfo coverage ) {
		m_coverage = coverage;
	}
	
	/**
	 * x follows the longitude and y the latitude. For reference points (0,0) at 50N 125W and
	 * (2950,1300) at 24N 66W, 37N 95.5W gives (1475,650).
	 */
	Point GetXY( double latitude, double longitude ) {
		MapCoverages.CoverageInfo c = m_coverage;
		double x = c.m_pt1x + ( longitude - c.m_pt1Longitude ) * ( c.m_pt2x - c.m_pt1x ) / ( c.m_pt2Longitude - c.m_pt1Longitude );
		double y = c.m_pt1y + ( latitude - c.m_pt1Latitude ) * ( c.m_pt2y - c.m_pt1y ) / ( c.m_pt2Latitude - c.m_pt1Latitude );
		return new Point( (int)Math.round( x ), (int)Math.round( y ) );
	}
	
	/**
	 * Whether the point lies in the coverage's box, bounds included.
	 */
	boolean IsInMap( double latitude, double longitude ) {
		return latitude >= m_coverage.m_south && latitude <= m_coverage.m_north &&
			longitude >= m_coverage.m_west && longitude <= m_coverage.m_east;
	}
}
