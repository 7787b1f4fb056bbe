/*
 * Runs the app's main screen: a left sliding menu whose list swaps fragments in the content area,
 * while background threads load tutorial and playlist data at startup. Static fields hold the
 * shared state: the tutorial and playlist arrays, the data version and count, the menu list and
 * its adapter, and the current page name. Fragments and worker threads reach this state through
 * static methods such as switchFragment, setSeen and getPlaylistSelectionDialog. onCreate reads
 * preferences, starts the load thread and then builds the menu. The load thread may start the
 * update thread and then always starts the playlist thread. The update thread reports progress by
 * posting updateLoader tasks that replace the status row in the menu list.
 */
package com.pk.khanacademy;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends FragmentActivity {

      
     static SlidingMenu menuBar;
     Fragment fragDashboard;
     Fragment fragCategory;
     Fragment fragPlaylists;
     Fragment fragDownloads;
     static Fragment fragEaster;
     static Fragment fragClasses;
     static Fragment fragContent;
     Fragment fragHistory;
     Fragment fragSettings;
     Fragment fragTabletSettings; 
     /**
      * fm and transaction are static so the static switchFragment can swap fragments. Each swap
      * begins a fresh transaction, since a committed transaction cannot be committed again.
      */
     static FragmentManager fm;
     public static MenuAdapter adapter;
     ListView list;
     static FragmentTransaction transaction;
	 private static SharedPreferences prefs;
	 ActionBar actionBar;
	 /**
	  * Tutorials is filled by the load thread and may be replaced by the update thread. The static
	  * helpers below search it by ID, so it must be loaded before they run.
	  */
	 static Tutorial[] Tutorials;
	 static Playlist[] Playlists;
	 /**
	  * Version and Count mirror the "Video Version" and "Video Count" preferences; the update
	  * thread compares Version with the remote version number.
	  */
	 static int Version;
	 static int Count;
	 /**
	  * currentFragment names the page shown and drives the back key: "Content" and "Playlists" let
	  * those fragments handle back, and any other value arms the exit prompt.
	  */
	 static String currentFragment;
	 boolean MenuActive=false;
	 /**
	  * These count menu taps and long presses. Once there are more than one long press and more
	  * than two taps, the hidden page row is added, at most once because easterFound guards it.
	  */
	 int shortClicks=0;
	 int longClicks=0;
	 boolean easterFound=false;
	 /**
	  * Counts back presses since the last navigation. Menu clicks and switchFragment reset it to
	  * 0, so changing page disarms the exit prompt.
	  */
	 static int backPress=0;
	 /**
	  * This is the single list the menu adapter shows. updateLoader and the click handlers change
	  * it in place and then call notifyDataSetChanged.
	  */
	 public static List<MenuComponent> listOfItems;
	 private long lastUpdateTime;
	 /**
	  * Auto-update period in days, where 0 means updates are manual only.
	  */
	 int uInterval;
	 String updateInterval;
	 String defaultFragment;
	 /**
	  * Created in onCreate on the main thread, so tasks the update thread posts here run on that
	  * thread and may touch the menu adapter.
	  */
	 static Handler uHandler;
	 /**
	  * The context the static update thread passes to Data.
	  */
	 public static Context cntxt;
	 static boolean wifiUpdate;
	 boolean rated;
	public static updateLoader runUpdate;
	/**
	 * loadThread reads the tutorials and starts the other two threads. A Thread can be started
	 * only once, so each one is rebuilt by its initialize method before a new start.
	 */
	public static Thread loadThread;
	public static Thread loadPlaylistsThread;
	public static Thread updateThread;
		
	   @Override
	   protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        // Every preference below comes from this private file. Static methods reuse prefs, so
	        // it must be set before any of them runs.
	        prefs = this.getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);

	         
        	actionBar = getActionBar(); 
	        uHandler = new Handler();
	        cntxt= this;
	        shortClicks=0;
	        longClicks=0;
	        easterFound=false;
	        // Set to Dashboard even when the default fragment below is a different page.
	        currentFragment="Dashboard";
	        backPress=0;
	        MenuActive=false;
	        // On first launch the defaults apply: version 1, count 0, Dashboard, daily updates, no
	        // Wi-Fi restriction and not rated.
	        Version=prefs.getInt("Video Version", 1);
	        Count=prefs.getInt("Video Count", 0);
	        defaultFragment=prefs.getString("Default Fragment", "Dashboard");
	        wifiUpdate= prefs.getBoolean("Wifi-Only", false);
	        lastUpdateTime = prefs.getLong("LastUpdateTime_Videos", 0);
	        updateInterval=prefs.getString("Update Interval", "Daily");
	        rated=prefs.getBoolean("Rated", false);
	        
	        
	        
	        //Turn on the up button on the action bar
	        actionBar.setDisplayHomeAsUpEnabled(true);
	        // The build is stored before the load thread starts, since its update check reads it.
	        saveCurrentBuild();
        
	        if(updateInterval.equals("Manual"))
	        	uInterval=0;
	        else if(updateInterval.equals("Daily"))
	        	uInterval=1;
	        else if(updateInterval.equals("Weekly"))
	        	uInterval=7;
	        else
	        	uInterval=30;
	        //Start the loading thread after uInterval is set, since its automatic update check reads it
	        initializeLoadThread();
	        loadThread.start();
	        
        
	        //Generate proper fragment
        	 fm=getSupportFragmentManager();
	         fragDashboard= new FragmentDashboard();
		     // On recreation the fragment manager restores the previous fragment itself, so a new
		     // one is added only on a fresh start. A default name that matches no branch commits
		     // an empty transaction.
		     if (savedInstanceState == null) {   
		            transaction=fm.beginTransaction();
		            if(defaultFragment.equals("Dashboard"))
		            {
		            	fragDashboard= new FragmentDashboard();
		            	transaction.replace(R.id.contentFragment, fragDashboard);	
		            }
		            else if(defaultFragment.equals("History"))
		            {
		            	fragHistory= new FragmentHistory();
		            	transaction.replace(R.id.contentFragment, fragHistory);	
		            }
		            else if(defaultFragment.equals("Settings"))
		            {
		            	fragTabletSettings= new FragmentTabletSettings();
		            	fragSettings= new FragmentSettings();
		            	// Both settings fragments are created, but only the one matching the
		            	// device type is added.
		            	if(Data.isTablet(this))
		            		 transaction.replace(R.id.contentFragment, fragTabletSettings);	
		            	else
		            		transaction.replace(R.id.contentFragment, fragSettings);	
		            }	
		            else if(defaultFragment.equals("Classes"))
		            {
		            	fragClasses= new FragmentClasses();
		            	transaction.replace(R.id.contentFragment, fragClasses);
		            }
		            transaction.commit();
	        }
	    	
		   
	         
		  //Initialize the sliding menu and it's components
	     menuBar=this.initializeMenu();
	     list=this.initializeList();
	     this.checkPro();
	     // Once Rated is set, rateMe is skipped and launches stop being counted, since
	     // countAppOpen is only called from rateMe.
	     if(!rated)
	     {
	    	 rateMe();
	     }
	 }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	getMenuInflater().inflate(R.menu.action_menu, menu);	
	        return true;
	    }
	    
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	        	// The up button opens or closes the sliding menu rather than navigating up.
	        	case android.R.id.home:
	        		menuBar.toggle();
	        		return true;	        	
	            default:
	                return super.onOptionsItemSelected(item);
	        }
	    }
	    
	    
	     public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back first closes an open menu. Otherwise the Content and Playlists pages handle it
	        // themselves. On any other page the first press shows a prompt and sets backPress to
	        // 1, and the next press calls finish and then falls through to the default handling.
	        if( keyCode == KeyEvent.KEYCODE_BACK ) {
	        	if(menuBar.isMenuShowing())
	        	{
	        		menuBar.toggle();
	        		return true;
	        	}
	        	else
	        	{
	        		if(backPress<1)
	        		{
	        			if(currentFragment.equals("Content"))
	        			{
	        				FragmentContent.onBackPressed(this);
	        				return true;
	        			}
	        			else if(currentFragment.equals("Playlists"))
	        			{
	        				FragmentPlaylists.onBackPressed(this);
	        				return true;
	        			}	
	        			else
	        			{
	        				backPress+=1;
	        			    Toast.makeText(this, "Press back once more to exit", Toast.LENGTH_SHORT).show();
	        			    return true;
	        			}
	        		}
	        		else
	        		{
	        			finish();
	        		}
	        	}
	        }

	        return super.onKeyDown(keyCode, event);
	    }

	
	public SlidingMenu initializeMenu()
	{
    	  SlidingMenu menuBar;
		  int screenWidth;
		  int offset=0;
		  Display display = getWindowManager().getDefaultDisplay();
		  Point size = new Point();
		  display.getSize(size);	    
		  Configuration config = getResources().getConfiguration();
		  screenWidth=size.x;
		
		  // The menu width is a share of the screen width: 75% in portrait and 45% in landscape on
		  // phones, 40% and 25% on tablets. For a phone 1080 pixels wide in portrait, offset is
		  // (int)(1080 * 0.75) = 810.
		  if(!Data.isTablet(this))
		  {
			  if(config.orientation==Configuration.ORIENTATION_LANDSCAPE)
				  offset=(int)(screenWidth * 0.45);
			  else
				  offset=(int)(screenWidth * 0.75);
		  }
		  else
		  {
			  if(config.orientation==Configuration.ORIENTATION_LANDSCAPE)
				  offset=(int)(screenWidth * 0.25);
			  else
				  offset=(int)(screenWidth * 0.4);
		  }
	  	  menuBar= new SlidingMenu(this);
	  	  menuBar.setMode(SlidingMenu.LEFT);
	  	  menuBar.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	  	  menuBar.setFadeDegree(0.35f);
	  	  menuBar.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	  	  menuBar.setBehindWidth(offset);
	  	  menuBar.setMenu(R.layout.menu);
	  	  menuBar.setShadowWidth(25);
	  	  menuBar.setShadowDrawable(R.drawable.shadow);
	  	  return menuBar;
	}
	
	public ListView initializeList()
	{
		ListView list= (ListView) findViewById(R.id.ListView);
	    list.setClickable(true);
	    list.setLongClickable(true);
    	// Positions matter here. The status row starts at index 5; inserting the hidden page row
    	// at that index later pushes the status row and the categories down by one.
    	listOfItems=new ArrayList<MenuComponent>();
    	listOfItems.add(new MenuComponent("Page", "Dashboard"));
    	listOfItems.add(new MenuComponent("Page", "Playlists"));
    	listOfItems.add(new MenuComponent("Page", "Downloads"));
    	listOfItems.add(new MenuComponent("Page", "History"));
    	listOfItems.add(new MenuComponent("Page", "Settings"));
    	listOfItems.add(new MenuComponent("Loading", ""));
    	listOfItems.add(new MenuComponent("Category", "Math"));
    	listOfItems.add(new MenuComponent("Category", "Science & Economics"));
    	listOfItems.add(new MenuComponent("Category", "Humanities"));
    	listOfItems.add(new MenuComponent("Category", "Test Prep"));
    	
    
    	adapter = new MenuAdapter(this, listOfItems);
    	 list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	        public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {
    	        	// Each tap counts toward the hidden page and resets backPress. Tapping the
    	        	// status row matches no branch, so it only updates the counters and sets
    	        	// currentFragment to that row's value.
    	        	String ID=listOfItems.get(position).getValue();
    	        	String IDType=listOfItems.get(position).getType();
    	        	shortClicks++;

    	        	// For a category row this is overwritten with Content below, so the back key
    	        	// goes to the content fragment.
    	        	currentFragment=ID;
   	        		backPress=0;
    	        	if(ID.equals("Dashboard"))
    	        	{
   	        			fragDashboard= new FragmentDashboard();
   	        			transaction=fm.beginTransaction();
   	        			transaction.replace(R.id.contentFragment, fragDashboard);
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	else if(ID.equals("Playlists"))
    	        	{
    	        		// Playlists and Downloads are built from the current static arrays, which
    	        		// stay null until their loader threads have filled them.
    	        		fragPlaylists= FragmentPlaylists.newInstance(Playlists);
    	        		transaction=fm.beginTransaction();
    	        		transaction.replace(R.id.contentFragment, fragPlaylists);
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	else if(ID.equals("Downloads"))
    	        	{
    	        		fragDownloads= FragmentDownloads.newInstance(Tutorials);
    	        		transaction=fm.beginTransaction();
    	        		transaction.replace(R.id.contentFragment, fragDownloads);
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	else if(ID.equals("History"))
    	        	{
    	        		fragHistory= new FragmentHistory();
    	        		transaction=fm.beginTransaction();
    	        		transaction.replace(R.id.contentFragment, fragHistory);
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	else if(ID.equals("Settings"))
    	        	{  
    	        		fragSettings= new FragmentSettings();
    	        		fragTabletSettings= new FragmentTabletSettings();
    	        		transaction=fm.beginTransaction();  
    	        		if(Data.isTablet(ActivityMain.this))
    	        			transaction.replace(R.id.contentFragment, fragTabletSettings);	
    	        		else
    	        			transaction.replace(R.id.contentFragment, fragSettings);	
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	else if(ID.equals("?????"))
    	        	{	
    	        		fragEaster= FragmentEasterEgg.newInstance(false);
    	        		transaction =fm.beginTransaction();
    	        		transaction.replace(R.id.contentFragment, fragEaster);
    	        		transaction.commit();
    	        		menuBar.toggle();
    	        	}
    	        	
    	        	// Category rows are matched by type, not by value, so each category opens the
    	        	// content fragment for its own name, for example Math.
    	        	if(IDType.equals("Category"))
    	        	{
		        		fragContent= FragmentContent.newInstance(Tutorials, ID);
		        		transaction=fm.beginTransaction();
		        		transaction.replace(R.id.contentFragment, fragContent);
		        		transaction.commit();
		        		menuBar.toggle();
		        		currentFragment="Content";
	        		}
   	        		
    	        	
    	        	// Both listeners run this check, so the row appears on whichever tap or long
    	        	// press first meets both counts. For example, two long presses followed by
    	        	// three taps add it on the third tap.
    	        	if(longClicks>1 && shortClicks >2 && !easterFound)
    				{
    	    			listOfItems.add(5, new MenuComponent("Page", "?????"));
    	    			adapter.notifyDataSetChanged();
    	    			easterFound=true;
    				}
    	        }
    	    }); 
    	 
    	 list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int pos, long id) {
					longClicks++;
					String ID=listOfItems.get(pos).getValue();
					// Shows the row's value as a toast and returns true, which consumes the long
					// press.
					Toast.makeText(ActivityMain.this, ID, Toast.LENGTH_SHORT).show();
					if(longClicks>1 && shortClicks>2 && !easterFound)
    				{
    	    			listOfItems.add(5, new MenuComponent("Page", "?????"));
    	    			adapter.notifyDataSetChanged();
    	    			easterFound=true;
    				}
					return true;
				}
    		}); 

    	 
    	 list.setDividerHeight(0);
    	 
    	 
    	 list.setAdapter(adapter);
    	 
		return list;
	}
	
	/**
	 * One menu row. Type is Page, Loading or Category and decides how MenuAdapter draws the row;
	 * Value is the label and the key the click handler matches.
	 */
	public static class MenuComponent {
		String Type;
		String Value;
		
		public MenuComponent(String Type, String Value)
		{
			this.Type=Type;
			this.Value=Value;
		}
		
		public String getType()
		{
			return Type;
		}
		
		public String getValue()
		{
			return Value;
		}
		
	}
	
	/**
	 * A main-thread task that puts new status text into the menu's status row. The update thread
	 * posts a fresh instance for each step.
	 */
	public static class updateLoader implements Runnable {
		
		String Progress;
		
		public updateLoader(String Progress)
		{
			this.Progress=Progress;
		}
		
		 public void run() {
		        // Replaces the "Loading" status entry, which initializeList puts at position 5 and the
		        // hidden page row, once inserted there, moves down by one. Swapping the row for a new
		        // component, rather than editing it, lets notifyDataSetChanged rebind it with the new text.
		        int index=0;
		        while(!listOfItems.get(index).getType().equals("Loading"))
		        	index++;
		        listOfItems.remove(index);
		        listOfItems.add(index, new MenuComponent("Loading", Progress));
		        adapter.notifyDataSetChanged();
		    } 
	}
	
	/**
	 * Draws listOfItems with one row layout holding three sections, Page, Loading and Content, and
	 * shows only the section that matches the row's type.
	 */
	public class MenuAdapter  extends BaseAdapter implements View.OnClickListener {
		
        private Context context;
        private List<MenuComponent> listItem;
        
        public MenuAdapter(Context context, List<MenuComponent> listItem) {
            this.context = context;
            this.listItem = listItem;
        }
        
        @Override
        public int getCount() {
            return listItem.size();
        }
        
        @Override
        public Object getItem(int position) {
            return listItem.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, so IDs shift when a row is inserted.
            return position;
        }
        

        public View getView(int position, View view, ViewGroup viewGroup) {
 
            // initialize the view
            if (view == null) {
            	LayoutInflater inflater = 
						(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              
                view = inflater.inflate(R.layout.menu_item, null);
            }
            // element of the list view at the position
            final MenuComponent entry = listItem.get(position);
            
            String Type= entry.getType();
            String Value= entry.getValue();
            
            LinearLayout Page=(LinearLayout)view.findViewById(R.id.Page);
            LinearLayout Color=(LinearLayout)view.findViewById(R.id.Color);
            ImageView imgIcon=(ImageView)view.findViewById(R.id.imgIcon);
            TextView textTitle=(TextView)view.findViewById(R.id.txtTitle);
            ImageView imgLock=(ImageView)view.findViewById(R.id.imgLock);
            
            LinearLayout Loading=(LinearLayout)view.findViewById(R.id.Loading);
            ProgressBar progressCircle=(ProgressBar)view.findViewById(R.id.progressCircle);
            ImageView imgCheck=(ImageView)view.findViewById(R.id.imgCheck);
            TextView textProgress=(TextView)view.findViewById(R.id.txtProgress);
            
            LinearLayout Content=(LinearLayout)view.findViewById(R.id.Content);
            TextView txtItem=(TextView)view.findViewById(R.id.txtItem);
            
            if(Type.equals("Page"))
            {
            	Page.setVisibility(View.VISIBLE);
            	Loading.setVisibility(View.GONE);
            	Content.setVisibility(View.GONE);
            	
            	textTitle.setText(Value);
            	// Rows are recycled, so on every bind the lock is hidden again and loses the hidden row's
            	// image and shake. Only Playlists and Downloads show it, and only without pro. Any page
            	// value not named below gets the settings icon.
            	imgLock.setVisibility(View.INVISIBLE);
            	imgLock.setImageResource(R.drawable.lock);
            	imgLock.clearAnimation();
            	
            	if(Value.equals("Dashboard"))
            	{
            		imgIcon.setImageResource(	R.drawable.dashboard);
            		Color.setBackgroundColor(context.getResources().getColor(R.color.holo_blue_dark2));
            	}
            	else if(Value.equals("Playlists"))
            	{
            		imgIcon.setImageResource	(R.drawable.playlists);
            		if(!Data.isProInstalled(context))
            		{
            			imgLock.setVisibility(View.VISIBLE);
            		}
            		else
            		{
            			imgLock.setVisibility(View.GONE);
            		}
            		Color.setBackgroundColor(context.getResources().getColor(R.color.holo_green_dark));
            	}
            	else if(Value.equals("Downloads"))
            	{
            		imgIcon.setImageResource(R.drawable.downloads);
            		if(!Data.isProInstalled(context))
            		{
            			imgLock.setVisibility(View.VISIBLE);
            		}
            		else 
            		{
            			imgLock.setVisibility(View.GONE);
            		}
            		Color.setBackgroundColor(context.getResources().getColor(R.color.holo_orange_dark));
            	}
            	else if(Value.equals("History"))
            	{
            		imgIcon.setImageResource(R.drawable.history);
            		Color.setBackgroundColor(context.getResources().getColor(R.color.holo_red_dark));
            	}
            	else if(Value.equals("?????"))
            	{
            		imgIcon.setImageResource(R.drawable.question);
            		Color.setBackgroundColor(context.getResources().getColor(R.color.holo_blue_dark));
            		imgLock.setVisibility(View.VISIBLE);
            		imgLock.setImageResource(R.drawable.easter_dark);
            		 Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                     imgLock.startAnimation(animation);
                    
            	}	
            	else
            	{
            		imgIcon.setImageResource(R.drawable.settings);
            		Color.setBackgroundColor(context.getResources().getColor(R.color.black_light));
            		
            	}

            }
            else if(Type.equals("Loading"))
            {
            	Page.setVisibility(View.GONE);
            	Loading.setVisibility(View.VISIBLE);
            	Content.setVisibility(View.GONE);
            	
            	// The substrings tested here must match the texts the update thread posts.
            	// "Success" and "No new content" show the check icon, "Update app" and "Error" show the
            	// error icon, any other text keeps the spinner, and an empty value hides the status
            	// views.
            	if(Value.length()>0)
            	{
            		textProgress.setVisibility(View.VISIBLE);
            		progressCircle.setVisibility(View.VISIBLE);
            		textProgress.setText(Value);
            		if(Value.contains("Success") || Value.contains("No new content"))
            		{
            			progressCircle.setVisibility(View.GONE);
            			imgCheck.setVisibility(View.VISIBLE);
            			imgCheck.setImageResource(R.drawable.accept);
            		}
            		else if(Value.contains("Update app") || Value.contains("Error"))
            		{
            			progressCircle.setVisibility(View.GONE);
            			imgCheck.setVisibility(View.VISIBLE);
            			imgCheck.setImageResource(R.drawable.error);
            		}
            		else
            		{
            			progressCircle.setVisibility(View.VISIBLE);
            			imgCheck.setVisibility(View.GONE);
            		}
            	}
            	else
            	{
            		textProgress.setVisibility(View.GONE);
            		progressCircle.setVisibility(View.GONE);
            	}
            }
            else
            {
            	// Any other type, in practice Category, shows only the plain text section with the
            	// value.
            	Page.setVisibility(View.GONE);
            	Loading.setVisibility(View.GONE);
            	Content.setVisibility(View.VISIBLE);
            	
            	txtItem.setVisibility(View.VISIBLE);
            	txtItem.setText(Value);
            }
            
            
            return view;
        }

		@Override
		public void onClick(View view) {
            String entry = (String) view.getTag();
            listItem.remove(entry);
            notifyDataSetChanged();
        }

    }
	
	/**
	 * The first pass counts downloaded tutorials to size the array, and the second fills it in the
	 * same order. With delete set, each flag is cleared after its ID is taken. For example, flags
	 * true, false, true give the first and third IDs, and with delete no flag stays set
	 * afterwards. An empty array means nothing is downloaded.
	 */
	public static String[] getDownloadedIDs(boolean delete)
	{
		int numDownloaded=0;
		int x;
		for(x=0; x<Tutorials.length;x++)
		{
			if(Tutorials[x].getDownloaded())
			{
				numDownloaded++;
			}
			
		}
		String[] downloadIDs=new String[numDownloaded];
		int countNum=0;
		for(x=0; x<Tutorials.length;x++)
		{
			if(Tutorials[x].getDownloaded())
			{
				downloadIDs[countNum]=Tutorials[x].getID();
				if(delete)
					Tutorials[x].setDownloaded(false);
				countNum++;
			}	
		}
		return downloadIDs;
	}
	
	/**
	 * Linear search that marks only the first tutorial with this ID; an unknown ID changes
	 * nothing.
	 */
	public static void setSeen(String ID)
	{
		for(int x=0; x<Tutorials.length;x++)
		{
			if(Tutorials[x].getID().equals(ID))
			{
				Tutorials[x].setSeen(true);
				break;
			}
		}
	}
	
	/**
	 * Works like setSeen, but sets the downloaded flag to the given value.
	 */
	public static void setDownloaded(String ID, boolean downloaded)
	{
		for(int x=0; x<Tutorials.length;x++)
		{
			if(Tutorials[x].getID().equals(ID))
			{
				Tutorials[x].setDownloaded(downloaded);
				break;
			}
		}
	}
	
	/**
	 * The build number is a constant in code. commit writes it synchronously, so it is stored when
	 * this method returns.
	 */
	public void saveCurrentBuild()
	{
		int currentBuild=7;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Saved Build Number", currentBuild);
		editor.commit();
	}
	
	/**
	 * clone copies the array but not the Playlist objects inside it, so later reordering of the
	 * caller's array does not reach Playlists. The new list is then written out through Data.
	 */
	public static void updatePlaylists(Playlist[] playlists, Context context)
	{
		Playlists=playlists.clone();
		Data.writePlaylists(context, Playlists);
	}
	
	/**
	 * Pairs a playlist's name with its ID for the selection dialog; ID -1 marks the placeholder
	 * row.
	 */
	public static class PlaylistItem {

		String Name;
		int ID;
		
		public PlaylistItem(String Name, int ID)
		{
			this.Name=Name;
			this.ID=ID;
		}
		
		public String getName()
		{
			return Name;
		}
		
		public int getID()
		{
			return ID;
		}
		
	}
	
	/**
	 * Shows each PlaylistItem's name in a dialog row, reusing recycled views.
	 */
	public static class PlaylistDialogListAdapter extends BaseAdapter {

        private Context context;
        private List<PlaylistItem> listItem;
        
        public PlaylistDialogListAdapter(Context context, List<PlaylistItem> listItem) {
            this.context = context;
            this.listItem = listItem;
        }
        
        public int getCount() {
            return listItem.size();
        }
        
        public Object getItem(int position) {
            return listItem.get(position);
        }
        
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            // initialize the view
            if (view == null) {
            	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.dialog_list_item, null);
            }
            
            // element of the list view at the position
            PlaylistItem entry = listItem.get(position);

            // show the playlist name
            TextView textValue=(TextView)view.findViewById(R.id.textView);
            textValue.setText(entry.getName());
            return view;
        }
    }
	
	public void checkPro()
	{
		 // "New Pro" defaults to true and is cleared the first time pro is found installed, so the
		 // pro dialog appears on only one launch. Without pro the flag stays true and is checked
		 // again on the next launch.
		 boolean newPro= prefs.getBoolean("New Pro", true);
		 if(newPro)
		 {
			 if(Data.isProInstalled(this))
		     {
				 newPro=false;
				 SharedPreferences.Editor editor = prefs.edit();
				 editor.putBoolean("New Pro", newPro);
				 editor.commit();
		    	 Data.getProDialog(this).show();
		     }
		 }
	}
	
	/**
	 * Entry point for a manual update. updateThread must already exist, which the load thread
	 * ensures. A running update is refused; otherwise a fresh thread is built, since a finished
	 * Thread cannot be started again.
	 */
	public static void checkUpdate(Context context)
	{
		if(!Data.isNetworkConnected(context))
		{
	   		Toast.makeText(context, "Error: No network connection available", Toast.LENGTH_LONG).show();
		}
		else if(updateThread.isAlive())
		{
	   		Toast.makeText(context, "Update thread already running. Wait for it to finish", Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(context, "Checking for updates...", Toast.LENGTH_LONG).show();
			initializeUpdateThread();
			updateThread.start();
		}
	}
	
	/**
	 * Adds one to the stored launch count; only rateMe calls it.
	 */
	public void countAppOpen()
	{
		int numAppOpen= prefs.getInt("App_Number Open", 0);
		numAppOpen++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("App_Number Open", numAppOpen);
		editor.commit();
	}
	
	/**
	 * Reads the launch count before countAppOpen adds this launch. A stored count of exactly 10
	 * shows the rate dialog. Above 10, the dialog shows when Rate_Later is a multiple of 7;
	 * otherwise Rate_Later goes up by one. Because it only rises when it is not a multiple of 7,
	 * at the default 0 the dialog shows on each such launch.
	 */
	public void rateMe() 
	{
		int numAppOpen= prefs.getInt("App_Number Open", 0);
		int later=prefs.getInt("Rate_Later", 0);
		if(numAppOpen==10)
		{
			Data.getRateDialog(this).show();
		}
		else if(numAppOpen>10 && later%7==0)
		{
			Data.getRateDialog(this).show();
		}
		else if(numAppOpen>10)
		{
			later++;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("Rate_Later", later);
			editor.commit();
		}
		countAppOpen();
	}
	
	/**
	 * Builds a dialog that lists the playlists; tapping one adds the tutorial to it. The item's ID
	 * is used as an index into Playlists, so each playlist's ID must equal its position there.
	 */
	public static Dialog getPlaylistSelectionDialog(Context context, Tutorial Vid)
	{
		final Tutorial ID=Vid;
		final Dialog pDialog= new Dialog(context);
		pDialog.setContentView(R.layout.dialog_list);
		pDialog.setTitle("Add To Playlist");
		pDialog.setCancelable(true);
		ListView list=(ListView)pDialog.findViewById(R.id.ListView);
		
		final List<PlaylistItem> listOfChoices= new ArrayList<PlaylistItem>();
		
		for(int x=0; x<Playlists.length; x++)
		{
			listOfChoices.add(new PlaylistItem(Playlists[x].getName(), Playlists[x].getID()));
		} 
		
		// With no playlists, a single placeholder with ID -1 is shown, and tapping it only closes
		// the dialog.
		if(listOfChoices.isEmpty())
		{
			listOfChoices.add(new PlaylistItem("You have no playlists...",-1));
		}
		
		final PlaylistDialogListAdapter adapter= new PlaylistDialogListAdapter(context, listOfChoices);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {
	        	
	    		int Selection=listOfChoices.get(position).getID();
	    		if(Selection!=-1)
	    		{
	    			Playlists[Selection].addContent(ID);
	    			Toast.makeText(context, "Added to playlist!", Toast.LENGTH_SHORT).show();
	    		}
	    		pDialog.dismiss();
	        }

		});
		return pDialog;
	}
	
	
    /**
     * Builds, without starting it, the thread that loads the tutorials and prepares the update
     * thread. It then runs an automatic update when one is due, starts the playlist loader and
     * calls Data.writeNoMedia.
     */
    public void initializeLoadThread() 
	{
    	loadThread= new Thread() { public void run() {
	   		File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/tutorials.xml");
	        // Without the tutorials file on external storage, the bundled defaults are loaded.
	        // Version and Count are then read again from preferences, so loadTutorials gets the
	        // count stored at that point.
	        if(!dir.exists())
	        {
	        	Data.loadDefaultXML(ActivityMain.this);
	        	Version=prefs.getInt("Video Version", 1);
		        Count=prefs.getInt("Video Count", 0);
	        }
	        Tutorials=Data.loadTutorials(Count);
	        // checkUpdate calls isAlive() on updateThread, so a thread object has to exist before
	        // any manual check can run. One still running from an earlier start is kept, so that two
	        // updates never run together.
	        if(updateThread==null || !updateThread.isAlive())
	        	initializeUpdateThread();
		     
		     //Check if auto-update necessary
			 if(uInterval>0 && lastUpdateTime+uInterval*24L*60*60*1000<System.currentTimeMillis() && Data.isNetworkConnected(ActivityMain.this))
			 {
				 // Reached when auto-update is on, the last run is older than uInterval days and a
				 // network is connected. 24L keeps the arithmetic in long: 30 days is
				 // 2,592,000,000 ms, more than an int holds. The time is stored before the start,
				 // so a failed update still waits a full period.
				 if(!updateThread.isAlive())
		   		 {	
					lastUpdateTime=System.currentTimeMillis();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("LastUpdateTime_Videos", lastUpdateTime);
					editor.commit();
		   			updateThread.start();
		   		 }
			}
			 
			// Playlists load on their own thread, which starts only after the tutorials are
			// loaded.
			initializeLoadPlaylistsThread();
			loadPlaylistsThread.start();
	   		
	   		Data.writeNoMedia(0);
		
	    	stopThread(this);
    	}}; 
    }
    
    public void initializeLoadPlaylistsThread() 
   	{
    		loadPlaylistsThread= new Thread() { public void run() {
       		Playlists=Data.loadPlaylists(ActivityMain.this);
        	stopThread(this);
       	}}; 
    }
    
   /**
    * Builds a new update thread. It posts a status for each step and fetches the update info. If
    * canUpdateTutorials allows it and the remote version is newer, it downloads and merges the
    * tutorials, stores the new version and count, and posts success. Any exception posts the error
    * status, which the menu shows with the error icon.
    */
   public static void initializeUpdateThread() 
   {
	   updateThread= new Thread() { public void run() {
        	try {
        		  runUpdate=new updateLoader("Checking for updates...");
        	      uHandler.post(runUpdate);
        		  Data.downloadTutorialsUpdateInfo();
        		  if(Data.canUpdateTutorials(cntxt))
        		  {
        			  runUpdate=new updateLoader("Comparing data...");
            	      uHandler.post(runUpdate);
            	      // updateInfo[0] is the remote data version and updateInfo[1] the tutorial
            	      // count, as the code below stores them under Video Version and Video Count.
            	      int[] updateInfo= Data.fetchTutorialUpdateInfo();
        			  // For example, remote version 3 against a Version of 2 triggers the
        			  // download; an equal or lower version reports no new content.
        			  if(updateInfo[0]>Version)
        			  {
        				  Data.deleteTempFile();
        				  runUpdate=new updateLoader("Downloading new content...");
            	    	  uHandler.post(runUpdate);
        				  Data.downloadTutorialsUpdate();
        				  runUpdate=new updateLoader("Updating database...");
        				  uHandler.post(runUpdate);
        				  // Tutorials is replaced before the preferences are written, and Version
        				  // is updated after them. Count is not changed here; overwriteXML reads
        				  // it back from preferences instead.
        				  Tutorials=Data.updateTutorials(Tutorials, cntxt, updateInfo[1]);
        				  SharedPreferences.Editor editor = prefs.edit();
        				  editor.putInt("Video Version", updateInfo[0]);
        				  editor.putInt("Video Count", updateInfo[1]);
        				  editor.commit();  
        				  Version=updateInfo[0];
        				  runUpdate=new updateLoader("Successfully updated database!");
            	    	  uHandler.post(runUpdate);
        				  Data.deleteTempFile();
        			  }
        			  else
        			  { 
        				  runUpdate=new updateLoader("No new content detected!");
              	    	  uHandler.post(runUpdate);
              	    	  Data.deleteTempFile();
        			  }
        		  }
        		  else
        		  {
        			  // When canUpdateTutorials returns false, the temporary file is removed and
        			  // the user is told to update the app.
        			  Data.deleteTempFile();
        			  runUpdate=new updateLoader("Update app for new content!");
          	    	  uHandler.post(runUpdate);
        		  }
        	} 
        	catch (Exception e) 
        	{
        		Log.v( "DownloadFile", "ERROR: "+ e.getMessage());
        		runUpdate=new updateLoader("Error: Update failed!");
        		uHandler.post(runUpdate);
        	}
        	stopThread(this);
        }};
    }
    
    public synchronized static  void stopThread(Thread theThread)
    {
    }
    
    /**
     * Writes the tutorials back to the XML file on external storage, one video element per
     * tutorial, including its seen and downloaded flags. Count comes from preferences, 47 if
     * unset, and bounds the loop, so it must not exceed Tutorials.length. Any failure is only
     * logged.
     */
    public static void overwriteXML()
    {
    	Count=prefs.getInt("Video Count", 47);
			try
	        {
				File sdCard = Environment.getExternalStorageDirectory();
				File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy");
		        dir.mkdirs();
		        File file = new File(dir, "tutorials.xml");
		        StringBuilder XMLbuilder= new StringBuilder();
		        XMLbuilder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+"<tutorials>\n");
		    		for(int x=0; x<Count; x++) 
		    		{
		    			String category=Tutorials[x].getCategory();
		    			String description=Tutorials[x].getDescription();
		    			String id=Tutorials[x].getID();
		    			String name=Tutorials[x].getName();
		    			String subject=Tutorials[x].getSubject();
		    			String topic=Tutorials[x].getTopic();
		    			Boolean seen=Tutorials[x].getSeen();
		    			Boolean downloaded=Tutorials[x].getDownloaded();
		    			
		    			// & is replaced first, so the entities added after it are not escaped a
		    			// second time; for example, A&B<C becomes A&amp;B&lt;C. The id is written
		    			// without escaping, and the flags as true or false.
		    			category= category.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		    			description= description.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		    			name= name.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		    			subject= subject.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		    			topic= topic.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		    			
		    			XMLbuilder.append("\t<video\n"
		    			+"\t\tcategory=\""+category+"\"\n"
		    			+"\t\tdescription=\""+description+"\"\n"
		    			+"\t\tid=\""+id+"\"\n"
		    			+"\t\tname=\""+name+"\"\n"
		    			+"\t\tsubject=\""+subject+"\"\n"
		    			+"\t\ttopic=\""+topic+"\"\n"
		    			+"\t\tseen=\""+seen+"\"\n"
		    			+"\t\tdownloaded=\""+downloaded+"\" />\n\n");
		    		}
		    		XMLbuilder.append("</tutorials>");
		    		String XML=XMLbuilder.toString();
		    		// The file is overwritten, and the finally block closes the stream even when
		    		// write throws.
		    		FileOutputStream f = new FileOutputStream(file);
		    		try {
		    			f.write(XML.getBytes());
		    		} finally {
		    			f.close();
		    		}
	        }
	        catch (Exception e) 
	        {
	        	Log.w("XML Write Error", e);
	        }
    }
    
    /**
     * Lets fragments change the page through a string whose fields are joined by PCX; for example,
     * CategoryPCXMath opens the Math content. Classes needs one field, Category two and Video
     * seven, and fewer fields make the index access throw. The method also resets backPress and
     * sets currentFragment for the back key.
     */
    public static void switchFragment(String Data)
    {
    	String[] sData=Data.split("PCX");
    	backPress=0;
		if(sData[0].equals("Classes"))
		{
			fragClasses= new FragmentClasses();
			transaction=fm.beginTransaction();
			// Classes slides in from below while the other pages come in from above; the two pop
			// animations are the reverse pair.
			transaction.setCustomAnimations(R.anim.in_from_down, R.anim.out_to_up,
					R.anim.in_from_up, R.anim.out_to_down);
			transaction.replace(R.id.contentFragment, fragClasses);	
			transaction.commit();
			currentFragment="Classes";
		}
		else if(sData[0].equals("Category"))
		{
			fragContent= FragmentContent.newInstance(Tutorials, sData[1]);
			transaction=fm.beginTransaction();
			transaction.setCustomAnimations(R.anim.in_from_up, R.anim.out_to_down,
					R.anim.in_from_down, R.anim.out_to_up);
			transaction.replace(R.id.contentFragment, fragContent);
			transaction.commit();
			currentFragment="Content";
		}
		else if(sData[0].equals("Video"))
		{
			fragContent= FragmentContent.newInstance(Tutorials, sData[1], sData[2], sData[3], sData[4], sData[5], sData[6]);
			transaction=fm.beginTransaction();
			transaction.setCustomAnimations(R.anim.in_from_up, R.anim.out_to_down,
					R.anim.in_from_down, R.anim.out_to_up);
			transaction.replace(R.id.contentFragment, fragContent);	
			transaction.commit();
			currentFragment="Content";
		}
		else if(sData[0].equals("Easter Egg"))
		{
			fragEaster= FragmentEasterEgg.newInstance(true);
    		transaction =fm.beginTransaction();
    		transaction.setCustomAnimations(R.anim.in_from_up, R.anim.out_to_down,
    				R.anim.in_from_down, R.anim.out_to_up);
    		transaction.replace(R.id.contentFragment, fragEaster);
    		transaction.commit();
    		// Recorded under the hidden menu row's value, so back on this page arms the exit
    		// prompt.
    		currentFragment="?????";
		}

    }
    
}
