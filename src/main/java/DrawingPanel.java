/*
 * Paints a map image shifted by an offset, with a numbered pin image for each pin whose linked
 * checkbox is selected; SetCenter sets the offset and AddPin registers pins.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class DrawingPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	static final int c_PanelW = 640;
	static final int c_PanelH = 500;
	static final int c_MaxPins = 50;
	static final int c_PinW = 20;
	static final int c_PinH = 20;
	
	/**
	 * Added to map pixel coordinates to get panel coordinates.
	 */
	int  m_offsetX;
	int  m_offsetY;
	Vector m_pins;
	BufferedImage img;

	class PinInfo{
		BufferedImage m_img ;
		JCheckBox     m_checkbox;
		Point         m_pt;
	}
	
	DrawingPanel( BufferedImage img ) {
		this.img = img;
		this.m_pins = new Vector();
	}
	
	void AddPin( 
		int number, 
		int x, 
		int y,
		JCheckBox checkBox
	) {
		PinInfo pinInfo = new PinInfo();
		pinInfo.m_pt = new Point( x, y );

		String filename = "resource/numbers_small/";
		// Zero-pads to two digits: 7 loads "07.png", 12 loads "12.png".
		if ( number < 10 ) {
			filename += "0";
		}
		filename += Integer.toString( number );
		filename += ".png";
		pinInfo.m_img = null;
		try {
			pinInfo.m_img = ImageIO.read( new File( filename ) );
		} catch( IOException ex ) {
			ex.printStackTrace();
		}
		pinInfo.m_checkbox = checkBox;
		
		m_pins.add( pinInfo );
	}
	
	void SetCenter( int x, int y ) {
		// Puts the point at the panel centre, clamped to the image: with width 2000, x 100 gives
		// min(0, 220) = 0, and x 1900 gives max(-1580, 640-2000) = -1360.
		m_offsetX = Math.min( 0, c_PanelW/2 - x );
		m_offsetX = Math.max( m_offsetX, c_PanelW - img.getWidth() );
		
		m_offsetY = Math.min( 0, c_PanelH/2 - y );
		m_offsetY = Math.max( m_offsetY, c_PanelH - img.getHeight() );
	}
	
	public void paintComponent( Graphics g ) {
		super.paintComponent( g );

		g.drawImage( img, m_offsetX, m_offsetY, this);
		
		// Painted last to first, so lower numbers end up on top where pins overlap.
		for ( int i=m_pins.size()-1; i >= 0; i-- ) {
			PinInfo pin = (PinInfo)m_pins.get( i );
			if ( pin.m_checkbox.isSelected() ) {
				// Subtracting half the pin size centres the 20 by 20 image on the point.
				g.drawImage( pin.m_img, pin.m_pt.x+m_offsetX-c_PinW/2, pin.m_pt.y+m_offsetY-c_PinH/2, this );
			}
		}
	}
}
