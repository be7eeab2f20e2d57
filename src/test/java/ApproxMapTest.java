/*
 * Drives the main window through Gui, which starts ApproxMap once for the whole test run and finds
 * components by their shown text. The tests check the window's title, its controls, its default
 * map choice and its menu shortcuts, then the About message and the hand-off of the city list to
 * an outside editor.
 */
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApproxMapTest {
	@Test
	void mainWindowShowsItsControlsAndMenus() throws Exception {
		ApproxMap app = Gui.app();
		assertEquals( "ApproxMap", app.getTitle() );
		String[] texts = { "U.S. Map", "World Map", "Latitude", "Longitude", "Show Map", "City/Landmark",
			"Find It", "Show Map of Camera Pic", "About...", "Edit City List" };
		for ( String text : texts ) {
			assertTrue( Gui.find( app, text ).isShowing(), text );
		}
		assertTrue( ((JRadioButton)Gui.find( app, "World Map" )).isSelected() );
		
		assertEquals( "File", app.getJMenuBar().getMenu( 0 ).getText() );
		assertEquals( "Edit", app.getJMenuBar().getMenu( 1 ).getText() );
		// This is the platform's menu shortcut modifier, Ctrl or Command, so the expected
		// keystrokes hold on every platform.
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		assertEquals( KeyStroke.getKeyStroke( KeyEvent.VK_O, mask ), ((JMenuItem)Gui.find( app, "Open..." )).getAccelerator() );
		assertEquals( KeyStroke.getKeyStroke( KeyEvent.VK_A, mask ), ((JMenuItem)Gui.find( app, "Select All" )).getAccelerator() );
		assertNull( ((JMenuItem)Gui.find( app, "Save As..." )).getAccelerator() );
		
		// Open... shows a modal file chooser, and cancelling it keeps a leftover dialog from being
		// picked up by a later test's dialog lookup.
		Gui.click( app, "Open..." );
		Gui.choose( null );
	}
	
	@Test
	void aboutButtonShowsTheVersion() throws Exception {
		Gui.click( Gui.app(), "About..." );
		assertEquals( "ApproxMap Ver.1.1.0\n(C) 2011 Example Works", Gui.message() );
	}
	
	// The build puts src/test/bin, whose notepad.exe keeps its arguments, first on PATH.
	@Test
	void editCityListHandsTheListToNotepad() throws Exception {
		File args = new File( "target/notepad-args.txt" );
		// Deleting the file first means the wait below only ends on the file that this click
		// writes.
		args.delete();
		Gui.click( Gui.app(), "Edit City List" );
		// Polls up to 100 times, 100 ms apart, so about ten seconds, for the outside program to
		// write its arguments.
		for ( int i=0; i<100 && !args.exists(); i++ ) {
			Thread.sleep( 100 );
		}
		assertEquals( "\"resource/300cities.txt\"\n", Files.readString( args.toPath() ) );
	}
}
