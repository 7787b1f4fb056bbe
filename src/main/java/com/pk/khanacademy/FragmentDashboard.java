/*
 * Builds the dashboard screen: a rotating five-page news header, a list of swipe-dismissable
 * cards, a one-time navigation reminder and an update banner. News is read from external storage,
 * or from defaults when that file is missing, and is refreshed at most once a day on a background
 * thread. A Timer sends messages to a main-thread Handler that advances currentHeaderPage and
 * swaps in a new header fragment through the child FragmentManager. News, currentHeaderPage, fm
 * and timer are static so the header fragments' previous and next buttons can reach them;
 * onCreateView must set fm and onStart must set timer before those buttons are used. A separate
 * thread checks for an app update at most every three days and posts an updateAvailable Runnable
 * back to the UI thread.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.ByteArrayBuffer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FragmentDashboard extends Fragment {

	LinearLayout parent;
	RelativeLayout Reminder;
	LinearLayout Update;
	ListView list;
	List<DashCard> listOfItems;
	/**
	 * Shared by the header fragments, the timer-driven rotation and the news refresh thread, which
	 * may replace it after a newer version is downloaded.
	 */
	static NewsItem[] News;
	SharedPreferences prefs;
	/**
	 * Epoch milliseconds of the last app update check; 0 when no check has ever been stored.
	 */
	long lastUpdateTime;
	/**
	 * Epoch milliseconds of the last news refresh, saved before the download starts.
	 */
	long lastNewsUpdateTime;
	public Thread updateNewsThread;
	long startTime;
	/**
	 * Number of times the navigation reminder has been shown, kept in preferences across launches.
	 */
	int seenReminder;
	/**
	 * Number of times the navigation reminder was swiped away; any value above zero hides it for
	 * good.
	 */
	int swipeReminder;
	boolean visibleReminder;
	static Fragment fragHeader;
	static FragmentManager fm;
	static FragmentTransaction transaction;
	Fragment fragCardExample;
	LinearLayout NoCards;
	int numCards;
	FrameLayout CardExample;
	TextView CardSwipeReminder;
	LinearLayout CardParent;
	/**
	 * Index of the header page on screen; it always wraps within 0..4, so News must hold at least
	 * five items.
	 */
	static int currentHeaderPage;
	boolean wifiUpdate;
	Button viewUpdate;
	Handler uHandler;
	public updateAvailable showUpdate;
	/**
	 * Recreated in every onStart, because a cancelled Timer cannot schedule new tasks.
	 */
	static Timer timer;
	Handler timeHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
		setHasOptionsMenu(true);
		
		// All persisted counters and timestamps below come from this one private preferences file.
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		
		lastUpdateTime 				= prefs.getLong("LastUpdateTime", 0);
		lastNewsUpdateTime 			= prefs.getLong("News LastUpdateTime", 0);
		seenReminder 				= prefs.getInt("Reminder_Seen", 0);
		swipeReminder 				= prefs.getInt("Reminder_Swipe", 0);
		wifiUpdate		 			= prefs.getBoolean("Wifi-Only", false);
		visibleReminder 			= false;
		currentHeaderPage 			= 0;
		// Stored card count that chooses between the card list and the example card; listOfItems
		// size does not affect this choice.
		numCards 					= prefs.getInt("Dashboard Card Count", 0);
		list = (ListView)view.				findViewById(R.id.ListView);
		listOfItems					= new ArrayList<DashCard>();
		parent						= (LinearLayout)view.				findViewById(R.id.parent);
		Reminder					= (RelativeLayout)view.				findViewById(R.id.NavigationReminder);
		Update						= (LinearLayout)view.				findViewById(R.id.UpdateReminder);
		viewUpdate					= (Button)view.						findViewById(R.id.viewUpdate);
		NoCards						= (LinearLayout)view.				findViewById(R.id.NoCards);
		CardExample					= (FrameLayout)view.				findViewById(R.id.CardExample);
		CardSwipeReminder			= (TextView)view.					findViewById(R.id.textCardSwipeReminder);
		CardParent					= (LinearLayout)view.				findViewById(R.id.cardParent);
		uHandler					= new Handler();
		// Must be set before populateNews runs a few lines below, because that static method
		// commits through fm.
		fm = getChildFragmentManager();	
		
		// The example card cannot be dismissed for good: after a swipe it is removed, re-added
		// with a 2.5 second fade-in and the swipe hint is shown. On tablets it goes back at index
		// 1 of CardParent, elsewhere it is appended at the end.
		CardExample.setOnTouchListener(new SwipeDismissTouchListener(CardExample, null,
	        new SwipeDismissTouchListener.OnDismissCallback() {
	            public void onDismiss(View view, Object token) {
	            	CardParent.removeView(view);
	            	CardSwipeReminder.setVisibility(View.VISIBLE);
	            	Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
	        		fadeAnimation.setDuration(2500);
	        		view.setAnimation(fadeAnimation);
	            	if(Data.isTablet(getActivity()))
	            		CardParent.addView(view, 1);
	            	else
	            		CardParent.addView(view);
	            }
	        }));
     
		// When news.xml already exists, cached news is shown at once; otherwise defaults are
		// loaded and writeNoMedia runs before News is read.
		File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/news.xml");
        if(dir.exists()){
        	News = Data.getNews();
        	populateNews();
        } else {
        	Data.loadDefaultNews(getActivity(), prefs);
        	Data.writeNoMedia(1);
        	News = Data.getNews();
        	populateNews();
        }
        
        // Refreshes news only when online and more than a day has passed. For example, with a last
        // refresh at T, the next one is allowed after T + 86,400,000 ms.
        if(Data.isNetworkConnected(getActivity()) && lastNewsUpdateTime + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()){
			boolean approved = true;
			// With the Wi-Fi-only setting on, a mobile-only connection cancels the refresh without
			// touching the saved timestamp.
			if(wifiUpdate){
				if(!Data.isWifiConnected(getActivity())){
					approved = false;	
				}
			}
			if(approved){
				// The timestamp is saved before the thread runs, so a download that fails still
				// waits a full day before the next try.
				lastNewsUpdateTime = System.currentTimeMillis();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("News LastUpdateTime", lastNewsUpdateTime);
				editor.commit();
				
				// A finished Thread cannot be started again, so a fresh one is built when none
				// exists or the previous one has ended; a running refresh is left alone.
				if(updateNewsThread == null){
					initializeUpdateNewsThread();
					updateNewsThread.start();
				} else {
					if(!updateNewsThread.isAlive()){
						initializeUpdateNewsThread();
						updateNewsThread.start();
					}
				}
			}
		}
		
        // Cards must be loaded before the adapter is built; the adapter keeps this same list, so
        // later removals show up after notifyDataSetChanged.
        populateCards();
		final DashAdapter adapter = new DashAdapter(getActivity(), listOfItems);      
		
		if(numCards > 0){
			list.setAdapter(adapter);
			SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(list, new SwipeDismissListViewTouchListener.OnDismissCallback() {	
				@Override
			    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
			        // Positions arrive sorted highest first, so removing one never shifts the
			        // indexes still to be removed. For example, dismissing [3, 1] removes index 3,
			        // then index 1. Each card's stored entry is deleted by type before it leaves
			        // the list.
			        for (int position : reverseSortedPositions) {
						Data.deleteCard(getActivity(), listOfItems.get(position).getType());
						listOfItems.remove(listOfItems.get(position));
			        }
			        adapter.notifyDataSetChanged();
			    }
			});
			list.setOnTouchListener(touchListener);
			list.setOnScrollListener(touchListener.makeScrollListener());
		} else {
			// With no cards, the list is hidden and the example card fragment is placed in
			// CardExample instead.
			NoCards.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
			fragCardExample = new FragmentDashboardCardExample();
			transaction = fm.beginTransaction();
	    	transaction.replace(R.id.CardExample, fragCardExample);
	    	transaction.commit();
		}
		
		// The reminder is shown on at most three creations and never again once swiped. For
		// example, seenReminder 2 shows it and stores 3, which stops it next time.
		if(seenReminder < 3 && swipeReminder < 1) {
			Reminder.setVisibility(View.VISIBLE);
			visibleReminder = true;
			seenReminder++;
			SharedPreferences.Editor editor = prefs.edit();
        	editor.putInt("Reminder_Seen", seenReminder);
        	editor.commit();
        	
			Reminder.setOnTouchListener(new SwipeDismissTouchListener(Reminder, null,
		        new SwipeDismissTouchListener.OnDismissCallback() {
		            public void onDismiss(View view, Object token) {
		            	parent.removeView(view);
		            	// A single swipe makes swipeReminder positive, which fails the check above
		            	// on every later creation.
		            	swipeReminder++;
		            	SharedPreferences.Editor editor = prefs.edit();
		            	editor.putInt("Reminder_Swipe", swipeReminder);
			        	editor.commit();
		            }
		        }));
		}
		
		// The update check is skipped while the reminder is on screen. The NEW state test lets
		// this fragment's field thread start at most once.
		if(!visibleReminder && Data.isNetworkConnected(getActivity()) && updateAPPThread.isAlive() == false && updateAPPThread.getState() == Thread.State.NEW){
			// Three days is 259,200,000 ms; the timestamp is saved before the thread starts, just
			// as for the news refresh.
			if(lastUpdateTime + 3 * DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()){
				boolean approved = true;
				if(wifiUpdate){
					if(!Data.isWifiConnected(getActivity())){
						approved = false;	
					}
				}
				if(approved){
					lastUpdateTime = System.currentTimeMillis();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("LastUpdateTime", lastUpdateTime);
					editor.commit();			
					updateAPPThread.start();				
				}
			}
		}
		
		return view;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		// The Handler is created on the main thread, so handleMessage changes the header on the UI
		// thread even though the Timer fires on its own thread.
		timer = new Timer();
		timeHandler = new Handler(new Handler.Callback() {	
			@Override
			public boolean handleMessage(Message msg) {
				// Advances the page and wraps from 4 back to 0, matching the five indicator dots.
				if(currentHeaderPage == 4)
					currentHeaderPage = 0;
				else
					currentHeaderPage++;
				
				populateNews();
				// Returning false lets the Handler's own handleMessage run as well, as the
				// Handler.Callback contract defines.
				return false;
			}
		});
		
		File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/news.xml");
        startTime = System.currentTimeMillis();
        
        // Rotation starts only when the news file exists: the first step comes after 5 seconds,
        // then one every 7 seconds.
        if(dir.exists()){
        	timer.schedule(new firstTask(), 5000, 7000);
        }
	}
	
	@Override	
	public void onPause(){
		super.onPause();
		// Rotation stops on pause; the next onStart builds a new Timer and schedules it again.
		timer.cancel();
		timer.purge();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    // Clears the menu so the dashboard shows no options items.
	    menu.clear();
	}
	
	/**
	 * Appends cards in a fixed order: Suggestion, Recent, Playlist, Download, Reminder, Statistic.
	 * A type appears only when Data reports it as stored.
	 */
	public void populateCards(){
		if (Data.containsCard(getActivity(), "Suggestion"))
			listOfItems.add(Data.getCard(getActivity(), "Suggestion"));
		if (Data.containsCard(getActivity(), "Recent"))
			listOfItems.add(Data.getCard(getActivity(), "Recent"));
		if (Data.containsCard(getActivity(), "Playlist"))
			listOfItems.add(Data.getCard(getActivity(), "Playlist"));
		if (Data.containsCard(getActivity(), "Download"))
			listOfItems.add(Data.getCard(getActivity(), "Download"));
		if (Data.containsCard(getActivity(), "Reminder"))
			listOfItems.add(Data.getCard(getActivity(), "Reminder"));
		if (Data.containsCard(getActivity(), "Statistic"))
			listOfItems.add(Data.getCard(getActivity(), "Statistic"));
	}
	
	/**
	 * Builds a header fragment for the current page and replaces headerContent with fade
	 * animations. Being static, it relies on fm and News already being set.
	 */
	public static void populateNews(){
		fragHeader = FragmentDashboardHeader.newInstance(News, currentHeaderPage);
    	transaction = fm.beginTransaction();
    	transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_out, R.anim.fade_in);
    	transaction.replace(R.id.headerContent, fragHeader);
    	transaction.commit();
	}
	
	/**
	 * Any manual step cancels the automatic rotation until the next onStart. The page then steps
	 * back and wraps from 0 to 4.
	 */
	public static void previousNews(){
		timer.cancel();
		timer.purge();
		if(currentHeaderPage == 0)
			currentHeaderPage = 4;
		else
			currentHeaderPage--;
		
		populateNews();
	}
	
	/**
	 * Like previousNews, this stops the automatic rotation, then steps forward and wraps from 4 to
	 * 0.
	 */
	public static void nextNews(){
		timer.cancel();
		timer.purge();
		if(currentHeaderPage == 4)
			currentHeaderPage = 0;
		else
			currentHeaderPage++;
		
		populateNews();
	}
	
	/**
	 * The thread compares the stored News Version with the version after download. Only a higher
	 * version replaces News, stores the new number and fetches the images. The header shows the
	 * new items only on its next populateNews.
	 */
	public void initializeUpdateNewsThread(){
		updateNewsThread = new Thread(){
			public void run(){
				int currentVersion = prefs.getInt("News Version", 0);
				Data.downloadNews();			
				
				int updateVersion = Data.getNewsVersion();
				if(updateVersion > currentVersion){
					News = Data.getNews();
					
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("News Version", updateVersion);
					edit.commit();
					
					Data.downloadNewsImages(News);
				}
				stopThread(this);
			}
		};
	}
	
	public static synchronized void stopThread(Thread theThread){}
	
	/**
	 * Adapts listOfItems to rows showing each card's type, name and description; the item id is
	 * simply the position.
	 */
	public class DashAdapter extends BaseAdapter{
		private Context context;
		private List<DashCard> listItem;

		public DashAdapter(Context context, List<DashCard> listItem){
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
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			DashCard entry = listItem.get(position);
			ViewHolder holder;
			// A recycled row already holds its ViewHolder in its tag, so the child views are
			// looked up only once, when the row is first inflated.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = vi.inflate(R.layout.dashboard_item, null);

				holder = new ViewHolder();
				holder.txtType			= (TextView)view.findViewById(R.id.txtType);
				holder.txtName			= (TextView)view.findViewById(R.id.txtName);
				holder.txtDescription	= (TextView)view.findViewById(R.id.txtDescription);
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
			}

			String Type 		 	= entry.getType();
			String Name 	 		= entry.getName();
			String Description 		= entry.getDescription();

			holder.txtType.setText(Type);
			holder.txtName.setText(Name);
			holder.txtDescription.setText(Description);
			
			return view;
		}
	}
	
	/**
	 * Caches a row's three TextViews so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		public TextView txtType;
		public TextView txtName;
		public TextView txtDescription;
	}
	
	/**
	 * Holds one dashboard card as returned by Data.getCard; the adapter reads its type, name and
	 * description, and dismissal deletes it by type.
	 */
	public static class DashCard {
        String Type;
        int Order;
        String Name;
        String Description;
        String Based;
 
        public DashCard(String Type, int Order, String Name, String Description, String Based) {
            this.Type = Type;
            this.Order = Order;
            this.Name = Name;
            this.Description = Description;
            this.Based = Based;
        }
 
        public String getType() {
            return Type;
        }
        
        public int getOrder() {
        	return Order;
        }
        
        public String getName() {
            return Name;
        }
        
        public String getDescription() {
            return Description;
        }
 
        public String getBased() {
            return Based;
        }
    }
	
	/**
	 * Holds one header news entry. isAction chooses whether a click runs Action or opens URL, and
	 * Clickable decides whether clicks are wired at all.
	 */
	public static class NewsItem {
        String Title;
        String Description;
        String ImageURL;
        boolean isAction;
        boolean Clickable;
        String Action;
        String URL;
 
        public NewsItem(String Title, String Description, String ImageURL, boolean isAction, boolean Clickable, String Action, String URL) {
            this.Title = Title;
            this.Description = Description;
            this.ImageURL = ImageURL;
            this.isAction = isAction;
            this.Clickable = Clickable;
            this.Action = Action;
            this.URL = URL;
        }
 
        public String getTitle() {
            return Title;
        }
        
        public String getDescription() {
            return Description;
        }
        
        public String getImageURL() {
            return ImageURL;
        }
                
        public boolean isAction() {
            return isAction;
        }
        
        public boolean isClickable() {
            return Clickable;
        }
        
        public String getAction() {
            return Action;
        }
        
        public String getURL() {
            return URL;
        }
    }
	
	/**
	 * Shows one news page: its title, its description, an image from local storage and five
	 * indicator dots. Its previous and next buttons call the outer class's static navigation
	 * methods.
	 */
	public static class FragmentDashboardHeader extends Fragment {
		ImageView imgImage;
		TextView txtTitle;
		TextView txtDescription;
		LinearLayout Content;
		RelativeLayout btnPrevious;
		RelativeLayout btnNext;
		int Page;
		View pg1;
		View pg2;
		View pg3;
		View pg4;
		View pg5;
		
		/**
		 * Copies the chosen page's fields into the arguments Bundle so they survive fragment
		 * recreation; page must index a valid News entry. The image URL is not passed on, because
		 * setImage reads a local file by page number instead.
		 */
		public static final FragmentDashboardHeader newInstance(NewsItem[] News, int page) {
			FragmentDashboardHeader f = new FragmentDashboardHeader();
	        Bundle bdl = new Bundle(7);
	        bdl.putInt("Page", page);
	        bdl.putString("Title", News[page].getTitle());
	        bdl.putString("Description", News[page].getDescription());
	        bdl.putBoolean("isAction", News[page].isAction());
	        bdl.putBoolean("Clickable", News[page].isClickable());
	        bdl.putString("Action", News[page].getAction());
	        bdl.putString("URL", News[page].getURL());
	        f.setArguments(bdl);
	        return f;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_dashboardheader, container, false);
			
			Page = getArguments().getInt("Page");
	    	final String Title = getArguments().getString("Title");
	    	final String Description = getArguments().getString("Description");
	    	final boolean isAction = getArguments().getBoolean("isAction");
	    	final boolean Clickable = getArguments().getBoolean("Clickable");
	    	final String Action = getArguments().getString("Action");
	    	final String URL = getArguments().getString("URL");
	    	
	    	imgImage 			= (ImageView)view.		findViewById(R.id.Image);
	    	txtTitle			= (TextView)view.		findViewById(R.id.txtTitle);
	    	txtDescription		= (TextView)view.		findViewById(R.id.txtDescription);
	    	Content				= (LinearLayout)view.	findViewById(R.id.Content);
			btnPrevious			= (RelativeLayout)view.	findViewById(R.id.btnPrevious);
			btnNext				= (RelativeLayout)view.	findViewById(R.id.btnNext);
			pg1					= view.			findViewById(R.id.page1);
			pg2					= view.			findViewById(R.id.page2);
			pg3					= view.			findViewById(R.id.page3);
			pg4					= view.			findViewById(R.id.page4);
			pg5					= view.			findViewById(R.id.page5);
			
			txtTitle.setText(Title);
			txtDescription.setText(Description);
			// Only clickable items get a selector background and a click listener; the rest stay
			// plain text.
			if(Clickable){
				Content.setClickable(true);
				Content.setBackgroundResource(R.drawable.button_black_transparent_selector);
				Content.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// Actions are checked with Data.isValidAction first; one this build
						// doesn't know shows a toast instead. Items that are not actions open
						// their URL with ACTION_VIEW.
						if(isAction){
							if(Data.isValidAction(Action)){
								performAction(Action);
							} else {
								Toast.makeText(getActivity(), "Invalid Action. Please update this app to the latest version.", Toast.LENGTH_SHORT).show();
							}
						} else {
							Intent i = new Intent(Intent.ACTION_VIEW);	
							i.setData(Uri.parse(URL));
							getActivity().startActivity(i);
						}			
					}
				});
			}
	    	
			return view;
		}
		
		@Override	
		public void onStart(){
			super.onStart();
			
			// The listeners are set here, once the views from onCreateView exist.
			btnPrevious.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					previousNews();
				}
			});
			
			btnNext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					nextNews();
				}
			});
			
			setIndicator();
			setImage();
		}
		
		/**
		 * Highlights the dot matching Page and makes the other four transparent; a Page outside
		 * 0..4 leaves the layout's colors in place.
		 */
		public void setIndicator(){
			if(Page == 0){
				pg1.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light));
				pg2.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg3.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg4.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg5.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
			}
			
			else if(Page == 1){
				pg1.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg2.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light));
				pg3.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg4.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg5.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
			}
			
			else if(Page == 2){
				pg1.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg2.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg3.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light));
				pg4.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg5.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
			}
			
			else if(Page == 3){
				pg1.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg2.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));		
				pg3.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg4.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light));
				pg5.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
			}
			
			else if(Page == 4){
				pg1.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg2.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));		
				pg3.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg4.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light_transparent));
				pg5.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_light));
			}
		}
		
		/**
		 * Loads News<Page>.png from the app's external files folder, for example News2.png for
		 * page 2. A missing or empty file leaves the ImageView showing whatever the layout set.
		 */
		public void setImage(){
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/files");
			File file = new File(dir, "/News" + Page + ".png");
			imgImage.setScaleType(ImageView.ScaleType.FIT_XY);
			if(file.exists() && file.length() > 0){
				Picasso.with(getActivity())
		        .load(file)
		        .placeholder(R.drawable.news_loading)
		        .error(R.drawable.news_error)
		        .fit()
		        .into(imgImage);
			}
		}
		
		public void performAction(String A){
			// The action string is split on the separator PCX into a category and a target. For
			// example, EmailPCXDeveloper gives Email and Developer, which opens an email chooser;
			// any other pair does nothing.
			String[] Action = A.split("PCX");
			
			if(Action[0].equals("Email")){
				if(Action[1].equals("Developer")){
					Intent eIntent = new Intent(android.content.Intent.ACTION_SEND);
					eIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
					eIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Khan Academy");
					eIntent.setType("plain/text");
					getActivity().startActivity(android.content.Intent.createChooser(eIntent, "Contact Developer"));
				}
			}
		}
	}
	
	/**
	 * Placeholder card shown while the dashboard has no cards; it only inflates its layout.
	 */
	public static class FragmentDashboardCardExample extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_dashboard_cardexample, container, false);
			
			return view;
		}
	}
	
	/**
	 * Runs on the Timer's thread, so it only sends an empty message; the page change itself
	 * happens in timeHandler on the UI thread.
	 */
	class firstTask extends TimerTask {  
		@Override
		  public void run() {
			timeHandler.sendEmptyMessage(0);
		  }            
	}  
		
	/**
	 * Runs on the UI thread after the update thread finds a newer version. A priority of None
	 * shows nothing, Required shows a banner that cannot be swiped away, and any other value shows
	 * a banner that can be. The button opens the app's store page.
	 */
	public class updateAvailable implements Runnable {
		String Priority;
		
		public updateAvailable (String p){
			Priority = p;
		}
		
		public void run() {
			if(!Priority.equalsIgnoreCase("None")){
				Update.setVisibility(View.VISIBLE);
				if(!Priority.equalsIgnoreCase("Required")){
					Update.setOnTouchListener(new SwipeDismissTouchListener(Update, null, new SwipeDismissTouchListener.OnDismissCallback() {
			            public void onDismiss(View view, Object token) {
			        		parent.removeView(view);
			            }
			        }));
				}
				viewUpdate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pk.khanacademy"));
						getActivity().startActivity(intent);				
					}
				});
			}
		}
	}
	
	/**
	 * Created once with the fragment; the NEW state check in onCreateView means it starts at most
	 * once per fragment instance.
	 */
	public Thread updateAPPThread = new Thread(){	
		public void run(){
	    	int updateVersion = 0;
	    	int updateAPI = 0;
	    	String updatePriority = "None";
	    	
	    	// 100 is kept as the installed version only when the package lookup fails.
	    	int currentVersion = 100;
			try {currentVersion = getActivity().getBaseContext().getPackageManager().getPackageInfo(getActivity().getBaseContext().getPackageName(), 0).versionCode;} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
	    	int currentAPI = Build.VERSION.SDK_INT;
	    	
			try {
				URL updateURL = new URL("http://data.appdev.example/apps/khanacademy/update.xml");
				URLConnection conn = updateURL.openConnection();
				InputStream is = conn.getInputStream();
				
				BufferedInputStream bis = new BufferedInputStream(is);
		        // Reads the response byte by byte into a growable buffer that starts at 50 bytes,
		        // then decodes it into a string for the parser.
		        ByteArrayBuffer baf = new ByteArrayBuffer(50);
		        int current = 0;
		        try {
		        	while((current = bis.read()) != -1){
		        		baf.append((byte)current);
		        	}
		        } finally {
		        	bis.close();
		        }
		        String updateAPPXML = new String(baf.toByteArray());
		        
				try {
		    	    InputStream istream = new ByteArrayInputStream(updateAPPXML.getBytes("UTF-8"));
		    	    XmlPullParserFactory  factory = XmlPullParserFactory.newInstance();
		    	    factory.setNamespaceAware(false);
		    	    XmlPullParser xrp = factory.newPullParser();			    	    
		    	    xrp.setInput(istream, "UTF-8");
		    	    xrp.next();
		    	    
		    	    // Walks every event until the document ends; if several info tags appear, the
		    	    // last one's attributes win.
		    	    int eventType = xrp.getEventType();
		    	    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	        if (eventType == XmlPullParser.START_TAG) {
		    	        	String elemName = xrp.getName();
		    	        	if (elemName.equals("info")) {
		    	        		updateVersion = Integer.parseInt(xrp.getAttributeValue(null, "version"));
		    	        		updateAPI = Integer.parseInt(xrp.getAttributeValue(null, "api"));
		    	        		updatePriority = xrp.getAttributeValue(null, "priority");
		    	        	} 
		    	        } 
		    	        eventType = xrp.next();
		    	    }
		    	    
		    	 } catch (Exception e) {Log.w("XML Parse Error", e);}
		        
		        // Shows the banner only for a newer version whose minimum API the device meets.
		        // For example, installed 12, remote version 13 with api 14 on SDK 16 posts the
		        // banner.
		        if(updateVersion > currentVersion){
		        	if(updateAPI <= currentAPI){
		        		showUpdate = new updateAvailable(updatePriority);
		        		uHandler.post(showUpdate);
		        	}
		        }
			} catch (Exception e) {
				Log.v("DownloadFile", "ERROR: " + e.getMessage());
			}
		}		
	};
}
