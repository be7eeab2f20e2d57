// Stand-in for Apple's Mac OS Java extensions (com.apple.eawt), the host of the Mac application
// menu, which this machine lacks. It keeps the listeners it is given; a test or a run calls
// about(), preferences() and quit() in the place of the Mac menu's items.
package com.apple.eawt;

import java.util.Vector;

public class Application
{
	private static final Application c_application = new Application();
	
	private Vector m_listeners = new Vector();
	private boolean m_preferencesEnabled;
	
	/**
	 * One Application exists for the whole process.
	 */
	public static Application getApplication() {
		return c_application;
	}
	
	/**
	 * The Preferences item is delivered only while it is enabled.
	 */
	public void setEnabledPreferencesMenu( boolean enabled ) {
		m_preferencesEnabled = enabled;
	}
	
	public void addApplicationListener( ApplicationAdapter listener ) {
		m_listeners.add( listener );
	}
	
	// The Mac menu's About item: each listener gets a new event.
	public void about() {
		for ( int i=0; i<m_listeners.size(); i++ ) {
			((ApplicationAdapter)m_listeners.get( i )).handleAbout( new ApplicationEvent( this ) );
		}
	}
	
	// The Mac menu's Preferences item.
	public void preferences() {
		if ( !m_preferencesEnabled ) {
			return;
		}
		for ( int i=0; i<m_listeners.size(); i++ ) {
			((ApplicationAdapter)m_listeners.get( i )).handlePreferences( new ApplicationEvent( this ) );
		}
	}
	
	// The Mac menu's Quit item.
	public void quit() {
		for ( int i=0; i<m_listeners.size(); i++ ) {
			((ApplicationAdapter)m_listeners.get( i )).handleQuit( new ApplicationEvent( this ) );
		}
	}
}
