import javax.swing.JFrame;

/**
 * Preferences window that the Mac application menu's Preferences item opens. ApproxMap keeps no
 * settings, so the window is empty.
 */
public class PrefPane extends JFrame
{
	private static final long serialVersionUID = 1L;
	
	public PrefPane() {
		super( "ApproxMap Preferences" );
		setSize( 240, 120 );
	}
}
