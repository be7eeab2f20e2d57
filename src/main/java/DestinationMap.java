/*
 * Shows a map image in a fixed-size window with numbered, checkable pins for a list of
 * coordinates, plus buttons that check or uncheck every pin and save the map or the checked list.
 * Callers set a coverage first, then add coordinates, which become map pixel points, then call
 * showMap once to load the image, build the DrawingPanel and place every control by absolute
 * position. Each shown pin's JCheckBox is handed to the panel, so that checkbox alone decides
 * whether the pin is painted and whether it is saved. The listeners only change checkbox state or
 * repaint.
 */
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class DestinationMap {
	JFrame   m_frame;
	/**
	 * Raw Vector of the inner PinInfo, in insertion order; the first entry sets the map centre,
	 * the label text and the window title suffix.
	 */
	Vector   m_pins;
	/**
	 * Must be set through setCoverage before addCoordinate or showMap, since both read it.
	 */
	MapCoverages.CoverageInfo m_coverage;
	/**
	 * Null until showMap creates it; the action listeners read it, so they only work once showMap
	 * has run.
	 */
	DrawingPanel m_drawing_panel;
	
	public DestinationMap( int x, int y ) { 
		m_drawing_panel = null;
		m_pins = new Vector();
		
		m_frame = new JFrame( "Map" );
		// The 1000 by 600 window fits the 640-wide panel plus two 180-wide columns of controls to
		// its right.
		m_frame.setBounds(x, y, 1000, 600);
		m_frame.setVisible( true );
		Container content = m_frame.getContentPane();
		// With a null layout, each component below appears only where its explicit bounds put it.
		content.setLayout(null);
		
		// A missing icon only prints a stack trace; the window is still built.
		try {
			final String c_IconFile = "resource/icon.png";
			Image img = ImageIO.read( new File( c_IconFile ) );
			m_frame.setIconImage(img);
		} catch( IOException ex ) {
			System.out.println( "Exception DestinationMap()..." );
			ex.printStackTrace();
		}
	}
	
	void setCoverage( MapCoverages.CoverageInfo coverage ) {
		m_coverage = coverage;
	}
	
	void addCoordinate( 
		double  latitude, 
		double  longitude,
		String  desc
	) {
		// Each point is converted when it is added, using the coverage current at that moment.
		MapCalculator calc = new MapCalculator( m_coverage );
		PinInfo pinInfo = new PinInfo();
		// The point is in full-map pixel coordinates; the panel offset is added later for the
		// visibility test and for painting.
		pinInfo.m_pt = calc.GetXY( latitude, longitude );
		pinInfo.m_desc = desc;
		m_pins.add( pinInfo );
	}
	
	void showMap() {
		String filename = "resource/map/";
		filename += m_coverage.m_filename;
		BufferedImage img = null;
		// On a read failure img stays null and is still passed to the panel.
		try {
			img = ImageIO.read( new File( filename ) );
		} catch( IOException ex ) {
			System.out.println( "Exception showMap() read map image..." );
			ex.printStackTrace();
		}
		
		// The panel is created only once, so its image comes from the first call.
		if ( null == m_drawing_panel ) {
			m_drawing_panel = new DrawingPanel( img );
		}
		String desc = "";
		if ( m_pins.size() > 0 ) {
			PinInfo pin = (PinInfo)m_pins.get( 0 );
			desc = pin.m_desc;
			
			// Centres the view on the first pin; SetCenter clamps the offset to the image.
			m_drawing_panel.SetCenter( pin.m_pt.x, pin.m_pt.y );
		}
		
		Container content = m_frame.getContentPane();
		int button_height = 28;
		int height = 20;
		int width = 180;
		JLabel label = new JLabel( desc );
		final int c_TextW = 540;
		final int c_TextH = height;
		// The label sits directly under the 640 by 500 panel, at y 500.
		Rectangle labelRect = new Rectangle( 0, DrawingPanel.c_PanelH, c_TextW, c_TextH );
		label.setBounds( labelRect );
		content.add( label );
		
		// The buttons form a 2 by 2 grid right of the label: Check All at (640, 500), Uncheck All
		// at (820, 500), and the two save buttons 28 pixels lower at y 528.
		JButton checkAllButton = new JButton( "Check All" );
		final int c_CheckAllX = DrawingPanel.c_PanelW;
		final int c_CheckAllY = DrawingPanel.c_PanelH;
		final int c_CheckAllW = width;
		final int c_CheckAllH = button_height;  
		Rectangle checkAllRect = new Rectangle( c_CheckAllX, c_CheckAllY, c_CheckAllW, c_CheckAllH);
		checkAllButton.setBounds( checkAllRect );
		
		// One listener class serves both buttons; m_check picks the state applied to every pin.
		ActionCheckAll actionCheckAll  = new ActionCheckAll();
		actionCheckAll.m_check = true;
		checkAllButton.addActionListener( actionCheckAll );
		content.add( checkAllButton );
		
		JButton uncheckAllButton = new JButton( "Uncheck All" );
		final int c_UncheckAllX = DrawingPanel.c_PanelW + c_CheckAllW;
		final int c_UncheckAllY = DrawingPanel.c_PanelH;
		final int c_UncheckAllW = width;
		final int c_UncheckAllH = button_height;
		Rectangle uncheckAllRect = new Rectangle(c_UncheckAllX, c_UncheckAllY, c_UncheckAllW, c_UncheckAllH);
		uncheckAllButton.setBounds( uncheckAllRect );
		
		ActionCheckAll actionUncheckAll  = new ActionCheckAll();
		actionUncheckAll.m_check = false;
		uncheckAllButton.addActionListener( actionUncheckAll );
		content.add( uncheckAllButton );
		
		JButton saveImageButton = new JButton( "Save Map as Picture" );
		final int c_SaveImageX = DrawingPanel.c_PanelW;
		final int c_SaveImageY = DrawingPanel.c_PanelH + c_CheckAllH;
		final int c_SaveImageW = width;
		final int c_SaveImageH = button_height;  
		Rectangle saveImageRect = new Rectangle(c_SaveImageX, c_SaveImageY, c_SaveImageW, c_SaveImageH);
		saveImageButton.setBounds( saveImageRect );

		saveImageButton.addActionListener( new ActionSaveAsImage() );
		content.add( saveImageButton );
		
		JButton saveTextButton = new JButton( "Save Checked City List" );
		final int c_SaveTextX = DrawingPanel.c_PanelW + c_SaveImageW;
		final int c_SaveTextY = DrawingPanel.c_PanelH + c_CheckAllH;
		final int c_SaveTextW = width;
		final int c_SaveTextH = button_height;  
		Rectangle saveTextRect = new Rectangle(c_SaveTextX, c_SaveTextY, c_SaveTextW, c_SaveTextH);
		saveTextButton.setBounds( saveTextRect );

		saveTextButton.addActionListener( new ActionSaveAsText() );
		content.add( saveTextButton );
		
		if ( m_pins.size() > 0 ) {
			PinInfo pin = (PinInfo)m_pins.get( 0 );
			String title = m_frame.getTitle();
			title += " - ";
			title += pin.m_desc;
			m_frame.setTitle( title );
		}
		
		int number = 1;
		// number counts only pins that received a checkbox, so labels and pin images stay
		// consecutive when off-panel pins are skipped.
		for ( int i=0; i<m_pins.size(); i++ ) {
			PinInfo pinInfo = (PinInfo)m_pins.get( i );
			// A pin is shown only if its shifted point lies in the panel, excluding 0 and
			// including the width or height, and only until c_MaxPins pins have been placed.
			if ( 0 < m_drawing_panel.m_offsetX + pinInfo.m_pt.x &&
				 m_drawing_panel.m_offsetX + pinInfo.m_pt.x <= DrawingPanel.c_PanelW &&
				 0 < m_drawing_panel.m_offsetY + pinInfo.m_pt.y &&
				 m_drawing_panel.m_offsetY + pinInfo.m_pt.y <= DrawingPanel.c_PanelH &&
				 number <= DrawingPanel.c_MaxPins ) {
				
				String strLabel = Integer.toString( number );
				strLabel += ": ";
				strLabel += pinInfo.m_desc;
				JCheckBox checkBox = new JCheckBox( strLabel );
				final int c_CheckboxW = 180;
				final int c_CheckboxH = 20;
				int left = DrawingPanel.c_PanelW;
				// Checkboxes fill two columns of c_MaxPins/2 rows; with 50, number 25 lands at
				// left 640, top 480, and number 26 wraps to left 820, top 20*25 - 20*50/2 = 0.
				int top = c_CheckboxH * (number-1);
				if ( number > DrawingPanel.c_MaxPins/2 ) {
					left += c_CheckboxW;
					top -= c_CheckboxH * DrawingPanel.c_MaxPins/2;
				}
				Rectangle checkBoxRect = new Rectangle( left, top, c_CheckboxW, c_CheckboxH );
				checkBox.setBounds( checkBoxRect );
				// Every pin starts checked, so it is drawn.
				checkBox.setSelected( true );
				// Toggling only repaints; the panel reads the checkbox state while painting.
				checkBox.addActionListener( new ActionShowMap() );
				content.add( checkBox );

				// The same checkbox object is stored in the panel's pin, which links the two.
				m_drawing_panel.AddPin( number, pinInfo.m_pt.x, pinInfo.m_pt.y, checkBox );
				
				number ++;
			}
		}
		
		Rectangle panelRect = new Rectangle( 0, 0, DrawingPanel.c_PanelW, DrawingPanel.c_PanelH );
		m_drawing_panel.setBounds( panelRect );
		content.add( m_drawing_panel );
		
		content.repaint();
	}
	
	/**
	 * Holds a description and its pixel point on the full map.
	 */
	class PinInfo{
		String m_desc;
		Point  m_pt;
	}
	
	private class ActionShowMap implements ActionListener{
		public void actionPerformed( ActionEvent e ) {
			Container content = m_frame.getContentPane();
			content.repaint();
		}
	}
	
	private class ActionCheckAll implements ActionListener{
		public boolean m_check;
		public ActionCheckAll(){
		}
		
		public void actionPerformed( ActionEvent e ) {
			// Walks the panel's pins, so only pins that received a checkbox are changed.
			for ( int i=0; i<m_drawing_panel.m_pins.size(); i++ ) {
				DrawingPanel.PinInfo pin = (DrawingPanel.PinInfo)m_drawing_panel.m_pins.get( i );
				pin.m_checkbox.setSelected( m_check );
			}
			
			Container content = m_frame.getContentPane();
			content.repaint();
		}
	}
	
	private class ActionSaveAsImage implements ActionListener{
		public ActionSaveAsImage() {
		}

		public void actionPerformed( ActionEvent e ) {
			final JFileChooser chooser = new JFileChooser();
			// Cancel or error (anything but APPROVE_OPTION) returns without writing.
			if ( JFileChooser.APPROVE_OPTION != chooser.showSaveDialog( m_frame ) ) {
				return;
			}

			File file = chooser.getSelectedFile();
			final int len = file.getPath().length();
			// The check ignores case: "map" becomes "map.png", while "Map.PNG" is kept unchanged.
			String extension = file.getPath().substring( len-4 ).toLowerCase();
			if ( 0 != extension.compareToIgnoreCase( ".png" ) ) {
				String full_path = file.getPath();
				full_path += ".png";
				file = new File( full_path );
			}
			
			RenderedImage rendImage = myCreateImage();
			try {
				ImageIO.write( rendImage, "png", file );
			} catch( IOException ex ) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog( m_frame, "The picture could not be saved..." );
			}

			return;
		}
		
		/**
		 * Paints the panel straight into a 640 by 500 RGB buffer, so the picture holds the shifted
		 * map and checked pins but none of the Swing controls.
		 */
		public RenderedImage myCreateImage() {
			BufferedImage bufferedImage = new BufferedImage( DrawingPanel.c_PanelW, DrawingPanel.c_PanelH, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2d = bufferedImage.createGraphics();
			m_drawing_panel.paintComponent( g2d );
			g2d.dispose();
			return bufferedImage;
		}
	}
	
	private class ActionSaveAsText implements ActionListener{
		public ActionSaveAsText() {
		}
		
		public void actionPerformed( ActionEvent e ) {
			final JFileChooser chooser = new JFileChooser();
			if ( JFileChooser.APPROVE_OPTION != chooser.showSaveDialog( m_frame ) ) {
				return;
			}
			
			File file = chooser.getSelectedFile();
			final int len = file.getPath().length();
			String extension = file.getPath().substring( len-4 ).toLowerCase();
			if ( 0 != extension.compareToIgnoreCase( ".txt" ) ) {
				String full_path = file.getPath();
				full_path += ".txt";
				file = new File( full_path );
			}
			
			// Try-with-resources closes the writer even when a write fails.
			try ( FileWriter writer = new FileWriter( file ) ) {
				for ( int i=0; i<m_drawing_panel.m_pins.size(); i++ ) {
					DrawingPanel.PinInfo pin = (DrawingPanel.PinInfo)m_drawing_panel.m_pins.get( i );
					JCheckBox checkBox = pin.m_checkbox;
					if ( checkBox.isSelected() ) {
						// Each line is the checkbox text, the pin number, ": " and the
						// description, ended by CRLF.
						writer.write( checkBox.getText() );
						writer.write( "\r\n" );
					}
				}
			} catch( IOException ex ) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog( m_frame, "The list could not be saved..." );
			}
			
			return;
		}
	}
}
