/*
 * Builds a small Swing window where the user picks a map kind and a location, either typed as
 * latitude and longitude, found by name in the city list, or read from a photo's GPS data, and
 * then opens a map window for it. Each of the three map buttons reloads the city list and hands a
 * coordinate and a label to showMap. showMap picks the first matching coverage, replaces any
 * earlier map window at its old position, and marks the location plus every listed city that the
 * coverage contains. The constructor also registers application callbacks for about, preferences
 * and quit. It builds File and Edit menus whose actions print their names, and Open also shows a
 * file chooser.
 */
import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

// ----------------------------------------------------------------
public class ApproxMap extends JFrame
{
    // variables
    BigCities m_bigCities;
    /**
     * Loaded once in the constructor and read by showMap; each coverage has a type code and a
     * south, north, west and east box used to choose the map.
     */
    MapCoverages m_coverages;
    
	/**
	 * Parsed as decimal degrees by ActionShowMap.
	 */
	private JTextField	m_latitude;
	private JTextField	m_longitude;
	/**
	 * Matched against city names, ignoring case, by ActionFindIt.
	 */
	private JTextField	m_cityname;
	/**
	 * Both buttons join one ButtonGroup, so exactly one is selected; showMap uses the choice to
	 * skip coverages of the other map type.
	 */
	private JRadioButton m_us_map;
	private JRadioButton m_world_map;
	
	/**
	 * The map window now open, or null before the first map; showMap disposes its frame and reuses
	 * its position when it shows a new map.
	 */
	DestinationMap m_map;
	
    private Font font = new Font("serif", Font.BOLD | Font.ITALIC, 36);

    /**
     * Supplies the window title and every menu label; getBundle or getString throws
     * MissingResourceException if the bundle or a key is absent, so construction fails before any
     * window appears.
     */
    protected ResourceBundle resbundle;
    
    // Classes that handle events (e.g. "Preferences","About") registered
    // with a Mac application. They are initialized lazily when the menu
    // items are selected.
    protected AboutBox aboutBox;
    protected PrefPane prefs;
    
    // The Applicaton Demo is a singleton existing for the duration
    // of application, and is used to register callbacks for
    // appropriate application events.
    private Application fApplication = Application.getApplication();

        //
        // Menus
        //

        // 'New' action corresponding to menu item and accelerator.
    protected Action newAction;
    
        // 'Open' action corresponding to menu item and accelerator
    protected Action openAction;
    
        // 'Close' action corresponding to menu item and accelerator
    protected Action closeAction;
    
        // 'Save' action corresponding to menu item and accelerator
    protected Action saveAction;
        
        // 'Save As' action corresponding to menu item
    protected Action saveAsAction;
    
        // 'Undo' action corresponding to menu item and accelerator
    protected Action undoAction;
    
        // 'Cut' action corresponding to menu item and accelerator
    protected Action cutAction;

        // 'Copy' action corresponding to menu item and accelerator
    protected Action copyAction;
    
        // 'Paste' action corresponding to menu item and accelerator
    protected Action pasteAction;
    
        // 'Clear' action corresponding to menu item
    protected Action clearAction;
    
        // 'Select All' action corresponding to menu item and accelerator
    protected Action selectAllAction;
    
        // the menu bar
    final static JMenuBar mainMenuBar = new JMenuBar();
    
        // the File menu
    protected JMenu fileMenu;
    
        // the Edit menu
    protected JMenu editMenu;

    // ApproxMap
    public ApproxMap()
    {
        super( "" );

        //Locate bundle for internationalization
        resbundle = ResourceBundle.getBundle("ApproxMapstrings", Locale.getDefault());
        
        this.setTitle(resbundle.getString("frameConstructor"));
        getContentPane().setLayout(null);
        
        // Actions must exist before addMenus, which wraps each one in a menu item; swapping these
        // calls would build the items from null actions.
        createActions();
        addMenus();

        // Make sure Preferences menu is enabled
        fApplication.setEnabledPreferencesMenu(true);
        
        // Create a 'catch all' application listener that will
        // consume application events and send appropriate callbacks
        // to the demo
        fApplication.addApplicationListener(new ApplicationAdapter() {
            // Creates the about box on first use and marks the event handled, so the platform does
            // not also run its own about handling.
            public void handleAbout(ApplicationEvent e) {
                if (aboutBox == null) {
                    aboutBox = new AboutBox();
                }
                ApproxMap.this.about(e);
                e.setHandled(true);
            }
            public void handleOpenApplication(ApplicationEvent e) {}
            public void handleOpenFile(ApplicationEvent e) { }
            // The preferences pane is also created lazily and then reused; unlike handleAbout,
            // this handler leaves the event unhandled.
            public void handlePreferences(ApplicationEvent e) {
                if (prefs == null) {
                    prefs = new PrefPane();
                }
                ApproxMap.this.preferences(e);
            }
            public void handlePrintFile(ApplicationEvent e) { }
            
            // Quit from the application menu ends the process through quit, just as closing the
            // window does.
            public void handleQuit(ApplicationEvent e) {
                ApproxMap.this.quit(e);
            }
        });
        
        // Loads the city list at startup and prints each name to standard output; the map buttons
        // replace this list with a fresh load before each map.
        m_bigCities = new BigCities( );
        
        for (int i=0; i<m_bigCities.m_cityInfo.size(); i++) {
            BigCities.CityInfo cityInfo = (BigCities.CityInfo)m_bigCities.m_cityInfo.get(i);
            System.out.println(cityInfo.m_name);
        }
        
        // Coverages are loaded only here, so they stay the same for the whole run; each file name
        // is printed.
        m_coverages = new MapCoverages( );
        
        for (int i=0; i<m_coverages.m_coverageInfo.size(); i++) {
            MapCoverages.CoverageInfo coverage = (MapCoverages.CoverageInfo)m_coverages.m_coverageInfo.get(i);
            System.out.println(coverage.m_filename);
        }
        
        // show this form
        setSize(240, 470);
        // The frame becomes visible before its controls are added, and the repaint after the last
        // button brings them on screen.
        setVisible(true);
        
		// EXIT_ON_CLOSE ends the whole process, so any open map window closes with this one.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// Make components
		int nTop = 20;
		// Layout is absolute: each row is nHeight tall, and nSpace adds a gap between groups. Rows
		// start at y 20, 68, 96, 124, 172, 200, 228, 276, 324 and 372, so the last button ends at
		// 400, inside the 470-pixel frame.
		int nLeft = 20;
		int nWidth = 185;
		int nHeight = 28;
		int nSpace = 20;
		
		Container content = getContentPane();
		content.setLayout(null);
		
		Rectangle rect;
		JLabel lbl;
		
		// Half-width columns use integer division: 185/2 is 92, so the second column starts at x
		// 112.
		rect = new Rectangle(nLeft, nTop, nWidth/2, nHeight );
		m_us_map = new JRadioButton( "U.S. Map" );
		m_us_map.setMnemonic( KeyEvent.VK_U );
		m_us_map.setBounds( rect );
		content.add( m_us_map );
		
		rect = new Rectangle(nLeft+nWidth/2, nTop, nWidth/2, nHeight );
		m_world_map = new JRadioButton( "World Map" );
		m_world_map.setBounds( rect );
		m_world_map.setMnemonic( KeyEvent.VK_W );
		content.add( m_world_map );
		
		nTop += nHeight + nSpace;
		
		// The group makes the two radio buttons mutually exclusive; the world map starts selected.
		ButtonGroup group = new ButtonGroup();
		group.add(m_us_map);
		group.add(m_world_map);
		
		m_us_map.setSelected(false);
		m_world_map.setSelected(true);
		
		rect = new Rectangle(nLeft, nTop, nWidth/2, nHeight );
		lbl = new JLabel("Latitude");
		lbl.setBounds( rect );
		content.add( lbl );
		
		rect = new Rectangle(nLeft+nWidth/2, nTop, nWidth/2, nHeight );
		m_latitude = new JTextField("33.66");
		m_latitude.setBounds( rect );
		content.add( m_latitude );
		
		nTop += nHeight * 1;
		
		rect = new Rectangle(nLeft, nTop, nWidth/2, nHeight );
		lbl = new JLabel("Longitude");
		lbl.setBounds( rect );
		content.add( lbl );

		rect = new Rectangle(nLeft+nWidth/2, nTop, nWidth/2, nHeight );
		m_longitude = new JTextField("-117.8");
		m_longitude.setBounds( rect );
		content.add( m_longitude );
		
		nTop += nHeight * 1;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		JButton btn = new JButton( "Show Map" );
		btn.setBounds( rect );
		btn.setMnemonic(KeyEvent.VK_S);
		btn.addActionListener( new ActionShowMap() );
		content.add( btn );
		
		nTop += nHeight + nSpace;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		lbl = new JLabel("City/Landmark");
		lbl.setBounds( rect );
		content.add( lbl );
		
		nTop += nHeight * 1;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		m_cityname = new JTextField("Los Angeles");
		m_cityname.setBounds( rect );
		content.add( m_cityname );
		
		nTop += nHeight * 1;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		btn = new JButton( "Find It" );
		btn.setBounds( rect );
		btn.setMnemonic(KeyEvent.VK_F);
		btn.addActionListener( new ActionFindIt() );
		content.add( btn );
		
		nTop += nHeight + nSpace;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		btn = new JButton( "Show Map of Camera Pic" );
		btn.setBounds( rect );
		btn.setMnemonic(KeyEvent.VK_C);
		btn.addActionListener( new ActionCameraPic() );
		content.add( btn );
		
		nTop += nHeight + nSpace;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		btn = new JButton( "About..." );
		btn.setBounds( rect );
		btn.setMnemonic(KeyEvent.VK_A);
		btn.addActionListener( new ActionAbout() );
		content.add( btn );
		
		nTop += nHeight + nSpace;
		
		rect = new Rectangle(nLeft, nTop, nWidth, nHeight );
		btn = new JButton( "Edit City List" );
		btn.setBounds( rect );
		btn.setMnemonic(KeyEvent.VK_E);
		btn.addActionListener( new ActionEditCity() );
		content.add( btn );
        
		content.repaint();

            // If the icon file cannot be read, the IOException is printed and construction goes
            // on.
            try {
                Image img = ImageIO.read(new File( "resource/icon.png"));
                setIconImage( img );
            } catch (IOException ex) {
                ex.printStackTrace();
            }
    }
    
    /**
     * Opens about dialog
     */
    public void about(ApplicationEvent e) {
        // Needs aboutBox to exist already, as handleAbout ensures; calling this first throws a
        // NullPointerException.
        aboutBox.setResizable(false);
        aboutBox.setVisible(true);
        aboutBox.show();
    }
    
    /**
     * Opens preferences dialog
     */
    public void preferences(ApplicationEvent e) {
        // Needs prefs to exist already, as handlePreferences ensures before calling.
        prefs.setResizable(false);
        prefs.setVisible(true);
        prefs.show();
    }
    
    public void quit(ApplicationEvent e) {
        // Unless we call System.exit, we won't terminate our app after quit is called.
        System.exit(0);
    }
    
    /**
     * Accelerators use the toolkit's menu shortcut modifier, so each letter binds to the
     * platform's usual menu key; Save As and Clear get no accelerator.
     */
    public void createActions() {
        // Creates actions that represent 'Basic Actions' of a generic 
        // application.  These action are registered with a menu and 
        // accelerators as appropriate.
        
        int shortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        
        newAction = new newActionClass(this,
                resbundle.getString("newItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_N, shortcutKeyMask));
        openAction = new openActionClass(this,
                resbundle.getString("openItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_O, shortcutKeyMask));
        closeAction = new closeActionClass(this,
                resbundle.getString("closeItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_W, shortcutKeyMask));
        saveAction = new saveActionClass(this,
                resbundle.getString("saveItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_S, shortcutKeyMask));
        saveAsAction = new saveAsActionClass(this,
                resbundle.getString("saveAsItem"));
        undoAction = new undoActionClass(this,
                resbundle.getString("undoItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_Z, shortcutKeyMask));
        cutAction = new cutActionClass(this,
                resbundle.getString("cutItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_X, shortcutKeyMask));
        copyAction = new copyActionClass(this,
                resbundle.getString("copyItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_C, shortcutKeyMask));
        pasteAction = new pasteActionClass(this,
                resbundle.getString("pasteItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_V, shortcutKeyMask));
        clearAction = new clearActionClass(this,
                resbundle.getString("clearItem"));
        selectAllAction = new selectAllActionClass(this,
                resbundle.getString("selectAllItem"),
                KeyStroke.getKeyStroke(KeyEvent.VK_A, shortcutKeyMask));

        return;
    }
    
    /**
     * Each menu item takes its label and accelerator from its action. mainMenuBar is static and
     * shared by all frames, so every call appends one more File menu and Edit menu to it.
     */
    public void addMenus() {
        // On Mac OS X, we use a single menubar that is shared across all 
        // frames, instead of each frame having its own menubar.
        
        fileMenu = new JMenu(resbundle.getString("fileMenu"));
        fileMenu.add(new JMenuItem(newAction));
        fileMenu.add(new JMenuItem(openAction));
        fileMenu.add(new JMenuItem(closeAction));
        fileMenu.add(new JMenuItem(saveAction));
        fileMenu.add(new JMenuItem(saveAsAction));
        mainMenuBar.add(fileMenu);
        
        editMenu = new JMenu(resbundle.getString("editMenu"));
        editMenu.add(new JMenuItem(undoAction));
        editMenu.addSeparator();
        editMenu.add(new JMenuItem(cutAction));
        editMenu.add(new JMenuItem(copyAction));
        editMenu.add(new JMenuItem(pasteAction));
        editMenu.add(new JMenuItem(clearAction));
        editMenu.addSeparator();
        editMenu.add(new JMenuItem(selectAllAction));
        mainMenuBar.add(editMenu);
        
        this.setJMenuBar(mainMenuBar);
    }
    
    /**
     * Only delegates to the superclass, so painting is the default JFrame behaviour.
     */
    public void paint(Graphics g) {
        super.paint(g);
    }
    
    // Callback classes for each of the defined actions.
    public static class newActionClass extends AbstractAction {
    	/**
    	 * Each action class keeps its owning frame and stores its shortcut under ACCELERATOR_KEY,
    	 * which menu items read to show and bind the key.
    	 */
    	private final ApproxMap owner;
        public newActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }

        public void actionPerformed(ActionEvent e) {
            System.out.println("New...");
        }
    }
    
    public static class openActionClass extends AbstractAction {
        private final ApproxMap owner;
        public openActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }

        /**
         * Shows an open dialog with no parent window; the chosen file is not read here.
         */
        public void actionPerformed(ActionEvent e) {
            System.out.println("Open...");
            JFileChooser chooser = new JFileChooser();
            chooser.showOpenDialog( null );
        }
    }
    
    public static class closeActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public closeActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Close...");
        }
    }
    
    public static class saveActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public saveActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Save...");
        }
    }
    
    public static class saveAsActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public saveAsActionClass(ApproxMap owner, String text) {
            super(text);
            this.owner = owner;
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Save As...");
        }
    }
    
    public static class undoActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public undoActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Undo...");
        }
    }

    public static class cutActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public cutActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Cut...");
        }
    }

    public static class copyActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public copyActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Copy...");
        }
    }
    
    public static class pasteActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public pasteActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Paste...");
        }
    }
    
    public static class clearActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public clearActionClass(ApproxMap owner, String text) {
            super(text);
            this.owner = owner;
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Clear...");
        }
    }
    
    public static class selectAllActionClass extends AbstractAction {
    	private final ApproxMap owner;
        public selectAllActionClass(ApproxMap owner, String text, KeyStroke shortcut) {
            super(text);
            this.owner = owner;
            putValue(ACCELERATOR_KEY, shortcut);
        }
        
        public void actionPerformed(ActionEvent e) {
            System.out.println("Select All...");
        }
    }
    
  // ----------------------------------------------------------------
	public static void main( String[] args )
	{
		// Constructing the frame is enough: the constructor shows it.
		new ApproxMap();
	}
   
    // ----------------------------------------------------------------
	private void showMap( double latitude, double longitude, String label ) {
		
		// Picks the first coverage, in loaded order, whose type fits the selected radio button and
		// whose box contains the point, bounds included. Each rejected entry resets coverage to
		// null, so after the loop a non-null value means a break happened. Example: with the world
		// map selected, type-0 coverages are skipped, and the point 33.66, -117.8 needs south <=
		// 33.66 <= north and west <= -117.8 <= east.
		MapCoverages.CoverageInfo coverage = null;
		
        for (int i=0; i<m_coverages.m_coverageInfo.size(); i++) {
        	coverage= (MapCoverages.CoverageInfo)m_coverages.m_coverageInfo.get(i);
            if ( m_us_map.isSelected( ) && coverage.m_type == 1 ) { coverage = null; continue; }
            if ( m_world_map.isSelected( ) && coverage.m_type == 0 ) { coverage = null; continue; }
            if ( latitude >= coverage.m_south && latitude <= coverage.m_north &&
            	longitude >= coverage.m_west && longitude <= coverage.m_east ) {
            	break;
            }
            coverage = null;
        }
        
        // No coverage fits, so the user gets a message and any existing map window stays as it is.
        if ( null == coverage ) {
        	JOptionPane.showMessageDialog( this, "The location is out of map... try world map..." );
        	return;
        }
        
        // The label and the coordinates form the description. Example: an empty label gives
        // "33.66, -117.8", while "Los Angeles" gives "Los Angeles 33.66, -117.8".
        String strDesc = label;
        if ( strDesc.length( ) > 0 ) { strDesc += " "; }
        strDesc += Double.toString(latitude);
        strDesc += ", ";
        strDesc += Double.toString(longitude);

        // The first map opens at x 250, y 0; later maps take the old frame's position, and that
        // frame is disposed so one map window stays open.
        int x = 250;
        int y = 0;
        if ( null != m_map ) {
        	x = m_map.m_frame.getX( );
        	y = m_map.m_frame.getY( );
        	m_map.m_frame.dispose( );
        }
        
        // The location is added before any city, so it is the map's first coordinate.
        DestinationMap newMap = new DestinationMap( x, y );
        m_map = newMap;
		newMap.setCoverage( coverage );
        newMap.addCoordinate( latitude, longitude, strDesc );

    	// Only cities that the calculator places inside the chosen coverage are added; a region
    	// other than exactly "United States of America" is appended after a comma.
    	MapCalculator calculator = new MapCalculator( coverage );
        
        for ( int i=0; i<m_bigCities.m_cityInfo.size(); i++ ) {
            BigCities.CityInfo cityInfo = (BigCities.CityInfo)m_bigCities.m_cityInfo.get(i);
            
            if ( false == calculator.IsInMap( cityInfo.m_latitude, cityInfo.m_longitude ) ) { continue; }
            
            strDesc = cityInfo.m_name;
            if ( cityInfo.m_region.compareTo("United States of America") != 0 ) {
            	strDesc += ", ";
            	strDesc += cityInfo.m_region;
            }
            newMap.addCoordinate( cityInfo.m_latitude, cityInfo.m_longitude, strDesc );
        }
        
        // The map is shown only after all coordinates have been added.
        newMap.showMap( );
	}
	
  // ----------------------------------------------------------------
   private class ActionShowMap implements ActionListener {
		public void actionPerformed( ActionEvent e )
		{
			// Reloaded because ActionFindIt removes its matched city from the list; a fresh load
			// puts that city back so it is marked again.
			m_bigCities = new BigCities( );
	    	
	    	// Text that is not a number makes parseDouble throw NumberFormatException, which this
	    	// listener does not catch, so no map is shown.
	    	double latitude = Double.parseDouble( m_latitude.getText( ));
	    	double longitude = Double.parseDouble( m_longitude.getText( ));
	        
	    	showMap( latitude, longitude, "" );
			}
	}
   
   // ----------------------------------------------------------------
   private class ActionFindIt implements ActionListener {
		public void actionPerformed( ActionEvent e )
		{
			// A fresh load lets a city removed by an earlier search be found again.
			m_bigCities = new BigCities( );
	    	String cityname = m_cityname.getText( );
	    	
            for (int i=0; i<m_bigCities.m_cityInfo.size(); i++) {
                BigCities.CityInfo cityInfo = (BigCities.CityInfo)m_bigCities.m_cityInfo.get(i);
                // Whole-name match ignoring case, and the first match in file order wins: "los
                // angeles" finds "Los Angeles", but "Los" finds nothing.
                if ( cityname.compareToIgnoreCase( cityInfo.m_name ) == 0 ) {
                	// The match is removed before showMap, so it is drawn once as the searched
                	// location with its label and not again as a listed city; the index shift does
                	// not matter because the method returns right after.
                	m_bigCities.m_cityInfo.remove(i);
                	
                    String strDesc = cityInfo.m_name;
                    if ( cityInfo.m_region.compareTo("United States of America") != 0 ) {
                    	strDesc += ", ";
                    	strDesc += cityInfo.m_region;
                    }
                	showMap( cityInfo.m_latitude, cityInfo.m_longitude, strDesc );
                	return;
                }
            }
            JOptionPane.showMessageDialog( null, "Entered city was not found. (ApproxMap has only 500 cities' info.)" );
		}
	}
   
   // ----------------------------------------------------------------
   private class ActionCameraPic implements ActionListener {
	public void actionPerformed( ActionEvent e ) {
       JFileChooser chooser = new JFileChooser();
       int choice = chooser.showOpenDialog(null);
       // Cancel, or an error from the dialog, returns with nothing changed.
       if (choice != JFileChooser.APPROVE_OPTION) return;
       
       File file = chooser.getSelectedFile();
       // JpegImageInfo supplies the GPS position and camera details; a file it reports as lacking
       // a valid coordinate gets a message instead of a map.
       JpegImageInfo info = new JpegImageInfo( file );
       if ( false == info.isValidCoordinate( ))
    	{
    	   JOptionPane.showMessageDialog( null, "The selected file does not have GPS info..." );
           return;
    	}

       // The label takes the form "(file, make model, time)", built from the image's metadata.
       String desc = "(";
       desc += file.getName( );
       desc += ", ";
       desc += info.getCameraMake( );
       desc += " ";
       desc += info.getCameraModel( );
       desc += ", ";
       desc += info.getDateTime( );
       desc += ")";
       
       // Cities are reloaded, as in ActionShowMap, so any city removed by Find It appears again.
       m_bigCities = new BigCities( );
       showMap( info.getLatitude( ), info.getLongitude( ), desc );
   }
}
   
   // ----------------------------------------------------------------
   private class ActionEditCity implements ActionListener {
		public void actionPerformed( ActionEvent e )
		{
			try {
				// Starts an external editor on the city list file and returns without waiting;
				// edits show up in later maps because each map button reloads the file. If the
				// process cannot start, the IOException is printed.
				String aCommand = "notepad.exe \"";
				aCommand += BigCities.getPath( );
				aCommand += "\"";

				Runtime.getRuntime().exec(aCommand);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
   
   // ----------------------------------------------------------------
   private class ActionAbout implements ActionListener {
		public void actionPerformed( ActionEvent e )
		{
			JOptionPane.showMessageDialog( null, "ApproxMap Ver.1.1.0\n(C) 2011 Example Works" );
		}
	}
}
