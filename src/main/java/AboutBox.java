import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * About window that the Mac application menu's About item opens. It shows the name, version and
 * copyright that the About... button shows.
 */
public class AboutBox extends JFrame
{
	private static final long serialVersionUID = 1L;
	
	public AboutBox() {
		super( "About ApproxMap" );
		Container content = getContentPane();
		content.setLayout( new GridLayout( 2, 1 ) );
		content.add( new JLabel( "ApproxMap Ver.1.1.0", JLabel.CENTER ) );
		content.add( new JLabel( "(C) 2011 Example Works", JLabel.CENTER ) );
		setSize( 240, 120 );
	}
}
