import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.apple.eawt.Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The Mac application menu's items, delivered through the stand-in as the Mac menu would.
 */
class MacMenuTest {
	@Test
	void aboutAndPreferencesOpenTheirWindows() throws Exception {
		ApproxMap app = Gui.app();
		SwingUtilities.invokeAndWait( () -> Application.getApplication().about() );
		assertTrue( app.aboutBox.isShowing() );
		assertTrue( Gui.find( app.aboutBox, "ApproxMap Ver.1.1.0" ).isShowing() );
		
		SwingUtilities.invokeAndWait( () -> Application.getApplication().preferences() );
		assertTrue( app.prefs.isShowing() );
	}
	
	@Test
	void quitEndsTheProcess() throws Exception {
		Process process = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java",
			"-cp", System.getProperty( "java.class.path" ), "MacMenuTest" )
			.redirectErrorStream( true ).redirectOutput( new File( "target/quit.log" ) ).start();
		assertTrue( process.waitFor( 60, TimeUnit.SECONDS ) );
		assertEquals( 0, process.exitValue() );
	}
	
	// The program of quitEndsTheProcess: starts ApproxMap, then chooses Quit in the Mac menu.
	public static void main( String[] args ) throws Exception {
		Gui.app();
		SwingUtilities.invokeAndWait( () -> Application.getApplication().quit() );
	}
}
