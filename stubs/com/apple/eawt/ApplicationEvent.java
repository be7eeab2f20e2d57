// Stand-in for Apple's Mac OS Java extensions (com.apple.eawt): one event of the Mac application
// menu, which a listener marks handled.
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	
	private boolean m_handled;
	
	public ApplicationEvent( Object source ) {
		super( source );
	}
	
	public void setHandled( boolean handled ) {
		m_handled = handled;
	}
}
