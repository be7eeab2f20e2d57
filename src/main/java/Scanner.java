/**
 * Splits a line into tokens at a single delimiter character and consumes the line token by token.
 */
public class Scanner
{
	private String m_delimiter;
	private String m_line;
	public Scanner( String line )
	{
		m_line = line;
	}

	public void useDelimiter(String delimiter)
	{
		m_delimiter = delimiter;
	}

	public String next()
	{
		// Collects characters up to the delimiter, then drops them and the delimiter from m_line.
		String ret = "";
		int len = m_line.length();
		for (int i=0;i<len;i++ )
			if( m_line.charAt(i) == m_delimiter.charAt(0) )
			{
				m_line = m_line.substring(i+1);
				break;
			}
			else
			{
				ret = ret + m_line.charAt(i);
			}
		return ret;
	}

	public boolean hasNext()
	{
		return true;
	}
}
