import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test helper: starts ApproxMap as its main() does and works its windows as a user would, finding
 * components by their text and clicking them on the event thread.
 */
class Gui {
	private static ApproxMap s_app;
	
	static ApproxMap app() {
		if ( null == s_app ) {
			ApproxMap.main( new String[0] );
			for ( Frame frame : Frame.getFrames() ) {
				if ( frame instanceof ApproxMap ) {
					s_app = (ApproxMap)frame;
				}
			}
		}
		return s_app;
	}
	
	static Component find( Container root, Predicate<Component> test ) {
		Component[] children = root instanceof JMenu ? ((JMenu)root).getMenuComponents() : root.getComponents();
		for ( Component child : children ) {
			if ( test.test( child ) ) {
				return child;
			}
			if ( child instanceof Container ) {
				Component found = find( (Container)child, test );
				if ( null != found ) {
					return found;
				}
			}
		}
		return null;
	}
	
	// The button, menu item or label that shows exactly this text.
	static Component find( Container root, String text ) {
		return find( root, c -> c instanceof AbstractButton && text.equals( ((AbstractButton)c).getText() ) ||
			c instanceof JLabel && text.equals( ((JLabel)c).getText() ) );
	}
	
	// Clicks without waiting, since the click may open a modal dialog; sync() waits for the rest.
	static void click( Container root, String text ) throws Exception {
		AbstractButton button = (AbstractButton)find( root, text );
		assertNotNull( button, text );
		SwingUtilities.invokeLater( button::doClick );
		sync();
	}
	
	static void sync() throws Exception {
		SwingUtilities.invokeAndWait( () -> { } );
	}
	
	static JDialog dialog() throws Exception {
		for ( int i=0; i<100; i++ ) {
			for ( Window window : Window.getWindows() ) {
				if ( window instanceof JDialog && window.isShowing() ) {
					return (JDialog)window;
				}
			}
			Thread.sleep( 100 );
		}
		return fail( "no dialog opened" );
	}
	
	// Reads and closes the message that the last click showed.
	static String message() throws Exception {
		JDialog dialog = dialog();
		JOptionPane pane = (JOptionPane)find( dialog, c -> c instanceof JOptionPane );
		SwingUtilities.invokeAndWait( dialog::dispose );
		sync();
		return pane.getMessage().toString();
	}
	
	// Answers the file chooser that the last click opened: the file, or Cancel for null.
	static void choose( File file ) throws Exception {
		JFileChooser chooser = (JFileChooser)find( dialog(), c -> c instanceof JFileChooser );
		SwingUtilities.invokeAndWait( () -> {
			if ( null == file ) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile( file );
				chooser.approveSelection();
			}
		} );
		sync();
	}
}
