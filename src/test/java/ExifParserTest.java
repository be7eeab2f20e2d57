/*
 * Reads JPEG fixtures through JpegImageInfo, as the camera-picture job does. The tests check the
 * coordinates and camera tags decoded from both byte orders, with the signs of all four
 * hemispheres, past a following XMP segment and with no GPS block, and they check that reading
 * releases the file.
 */
import java.io.File;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * EXIF blocks of JPEGs written by exiftool, read as Show Map of Camera Pic reads them.
 */
class ExifParserTest {
	private static JpegImageInfo read( String name ) {
		return new JpegImageInfo( new File( "src/test/resources/" + name ) );
	}
	
	@Test
	void motorolaOrderWithNorthAndWest() {
		JpegImageInfo info = read( "camera.jpg" );
		assertTrue( info.isValidCoordinate() );
		// North gives a positive latitude and West a negative longitude, and 1e-9 allows only
		// rounding error.
		assertEquals( 33.66, info.getLatitude(), 1e-9 );
		assertEquals( -117.8, info.getLongitude(), 1e-9 );
		assertEquals( "TestCam", info.getCameraMake() );
		assertEquals( "TC-1", info.getCameraModel() );
		assertEquals( "2026:12:01 10:20:30", info.getDateTime() );
	}
	
	@Test
	void intelOrderWithSouthAndEast() {
		JpegImageInfo info = read( "intel.jpg" );
		assertTrue( info.isValidCoordinate() );
		assertEquals( -33.87, info.getLatitude(), 1e-9 );
		assertEquals( 151.21, info.getLongitude(), 1e-9 );
		assertEquals( "TC-2", info.getCameraModel() );
	}
	
	@Test
	void xmpSegmentAfterTheExifBlockIsPassedOver() {
		JpegImageInfo info = read( "xmp.jpg" );
		assertTrue( info.isValidCoordinate() );
		assertEquals( 33.66, info.getLatitude(), 1e-9 );
		assertEquals( "TC-1", info.getCameraModel() );
	}
	
	@Test
	void readingLeavesNoFileOpen() throws Exception {
		read( "camera.jpg" );
		// On Linux each entry of /proc/self/fd is a link to a file this process holds open, so its
		// canonical path names that file.
		for ( File fd : new File( "/proc/self/fd" ).listFiles() ) {
			assertFalse( fd.getCanonicalPath().endsWith( "camera.jpg" ) );
		}
	}
	
	@Test
	void blockWithoutGpsLeavesTheCoordinateInvalid() {
		JpegImageInfo info = read( "nogps.jpg" );
		assertFalse( info.isValidCoordinate() );
		assertEquals( "TC-3", info.getCameraModel() );
	}
}
