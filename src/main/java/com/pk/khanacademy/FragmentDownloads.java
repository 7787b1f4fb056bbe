/*
 * Lists the tutorials marked as downloaded in a grid, with a count and the storage they use, when
 * Data.isProInstalled is true, and otherwise shows a preview that cannot be scrolled plus a store
 * button. newInstance flattens the downloaded tutorials into numbered Bundle keys. onCreateView
 * rebuilds parallel arrays and a DownloadsItem list from those keys, and onStart then wires
 * listeners to the views found there. A background thread sums the video file sizes and posts
 * applyStorage to a main-thread Handler, which fills the storage views. A second, static thread
 * builds a dashboard card from a random downloaded tutorial.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FragmentDownloads extends Fragment {
	
	ProgressBar progressDownloaded, progressStorage;
	TextView txtNumDownloaded, txtNumStorage, txtDirectory;
	ImageView imgEXPCOL;
	RelativeLayout btnEXPCOL;
	long totalStorageTaken;
	TextView txtSmallNumDownloaded, txtSmallNumStorage;
	LinearLayout contentInfo, noDownloads;
	String[] Names, Descriptions, IDs, Cats, Subs, Tops;
	GridView grid;
	SharedPreferences prefs;
	String downloadDirectory;
	int count;
	Button getPro;
	boolean Expanded;
	ScrollView Scroll;
	Tutorial[] Tutorials;
	applyStorage applyStorage;
	
	final List<DownloadsItem> listOfItems = new ArrayList<DownloadsItem>();
	/**
	 * Keys are numbered by position among downloaded tutorials, not by index in t: if only t[1]
	 * and t[3] are downloaded they become Tutorial_0_* and Tutorial_1_*, with Count 2.
	 */
	public static final FragmentDownloads newInstance(Tutorial[] t) {
		FragmentDownloads f = new FragmentDownloads();
		Bundle bdl = new Bundle();
		int downloadCount = 0;
		for (int x = 0; x < t.length; x++) {
			if (t[x].getDownloaded()) {
				bdl.putString("Tutorial_" + downloadCount + "_Name", t[x].getName());
				bdl.putString("Tutorial_" + downloadCount + "_Description", t[x].getDescription());
				bdl.putString("Tutorial_" + downloadCount + "_ID", t[x].getID());
				bdl.putString("Tutorial_" + downloadCount + "_Cat", t[x].getCategory());
				bdl.putString("Tutorial_" + downloadCount + "_Sub", t[x].getSubject());
				bdl.putString("Tutorial_" + downloadCount + "_Top", t[x].getTopic());
				
				downloadCount++;
			}
		}
		bdl.putInt("Count", downloadCount);
		f.setArguments(bdl);
		return f;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view;
		
		// Both branches reassign view where needed: with pro installed this free layout is
		// replaced by the full layout below, so each branch finds ids in its own layout.
		view = inflater.inflate(R.layout.fragment_downloads_free, container, false);
		setHasOptionsMenu(true);
		
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		
		if (Data.isProInstalled(getActivity())) {
			view = inflater.inflate(R.layout.fragment_downloads, container, false);
			setHasOptionsMenu(true);
		
			grid = (GridView) view.findViewById(R.id.GridView);
			
			noDownloads = (LinearLayout) view.findViewById(R.id.NoDownloads);
			btnEXPCOL = (RelativeLayout) view.findViewById(R.id.btnEXPCOL);
			imgEXPCOL = (ImageView) view.findViewById(R.id.imgEXPCOL);
			
			txtSmallNumDownloaded = (TextView) view.findViewById(R.id.txtSmallNumDownloaded);
			txtSmallNumStorage = (TextView) view.findViewById(R.id.txtSmallNumStorage);
			contentInfo = (LinearLayout) view.findViewById(R.id.contentInfo);
			txtNumDownloaded = (TextView) view.findViewById(R.id.txtNumDownloaded);
			txtNumStorage = (TextView) view.findViewById(R.id.txtNumStorage);
			progressDownloaded = (ProgressBar) view.findViewById(R.id.progressDownloaded);
			progressStorage = (ProgressBar) view.findViewById(R.id.progressStorage);
			txtDirectory = (TextView) view.findViewById(R.id.txtDirectory);
			
			Expanded = false;

	        // Created here on the main thread, so runnables the storage thread posts through it
	        // run where views may be changed.
	        uHandler = new Handler();
			totalStorageTaken = 0;
			
			//Gets information about Downloaded Tutorials.
			count = getArguments().getInt("Count");
			
			Names = new String[count];
			Descriptions = new String[count];
			IDs = new String[count];
			Cats = new String[count];
			Subs = new String[count];
			Tops = new String[count];
			
			// Reads keys 0 to Count-1 in the same scheme newInstance wrote them.
			for (int x = 0; x < count; x++) {
				Names[x] = getArguments().getString("Tutorial_" + x + "_Name");
				Descriptions[x] = getArguments().getString("Tutorial_" + x + "_Description");
				IDs[x] = getArguments().getString("Tutorial_" + x + "_ID");
				Cats[x] = getArguments().getString("Tutorial_" + x + "_Cat");
				Subs[x] = getArguments().getString("Tutorial_" + x + "_Sub");
				Tops[x] = getArguments().getString("Tutorial_" + x + "_Top");
			}
			
			// listOfItems is a final field that outlives the view, so without clearing, each
			// recreation of the view would add the items again.
			listOfItems.clear();
			for(int y=0;y<count;y++) {
				listOfItems.add(new DownloadsItem(Names[y], Descriptions[y], IDs[y], Cats[y], Subs[y], Tops[y]));
			}
			
			DownloadsAdapter adapter = new DownloadsAdapter(getActivity(), listOfItems);
			grid.setAdapter(adapter);
			
			// Defaults to 0 when unset, which makes the bar's max 0; for example 3 of 120 shows "3
			// / 120 downloaded".
			int totalVideos = prefs.getInt("Video Count", 0);
			
			txtSmallNumDownloaded.setText(count + " Downloads");
			txtNumDownloaded.setText(count + " / " + totalVideos + " downloaded");
			progressDownloaded.setMax(totalVideos);
			progressDownloaded.setProgress(count);
			
			File sdCard = Environment.getExternalStorageDirectory(); 
			File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/files/");
			
			 // Uses the stored setting if present, else the app's external files path; it is only
			 // shown as text, while file lookups below build their own path.
			 downloadDirectory = prefs.getString("Setting_Download Directory", "" + dir.getPath());
			 
			 txtDirectory.setText(downloadDirectory);
			 
			 // Must run after grid and noDownloads are found above.
			 checkIfEmpty();
		} else {
			// In the free branch only these two views are found, so the pro-only fields stay null;
			// onStart repeats the same check for that reason.
			getPro = (Button) view.findViewById(R.id.getPro);
			Scroll = (ScrollView) view.findViewById(R.id.Scroll);
		}
		
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if (Data.isProInstalled(getActivity())) {
			btnEXPCOL.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// Collapsed state shows the two small summary texts; expanded hides them and
					// shows contentInfo instead.
					if (Expanded) {
						Expanded = false;
						imgEXPCOL.setImageResource(R.drawable.collapse_light);
						txtSmallNumDownloaded.setVisibility(View.VISIBLE);
						txtSmallNumStorage.setVisibility(View.VISIBLE);
						contentInfo.setVisibility(View.GONE);
					} else {
						Expanded = true;
						imgEXPCOL.setImageResource(R.drawable.expand_light);
						txtSmallNumDownloaded.setVisibility(View.GONE);
						txtSmallNumStorage.setVisibility(View.GONE);
						contentInfo.setVisibility(View.VISIBLE);
					}
				}
				
			});
			
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long index) {
					// Joins name, subject, topic and category with "PCX" markers after a fixed
					// prefix, in that order, into the one string switchFragment receives.
					ActivityMain.switchFragment("VideoPCXSwitchPCXVideoPCX" 
							+ listOfItems.get(position).getName() + "PCX"
							+ listOfItems.get(position).getSub() + "PCX"
							+ listOfItems.get(position).getTop() + "PCX"
							+ listOfItems.get(position).getCat());
				}
				
			});
			
			// A new Thread is built on each start because a Thread object can be started only
			// once.
			initializeStorageThread();
			numStorageThread.start();
			
		} else {
			getPro.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pk.khanacademy.pro"));
					getActivity().startActivity(intent);
				}
			});
			
			// Free version: the preview can't be scrolled
			Scroll.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch before the ScrollView handles it.
					return true;
				}
				
			});
		}
		
		// downloadCardThread is static and shared by all instances; a new one starts only when
		// none exists or the last has finished, so two card threads do not run together.
		if (downloadCardThread == null) {
			initializeDownloadCardThread();
			downloadCardThread.start();
		} else if (!downloadCardThread.isAlive()) {
			initializeDownloadCardThread();
			downloadCardThread.start();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu leaves this screen with no option items.
		menu.clear();
	}
	
	public void checkIfEmpty() {
		if (count < 1) {
			grid.setVisibility(View.GONE);
			noDownloads.setVisibility(View.VISIBLE);
		}
	}
	
	Thread numStorageThread;
	/**
	 * The thread reads count and IDs, which onCreateView fills, so it must start after that. Files
	 * are named "KA-<ID>.mp4", and missing or empty ones add nothing.
	 */
	public void initializeStorageThread() {
		numStorageThread = new Thread() {
			@Override
			public void run() {
				File sdCard = Environment.getExternalStorageDirectory(); 
				File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/files");
				
				// Summed afresh on every start, so a restart does not add the sizes again.
				totalStorageTaken = 0;
				for (int x = 0; x < count; x++) {
					File videoFile = new File(dir, "/KA-" + IDs[x] + ".mp4");
					
					if (videoFile.exists() && videoFile.length() > 0) {
						long videoFileSizeInBytes = videoFile.length();
						totalStorageTaken += videoFileSizeInBytes;
					}
				}
				
				// The result is handed to the main thread through uHandler rather than set here,
				// because views must be changed on the main thread.
				applyStorage = new applyStorage();
				uHandler.post(applyStorage);
				
				stopThread(this);
			}
		};
	}
	
	Handler uHandler;
	/**
	 * Runs on the main thread via uHandler and reads totalStorageTaken written by the storage
	 * thread.
	 */
	public class applyStorage implements Runnable { 
	    @Override
	    public void run() {
	    	
	    	//Storage taken by downloads, then total storage of the device:
	    	DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
	        // "#.##" keeps at most two decimals. For example, 157286400 bytes / 1048576 = 150.0
	        // MB, and 1.23456 MB shows as 1.23. The point is fixed, whatever the locale, so that
	        // Double.valueOf reads the text back.
	        double storageTakenmb = Double.valueOf(twoDForm.format( totalStorageTaken / 1048576.0));
	        //Set the Downloaded Text Value
	    	txtSmallNumStorage.setText(storageTakenmb + " MB");
	        
	        // Block size and count are cast to long before multiplying so large partitions do not
	        // overflow int; for example 4096 × 3,000,000 = 12,288,000,000 bytes, shown as 11718.75
	        // MB.
	        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getBlockCount();
			double mbs = Double.valueOf(twoDForm.format(bytesAvailable / 1048576.0));
			
			txtNumStorage.setText(storageTakenmb + " MB / " + mbs + " MB");
			// ProgressBar takes ints, so the MB values are truncated, for example 150.75 to 150.
			progressStorage.setMax((int) mbs);
			progressStorage.setProgress((int) storageTakenmb);
	    }
	}
	
	/**
	 * Keeps the list reference it is given and reads each row straight from it.
	 */
	public class DownloadsAdapter extends BaseAdapter {
		private Context context;
		private List<DownloadsItem> listItem;
		
		public DownloadsAdapter(Context context, List<DownloadsItem> listItem) {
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
			// Rows have no separate id, so the position serves as one.
			return position;
		}
		
		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			View v = view;
			ViewHolder holder;
			
			// A new cell is inflated only when there is none to reuse; its ViewHolder goes in the
			// tag so later reuse skips findViewById.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.fragment_downloads_item, null);
				
				holder = new ViewHolder();
				holder.imgPreview = (ImageView) v.findViewById(R.id.imgVideo);
				holder.txtName = (TextView) v.findViewById(R.id.txtTitle);
				holder.txtDescription = (TextView) v.findViewById(R.id.txtDescription);
				holder.txtDuration = (TextView) v.findViewById(R.id.txtDuration);
				holder.txtSize = (TextView) v.findViewById(R.id.txtSize);
				
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			
			DownloadsItem entry = listItem.get(position);
			
			String Name = entry.getName();
			String Description = entry.getDescription();
			String ID = entry.getID();
			
			holder.txtName.setText(Name);
			holder.txtDescription.setText(Description);
			
			File sdCard = Environment.getExternalStorageDirectory(); 
			File dir = new File (sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/files");
			
			// The thumbnail is expected beside the video as "KA-<ID>.png"; Picasso shows the
			// placeholder while it loads and fits the image to the view.
			File imageFile = new File(dir, "/KA-" + ID + ".png");
			
			holder.imgPreview.setScaleType(ImageView.ScaleType.FIT_XY);
			Picasso.with(context).load(imageFile).placeholder(R.drawable.video_placeholder).fit().into(holder.imgPreview);

			File videoFile = new File(dir, "/KA-" + ID + ".mp4");
			
			if (videoFile.exists() && videoFile.length() > 0) {
				long videoFileSizeInBytes = videoFile.length();
				
				DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
				// Same locale-fixed two-decimal rounding as applyStorage, so the size reads like
				// "150.0 MB".
				double videoFileSizeInMB = Double.valueOf(twoDForm.format(videoFileSizeInBytes / 1048576.0));
				
				holder.txtSize.setText(videoFileSizeInMB + " MB");
				
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(videoFile.getPath());
				
				String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				try { mmr.release(); } catch (IOException e) { }
	            // The duration is in milliseconds. 3725000 ms gives 3725 s, which is 1 h, 2 min
	            // and 5 s and shows as "1:02:05". 125000 ms has no hours and shows as "2:05", with
	            // minutes left unpadded.
	            long videoDurationInSeconds = Long.parseLong(duration) / 1000;
	            long videoDurationHours = videoDurationInSeconds/3600;
	            long videoDurationMinutes = (videoDurationInSeconds-(videoDurationHours*3600))/60;
	            long videoDurationSeconds = videoDurationInSeconds-((videoDurationHours*3600)+(videoDurationMinutes*60));
	            
				holder.txtDuration.setText((videoDurationHours > 0 ? videoDurationHours + ":" + String.format(Locale.US, "%02d", videoDurationMinutes) : "" + videoDurationMinutes) + ":" + String.format(Locale.US, "%02d", videoDurationSeconds));
			} else {
				// A recycled cell shows no size or length left from its last item.
				holder.txtSize.setText("");
				holder.txtDuration.setText("");
			}
			
			return v;
		}
		
	}
	
	/**
	 * Holds one downloaded tutorial's six strings for a grid row and for the click handler.
	 */
	public static class DownloadsItem {
		String Name, Description, ID, Cat, Sub, Top;
		
		public DownloadsItem(String Name, String Description, String ID, String Cat, String Sub, String Top) {
			this.Name = Name;
			this.Description = Description;
			this.ID = ID;
			this.Cat = Cat;
			this.Sub = Sub;
			this.Top = Top;
		}
		
		public String getName() {
			return Name;
		}
		
		public String getDescription() {
			return Description;
		}
		
		public String getID() {
			return ID;
		}
		
		public String getCat() {
			return Cat;
		}
		
		public String getSub() {
			return Sub;
		}
		
		public String getTop() {
			return Top;
		}
	}
	
	/**
	 * Caches one cell's child views between getView calls.
	 */
	private static class ViewHolder {
		public ImageView imgPreview;
		public TextView txtName;
		public TextView txtDescription;
		public TextView txtDuration;
		public TextView txtSize;
	}
	
	//Manager for DownloadCardThread
	public static Thread downloadCardThread;
	/**
	 * The card depends on the state: pro with no downloads gives a fixed "No Downloads" card, pro
	 * with downloads picks a random name and description, and the free version gives an upgrade
	 * message. Each card goes to Data.addCard. nextInt(count) needs count > 0, which the count < 1
	 * branch guarantees.
	 */
	public void initializeDownloadCardThread() {
		downloadCardThread = new Thread() {
			@Override
			public void run() {
				FragmentDashboard.DashCard Card;
				if (Data.isProInstalled(getActivity())) {
					if (count < 1) {
						Card = new FragmentDashboard.DashCard("Download", 0, "No Downloads", "Download videos for offline use.", "");
					} else {
						Random generator = new Random();
						int r = generator.nextInt(count);
						Card = new FragmentDashboard.DashCard("Download", 0, Names[r], Descriptions[r], "");
					}
				} else {
					Card = new FragmentDashboard.DashCard("Download", 0, "", "Upgrade to pro to organize downloads!", "");
				}
				Data.addCard(getActivity(), Card);
			}
		};
	}

	public static synchronized void stopThread(Thread theThread){
		theThread = null;
	}
}
