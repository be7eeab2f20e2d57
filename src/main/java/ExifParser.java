/**
 * Reads camera make, model, date-time and GPS latitude and longitude from a raw EXIF block that
 * starts with "Exif", two further bytes and then a TIFF header. The constructor drives one pass in
 * which m_pos is a shared cursor: header checks, the first directory's entries, a jump to the GPS
 * directory and its rational values, then the ASCII strings. Multi-byte values follow the byte
 * order set by the header, and every offset read from the data gets 6 added to index the array. A
 * failed bound check stops parsing and leaves the defaults in place.
 */
class ExifParser {
	/**
	 * One 12-byte directory entry: 2-byte tag, 2-byte type, 4-byte count and 4-byte value or
	 * offset.
	 */
	class IFDItem {
		long m_tag;
		short m_type;
		long m_length;
		long m_address;
		/**
		 * Raw value bytes in file order, kept so values of up to four bytes can be read without
		 * following an offset.
		 */
		byte m_addr1;
		byte m_addr2;
		byte m_addr3;
		byte m_addr4;
	}
	
	byte[]  m_exif;
	// 360.0 marks a coordinate that has not been read
	double  m_latitude = 360.0;
	double  m_longitude = 360.0;
	String  m_datetime = "";
	String  m_cameramake = "";
	String  m_cameramodel = "";
	IFDItem []m_ifdItems;
	IFDItem []m_ifdGps;
	int     m_pos;
	boolean m_intel;

	/**
	 * Every jump is checked here; the sum is done in long so a large offset plus length cannot
	 * wrap past the test.
	 */
	private boolean inRange( long pos, long len ) {
		return pos >= 0 && len >= 0 && pos + len <= m_exif.length;
	}
	
	/**
	 * Returns 0 on a full match, and -1 on a mismatch or when the tag would run past the array.
	 */
	private int memcmp( int index, byte[] tag ) {
		if ( !inRange( index, tag.length ) ) {
			return -1;
		}
		for ( int i=0; i<tag.length; i++,index++ ) {
			if ( m_exif[index] != tag[i] ) {
				return -1;
			}
		}
		return 0;
	}
	
	private boolean checkExifTag() {
		byte[] tagExif = new byte[4];
		tagExif[0] = 'E';
		tagExif[1] = 'x';
		tagExif[2] = 'i';
		tagExif[3] = 'f';
		if ( 0 == memcmp( m_pos, tagExif ) ) {
			m_pos += 4;
		} else {
			return false;
		}
		return true;
	}
	
	private boolean checkEndian() {
		// Skips the two bytes after "Exif", so the byte-order mark is tested at 6; the further 4
		// bytes pass the mark and the next two-byte field, leaving m_pos at 10 on the
		// first-directory offset.
		m_pos += 2;
		byte[] tagIntel = new byte[2];
		tagIntel[0] = 'I';
		tagIntel[1] = 'I';
		byte[] tagMotorola = new byte[2];
		tagMotorola[0] = 'M';
		tagMotorola[1] = 'M';
		if ( 0 == memcmp( m_pos, tagIntel ) ) {
			m_intel = true;
		} else if ( 0 == memcmp( m_pos, tagMotorola ) ) {
			m_intel = false;
		} else {
			return false;
		}
		m_pos += 4;
		return true;
	}
	
	/**
	 * Advances m_pos by 4; in Intel order bytes 08 00 00 00 give 8, while Motorola order reads the
	 * same bytes as 134217728.
	 */
	private long getLong() {
		long ret = 0;
		if ( m_intel ) {
			ret += ( 0xff & (long)m_exif[m_pos++] );
			ret += ( 0xff & (long)m_exif[m_pos++] )*256L;
			ret += ( 0xff & (long)m_exif[m_pos++] )*65536L;
			ret += ( 0xff & (long)m_exif[m_pos++] )*16777216L;
		} else {
			ret += ( 0xff & (long)m_exif[m_pos++] )*16777216L;
			ret += ( 0xff & (long)m_exif[m_pos++] )*65536L;
			ret += ( 0xff & (long)m_exif[m_pos++] )*256L;
			ret += ( 0xff & (long)m_exif[m_pos++] );
		}
		
		return ret;
	}
	
	private long getShort() {
		long ret = 0;
		if ( m_intel ) {
			ret += ( 0xff & (long)m_exif[m_pos++] );
			ret += ( 0xff & (long)m_exif[m_pos++] )*256L;
		} else {
			ret += ( 0xff & (long)m_exif[m_pos++] )*256L;
			ret += ( 0xff & (long)m_exif[m_pos++] );
		}
		
		return ret;
	}
	
	// offsets in the data are relative to the TIFF header, 6 bytes after the start
	private long getStartPos() {
		return getLong() + 6;
	}
	
	private boolean parseIFDItems() {
		for ( int i=0; i<m_ifdItems.length; i++ ) {
			m_ifdItems[i] = new IFDItem();
			m_ifdItems[i].m_tag     = getShort();
			m_ifdItems[i].m_type    = (short)getShort();
			m_ifdItems[i].m_length  = getLong();
			// Captured before getLong moves m_pos past them.
			m_ifdItems[i].m_addr1   = m_exif[m_pos];
			m_ifdItems[i].m_addr2   = m_exif[m_pos+1];
			m_ifdItems[i].m_addr3   = m_exif[m_pos+2];
			m_ifdItems[i].m_addr4   = m_exif[m_pos+3];
			m_ifdItems[i].m_address = getLong();
		}
		
		return true;
	}
	
	private boolean extractGPS() {
		for ( int i=0; i<m_ifdItems.length; i++ ) {
			// Cleared on each pass, so it is null unless a matching entry is found.
			m_ifdGps = null;
			// Only the first entry with this tag is followed, and its value is taken as the GPS
			// directory's offset.
			if ( 0x00008825L == m_ifdItems[i].m_tag ) {
				long gpsPos = m_ifdItems[i].m_address + 6;
				if ( !inRange( gpsPos, 2 ) ) {
					return false;
				}
				m_pos = (int)gpsPos;
				int num_gpsItems = (int)getShort();
				// Each entry is 12 bytes, so the whole directory must fit before any entry is
				// read.
				if ( !inRange( m_pos, (long)num_gpsItems * 12 ) ) {
					return false;
				}
				m_ifdGps = new IFDItem[num_gpsItems];
				for ( int j=0; j<m_ifdGps.length; j++ ) {
					m_ifdGps[j] = new IFDItem();
					m_ifdGps[j].m_tag     = getShort();
					m_ifdGps[j].m_type    = (short)getShort();
					m_ifdGps[j].m_length  = getLong();
					m_ifdGps[j].m_addr1   = m_exif[m_pos];
					m_ifdGps[j].m_addr2   = m_exif[m_pos+1];
					m_ifdGps[j].m_addr3   = m_exif[m_pos+2];
					m_ifdGps[j].m_addr4   = m_exif[m_pos+3];
					m_ifdGps[j].m_address = getLong();
				}
				return true;
			}
		}
		return false;
	}
	
	private boolean parseCoordinate() {
		boolean north = false;
		boolean east = false;
		for ( int i=0; i<m_ifdGps.length; i++ ) {
			IFDItem item = m_ifdGps[i];
			if ( 0x00000001 == item.m_tag &&
				 0x0002 == item.m_type &&
				 0x00000002 == item.m_length ) {
				// Only the first value byte is tested, since a two-byte ASCII value sits inline.
				if ( 'N' == item.m_addr1 ) {
					north = true;
				} else if ( 'S' == item.m_addr1 ) {
					north = false;
				} else {
					return false;
				}
			}
			
			if ( 0x00000003 == item.m_tag &&
				 0x0002 == item.m_type &&
				 0x00000002 == item.m_length ) {
				if ( 'E' == item.m_addr1 ) {
					east = true;
				} else if ( 'W' == item.m_addr1 ) {
					east = false;
				} else {
					return false;
				}
			}
			
			if ( 0x00000002 == item.m_tag &&
				 0x0005 == item.m_type &&
				 0x00000003 == item.m_length ) {
				// Three rationals of two 4-byte parts each make 24 bytes.
				if ( !inRange( item.m_address + 6, 24 ) ) {
					return false;
				}
				m_pos = (int)item.m_address + 6;
				
				long degree1 = getLong();
				long degree2 = getLong();
				long minute1 = getLong();
				long minute2 = getLong();
				long second1 = getLong();
				long second2 = getLong();
				
				// Degrees, minutes and seconds are each numerator over denominator: 35/1, 30/1,
				// 0/1 gives 35 + 30/60 + 0 = 35.5.
				m_latitude = (double)degree1/degree2;
				m_latitude += ((double)minute1/(minute2*60));
				m_latitude += ((double)second1/(second2*3600));
			}
			
			if ( 0x00000004 == item.m_tag &&
				 0x0005 == item.m_type &&
				 0x00000003 == item.m_length ) {
				if ( !inRange( item.m_address + 6, 24 ) ) {
					return false;
				}
				m_pos = (int)item.m_address + 6;
				
				long degree1 = getLong();
				long degree2 = getLong();
				long minute1 = getLong();
				long minute2 = getLong();
				long second1 = getLong();
				long second2 = getLong();
				
				m_longitude = (double)degree1/degree2;
				m_longitude += ((double)minute1/(minute2*60));
				m_longitude += ((double)second1/(second2*3600));
			}
		}
		
		// Signs are applied after the loop, so a reference may come before or after its value; a
		// missing reference leaves the flag false and flips the sign, and an unread 360.0 becomes
		// -360.0, which isValidCoordinate still rejects.
		if ( false == north ) {
			m_latitude *= (-1.0);
		}
		if ( false == east ) {
			m_longitude *= (-1.0);
		}

		return true;
	}
	
	private String getAscii( IFDItem item ) {
		String ret = "";
		if ( item.m_type != 0x0002 ) {
			return ret;
		}
		// The count includes the terminating NUL, so an inline value holds at most three
		// characters: count 4 with "ABC" and NUL gives "ABC".
		if ( item.m_length <= 4 ) {
			if ( item.m_length > 1 ) {
				ret += (char)item.m_addr1;
			}
			if ( item.m_length > 2 ) {
				ret += (char)item.m_addr2;
			}
			if ( item.m_length > 3 ) {
				ret += (char)item.m_addr3;
			}
		} else {
			if ( !inRange( item.m_address + 6, item.m_length - 1 ) ) {
				return ret;
			}
			// Longer strings are read from the offset, dropping zero bytes.
			for ( int j=0; j<item.m_length-1; j++ ) {
				char cc = (char)m_exif[(int)item.m_address+6+j];
				if ( 0 != cc ) {
					ret += cc;
				}
			}
		}
		System.out.println( ret );
		return ret;
	}
	
	private boolean parseExif() {
		m_pos = 0;
		if ( !checkExifTag() ) {
			return false;
		}
		if ( !checkEndian() ) {
			return false;
		}
		
		if ( !inRange( m_pos, 4 ) ) {
			return false;
		}
		long startIFD = getStartPos();
		if ( !inRange( startIFD, 2 ) ) {
			return false;
		}
		m_pos = (int)startIFD;
		long num_IFDItems = getShort();
		if ( !inRange( m_pos, num_IFDItems * 12 ) ) {
			return false;
		}
		m_ifdItems = new IFDItem[(int)num_IFDItems];
		if ( ! parseIFDItems() ) {
			return false;
		}
		// A missing or malformed GPS directory leaves both coordinates at 360.0 but still lets the
		// text fields be read.
		if ( extractGPS() ) {
			parseCoordinate();
		}
		
		for ( int i=0; i<m_ifdItems.length; i++ ) {
			IFDItem item = m_ifdItems[i];
			switch ( (int)item.m_tag ) {
				case 0x010f :
					m_cameramake = getAscii( item );
					break;
				case 0x0110 :
					m_cameramodel = getAscii( item );
					break;
				case 0x0132 :
					m_datetime = getAscii( item );
					break;
			}
		}
		
		return true;
	}

	public ExifParser( byte[] exif ) {
		m_exif = exif;
		// With null the parser keeps its defaults: empty strings and an invalid coordinate.
		if ( null == exif ) {
			return;
		}
		parseExif();
	}
	
	boolean isValidCoordinate() {
		// The limits sit a little above 90 and 180, so the poles and the 180th meridian pass while
		// the 360.0 default fails.
		if ( Math.abs( m_latitude ) < 90.1 && Math.abs( m_longitude ) < 180.1 ) {
			return true;
		}
		return false;
	}
	
	double getLatitude() {
		return m_latitude;
	}
	double getLongitude() {
		return m_longitude;
	}
	String getDateTime() {
		return m_datetime;
	}
	String getCameraMake() {
		return m_cameramake;
	}
	String getCameraModel() {
		return m_cameramodel;
	}
}
