/*
 * Runs the map jobs as a user would through Gui. Each test types coordinates or a city into the
 * main window and clicks Show Map, Find It or Show Map of Camera Pic. It then reads the map window
 * that ApproxMap keeps in m_map, with its pins and scroll offsets, and saves its picture or
 * checked list through the file chooser. All tests share the one main window, so a shown map stays
 * until a later job replaces it.
 */
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The map jobs of the main window and the map window, on resource/'s maps and cities.
 */
class MapJobsTest {
	private static final int c_Red = 0xff0000;
	
	// The main window's text fields in order: latitude, longitude, city name.
	private static void type( int field, String text ) throws Exception {
		// The components are read off the event thread and then counted on it. n grows only on
		// text fields, so in content-pane order field 0 is the latitude, 1 the longitude and 2 the
		// city name.
		Component[] fields = Gui.app().getContentPane().getComponents();
		SwingUtilities.invokeAndWait( () -> {
			int n = 0;
			for ( Component c : fields ) {
				if ( c instanceof JTextField && n++ == field ) {
					((JTextField)c).setText( text );
				}
			}
		} );
	}
	
	private static void showMap( String mapType, String latitude, String longitude ) throws Exception {
		Gui.click( Gui.app(), mapType );
		type( 0, latitude );
		type( 1, longitude );
		Gui.click( Gui.app(), "Show Map" );
	}
	
	private static DestinationMap map() {
		return Gui.app().m_map;
	}
	
	// The shown pin whose checkbox label ends with the name, or null.
	private static DrawingPanel.PinInfo pin( String name ) {
		Vector pins = map().m_drawing_panel.m_pins;
		for ( int i=0; i<pins.size(); i++ ) {
			DrawingPanel.PinInfo pin = (DrawingPanel.PinInfo)pins.get( i );
			// Matching the ": " + name suffix skips the running number, and a name does not match
			// a longer label, such as one with coordinates after it.
			if ( pin.m_checkbox.getText().endsWith( ": " + name ) ) {
				return pin;
			}
		}
		return null;
	}
	
	// The pin's colour in the saved picture.
	private static int colour( BufferedImage image, DrawingPanel.PinInfo pin ) {
		DrawingPanel panel = map().m_drawing_panel;
		// Adding the panel's offsets turns the pin's map point into a pixel of the saved 640x500
		// view, and the mask drops alpha.
		return image.getRGB( pin.m_pt.x + panel.m_offsetX, pin.m_pt.y + panel.m_offsetY ) & 0xffffff;
	}
	
	private static File save( String button, File file ) throws Exception {
		Gui.click( map().m_frame, button );
		Gui.choose( file );
		return file;
	}
	
	@Test
	void showMapTakesTheFirstMapOfTheChosenTypeThatHoldsThePoint() throws Exception {
		showMap( "World Map", "33.66", "-117.8" );
		DestinationMap world = map();
		assertEquals( "Map - 33.66, -117.8", world.m_frame.getTitle() );
		assertEquals( 3600, world.m_drawing_panel.img.getWidth() );
		DrawingPanel.PinInfo first = pin( "33.66, -117.8" );
		assertEquals( "1: 33.66, -117.8", first.m_checkbox.getText() );
		// scrolled so that the point lies in the middle of the 640x500 panel
		assertEquals( 320, first.m_pt.x + world.m_drawing_panel.m_offsetX );
		assertEquals( 250, first.m_pt.y + world.m_drawing_panel.m_offsetY );
		assertTrue( pin( "Los Angeles" ).m_checkbox.isShowing() );
		assertTrue( pin( "Tijuana, Mexico" ).m_checkbox.isShowing() );
		assertNull( pin( "Honolulu" ) );
		
		showMap( "U.S. Map", "33.66", "-117.8" );
		DestinationMap us = map();
		// Showing a new map disposes of the old window and opens the new one where the old one
		// stood.
		assertFalse( world.m_frame.isDisplayable() );
		assertEquals( world.m_frame.getLocation(), us.m_frame.getLocation() );
		assertEquals( 2950, us.m_drawing_panel.img.getWidth() );
		assertEquals( 320, pin( "33.66, -117.8" ).m_pt.x + us.m_drawing_panel.m_offsetX );
		
		showMap( "U.S. Map", "48.86", "2.35" );
		assertEquals( "The location is out of map... try world map...", Gui.message() );
		// Paris lies outside the U.S. coverage, so only a message appears and the last map stays.
		assertSame( us, map() );
	}
	
	@Test
	void findItPutsTheCityFirstAndOnlyOnce() throws Exception {
		type( 2, "los angeles" );
		Gui.click( Gui.app(), "Find It" );
		assertEquals( "Map - Los Angeles 34.05, -118.24", map().m_frame.getTitle() );
		assertEquals( "1: Los Angeles 34.05, -118.24", pin( "Los Angeles 34.05, -118.24" ).m_checkbox.getText() );
		// The found city's pin comes first with its coordinates, and the city's plain list pin is
		// dropped.
		assertNull( pin( "Los Angeles" ) );
		
		type( 2, "Atlantis" );
		Gui.click( Gui.app(), "Find It" );
		assertEquals( "Entered city was not found. (ApproxMap has only 500 cities' info.)", Gui.message() );
	}
	
	@Test
	void cameraPicShowsWhereThePictureWasTaken() throws Exception {
		Gui.click( Gui.app(), "Show Map of Camera Pic" );
		Gui.choose( new File( "src/test/resources/camera.jpg" ).getAbsoluteFile() );
		DestinationMap shown = map();
		// The title joins the file name, the camera make and model, and the picture's EXIF date
		// before the coordinates.
		assertEquals( "Map - (camera.jpg, TestCam TC-1, 2026:12:01 10:20:30) 33.66, -117.8", shown.m_frame.getTitle() );
		
		Gui.click( Gui.app(), "Show Map of Camera Pic" );
		Gui.choose( new File( "src/test/resources/nogps.jpg" ).getAbsoluteFile() );
		assertEquals( "The selected file does not have GPS info...", Gui.message() );
		
		Gui.click( Gui.app(), "Show Map of Camera Pic" );
		Gui.choose( null );
		// Cancelling the chooser leaves the shown map in place.
		assertSame( shown, map() );
	}
	
	@Test
	void savedPictureShowsTheCheckedPins( @TempDir File dir ) throws Exception {
		showMap( "World Map", "33.66", "-117.8" );
		DrawingPanel.PinInfo chicago = pin( "Chicago" );
		
		save( "Save Map as Picture", new File( dir, "all" ) );
		// A name without an extension gets .png added, while a name that already ends in .png, as
		// below, is read back as given.
		BufferedImage all = ImageIO.read( new File( dir, "all.png" ) );
		assertEquals( 640, all.getWidth() );
		assertEquals( 500, all.getHeight() );
		assertEquals( c_Red, colour( all, chicago ) );
		
		// Clicking the pin's checkbox unchecks it, so Chicago drops out of the picture while the
		// typed point stays red.
		Gui.click( map().m_frame, chicago.m_checkbox.getText() );
		BufferedImage some = ImageIO.read( save( "Save Map as Picture", new File( dir, "some.png" ) ) );
		assertTrue( c_Red != colour( some, chicago ) );
		assertEquals( c_Red, colour( some, pin( "33.66, -117.8" ) ) );
	}
	
	@Test
	void savedListHoldsTheCheckedLabels( @TempDir File dir ) throws Exception {
		showMap( "World Map", "33.66", "-117.8" );
		Vector pins = map().m_drawing_panel.m_pins;
		Gui.click( map().m_frame, "Uncheck All" );
		Gui.click( map().m_frame, "1: 33.66, -117.8" );
		Gui.click( map().m_frame, pin( "Chicago" ).m_checkbox.getText() );
		save( "Save Checked City List", new File( dir, "list" ) );
		// The file holds one line per checked pin in list order, each ended by CRLF, and the name
		// got .txt added.
		assertEquals( "1: 33.66, -117.8\r\n" + pin( "Chicago" ).m_checkbox.getText() + "\r\n",
			Files.readString( new File( dir, "list.txt" ).toPath() ) );
		
		Gui.click( map().m_frame, "Check All" );
		for ( int i=0; i<pins.size(); i++ ) {
			assertTrue( ((DrawingPanel.PinInfo)pins.get( i )).m_checkbox.isSelected() );
		}
	}
}
