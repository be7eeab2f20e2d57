/*
 * Checks MapCalculator on a hand-built coverage: the linear pixel mapping at, between and beyond
 * its reference points, and the bounds test with its bounds included.
 */
import java.awt.Point;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapCalculatorTest {
	// A map of 10 pixels a degree whose reference points lie inside the image, not at its corners.
	private static MapCalculator calculator() {
		MapCoverages.CoverageInfo c = new MapCoverages().new CoverageInfo();
		c.m_south = 20;
		c.m_north = 50;
		c.m_west = -130;
		c.m_east = -60;
		c.m_pt1x = 100;
		c.m_pt1y = 50;
		c.m_pt1Latitude = 45;
		c.m_pt1Longitude = -120;
		c.m_pt2x = 600;
		c.m_pt2y = 250;
		c.m_pt2Latitude = 25;
		c.m_pt2Longitude = -70;
		return new MapCalculator( c );
	}
	
	@Test
	void getXYMapsLinearlyBetweenTheReferencePoints() {
		MapCalculator calc = calculator();
		assertEquals( new Point( 100, 50 ), calc.GetXY( 45, -120 ) );
		assertEquals( new Point( 600, 250 ), calc.GetXY( 25, -70 ) );
		// x moves 10 pixels for each degree east and y 10 for each degree south, so 35N 95W gives
		// x = 100 + 25*10 = 350 and y = 50 + (35-45)*(-10) = 150.
		assertEquals( new Point( 350, 150 ), calc.GetXY( 35, -95 ) );
		// The mapping extrapolates past the reference points, so the box's northwest corner lands
		// on pixel (0,0).
		assertEquals( new Point( 0, 0 ), calc.GetXY( 50, -130 ) );
	}
	
	@Test
	void isInMapTakesTheBoxWithItsBounds() {
		MapCalculator calc = calculator();
		assertTrue( calc.IsInMap( 35, -95 ) );
		assertTrue( calc.IsInMap( 20, -130 ) );
		assertTrue( calc.IsInMap( 50, -60 ) );
		assertFalse( calc.IsInMap( 19.99, -95 ) );
		assertFalse( calc.IsInMap( 50.01, -95 ) );
		assertFalse( calc.IsInMap( 35, -130.01 ) );
		assertFalse( calc.IsInMap( 35, -59.99 ) );
	}
}
