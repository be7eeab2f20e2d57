// Stand-in for Apple's Mac OS Java extensions (com.apple.eawt): a listener for the Mac application
// menu's events that does nothing until a subclass overrides what it wants.
package com.apple.eawt;

public class ApplicationAdapter
{
	public void handleAbout( ApplicationEvent e ) { }
	public void handleOpenApplication( ApplicationEvent e ) { }
	public void handleOpenFile( ApplicationEvent e ) { }
	public void handlePreferences( ApplicationEvent e ) { }
	public void handlePrintFile( ApplicationEvent e ) { }
	public void handleQuit( ApplicationEvent e ) { }
}
