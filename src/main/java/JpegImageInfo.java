/*
 * Opens a JPEG file with ImageIO, finds the raw EXIF segment in the reader's image metadata tree
 * and hands its bytes to an ExifParser, whose results the getters pass through. If any step fails,
 * the parser built from null stays, so the getters report empty strings and an invalid coordinate.
 */
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

class JpegImageInfo {
	/**
	 * Replaced only when an EXIF segment is found.
	 */
	private ExifParser m_parser = new ExifParser( null );
	
	double getLatitude() {
		return m_parser.getLatitude();
	}
	
	double getLongitude() {
		return m_parser.getLongitude();
	}
	
	String getCameraMake() {
		return m_parser.getCameraMake();
	}
	
	String getCameraModel() {
		return m_parser.getCameraModel();
	}
	
	String getDateTime() {
		return m_parser.getDateTime();
	}
	
	boolean isValidCoordinate() {
		return m_parser.isValidCoordinate();
	}
	
	JpegImageInfo( File file ) {
		ImageInputStream iis = null;
		try {
			iis = ImageIO.createImageInputStream( file );
		} catch( IOException ex ) {
			ex.printStackTrace();
			return;
		}

		Iterator iter = ImageIO.getImageReadersByFormatName( "jpeg" );
		// Uses the first JPEG reader that ImageIO returns.
		ImageReader reader = (ImageReader)iter.next();
		reader.setInput( iis );
		try {
			IIOMetadata metadata = reader.getImageMetadata( 0 );
			
			// The tree is taken in the first format the metadata lists, and the code expects the
			// root's second child to hold the marker segments as its children.
			String[] names = metadata.getMetadataFormatNames();
			if ( null == names ) {
				return ;
			}
			if ( 0 == names.length ) {
				return ;
			}
			
			IIOMetadataNode rootNode = (IIOMetadataNode)metadata.getAsTree( names[0] );
			if ( null == rootNode ) {
				return ;
			}
			
			IIOMetadataNode firstChild = (IIOMetadataNode)rootNode.getFirstChild();
			if ( null == firstChild ) {
				return ;
			}
			
			IIOMetadataNode secondChild = (IIOMetadataNode)firstChild.getNextSibling();
			if ( null == secondChild ) {
				return ;
			}
			
			// the EXIF block is the last "unknown" marker segment that starts with "Exif"; XMP and
			// other application segments are "unknown" too
			IIOMetadataNode child = (IIOMetadataNode)secondChild.getFirstChild();
			IIOMetadataNode exifNode = null;
			// Every node name is printed to standard output while scanning.
			while ( null != child ) {
				if ( 0 == child.getNodeName().compareToIgnoreCase( "unknown" ) &&
					 new String( (byte[])child.getUserObject() ).startsWith( "Exif" ) ) {
					exifNode = child;
				}
				System.out.println( child.getNodeName() );
				child = (IIOMetadataNode)child.getNextSibling();
			}
			
			if ( null == exifNode ) {
				return ;
			}
			
			byte[] exif = (byte[])exifNode.getUserObject();
			m_parser = new ExifParser( exif );
        } catch( IOException ex ) {
           ex.printStackTrace();
        } finally {
			reader.dispose();
			try {
				iis.close();
			} catch( IOException ex ) {
				ex.printStackTrace();
			}
        }
	}
}
