/*
 * Shows one video's page and records the visit. newInstance copies the chosen Tutorial into the
 * arguments, and onCreateView rebuilds a Tutorial from them. It then fills the views, wires the
 * play, download, playlist and YouTube buttons, and marks the video seen, rewrites the catalogue,
 * adds a history entry and sets the dashboard's Recent card. A download runs on downloadThread and
 * hands its outcome back through uHandler, so the shared flags and this page are updated on the UI
 * thread.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The page of one video in a category: its details and what can be done with it.
 */
public class FragmentVideo extends Fragment {
	
	/**
	 * A copy rebuilt from the arguments, so setDownloaded on it affects only this page;
	 * FragmentContent and the catalogue are updated separately.
	 */
	Tutorial Video;
	TextView textOffline, textDownload;
	ImageView imgVideo;
	SharedPreferences prefs;
	/**
	 * At most one live download per page, because the button handler checks isAlive before
	 * starting another.
	 */
	Thread downloadThread;
	/**
	 * Created in onCreateView on the UI thread; the download thread posts its outcome through it.
	 */
	Handler uHandler;
	
	/**
	 * name is the name of a video in t, the category's tutorials.
	 */
	public static final FragmentVideo newInstance(Tutorial[] t, String name) {
		FragmentVideo f = new FragmentVideo();
		Bundle bdl = new Bundle();
		// The first tutorial with a matching name wins; with no match the arguments stay empty.
		// Seen is not copied, because onCreateView sets it.
		for (int x = 0; x < t.length; x++) {
			if (t[x].getName().equals(name)) {
				bdl.putString("Category", t[x].getCategory());
				bdl.putString("Description", t[x].getDescription());
				bdl.putString("ID", t[x].getID());
				bdl.putString("Name", t[x].getName());
				bdl.putString("Subject", t[x].getSubject());
				bdl.putString("Topic", t[x].getTopic());
				bdl.putBoolean("Downloaded", t[x].getDownloaded());
				break;
			}
		}
		f.setArguments(bdl);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video, container, false);
		setHasOptionsMenu(true);
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		uHandler = new Handler();
		Bundle args = getArguments();
		// Seen is passed as true because opening the page counts as watching.
		Video = new Tutorial(args.getString("Category"), args.getString("Description"), args.getString("ID"), args.getString("Name"),
				args.getString("Subject"), args.getString("Topic"), true, args.getBoolean("Downloaded"));
		
		((TextView) view.findViewById(R.id.textName)).setText(Video.getName());
		((TextView) view.findViewById(R.id.textDescription)).setText(Video.getDescription());
		((TextView) view.findViewById(R.id.textCategory)).setText(Video.getCategory());
		((TextView) view.findViewById(R.id.txtLocation)).setText(Video.getSubject() + " > " + Video.getTopic());
		textOffline = (TextView) view.findViewById(R.id.textOffline);
		textDownload = (TextView) view.findViewById(R.id.textDownload);
		imgVideo = (ImageView) view.findViewById(R.id.imgVideo);
		showDownloaded();
		
		imgVideo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ActivityVideo.class);
				intent.putExtra("Title", Video.getSubject() + " > " + Video.getTopic());
				intent.putExtra("ID", Video.getID());
				startActivity(intent);
			}
		});
		view.findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignored when the video is already downloaded or a download is running, so a
				// double tap starts only one thread.
				if (Video.getDownloaded() || (downloadThread != null && downloadThread.isAlive()))
					return;
				textDownload.setText("Downloading...");
				initializeDownloadThread();
				downloadThread.start();
			}
		});
		view.findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityMain.getPlaylistSelectionDialog(getActivity(), Video).show();
			}
		});
		view.findViewById(R.id.btnYoutube).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + Video.getID())));
			}
		});
		
		// Opening the page marks the video seen, and that lasts.
		FragmentContent.setSeen(Video.getID());
		// Runs after setSeen, so the new seen flag is written out with the catalogue.
		ActivityMain.overwriteXML();
		// History is kept when the preference has never been set.
		if (prefs.getBoolean("Keep History", true))
			addToHistory();
		// addCard replaces an existing Recent card, so the dashboard holds only the last opened
		// video.
		Data.addCard(getActivity(), new FragmentDashboard.DashCard("Recent", 0, Video.getName(), Video.getDescription(), ""));
		return view;
	}
	
	/**
	 * Writes this video as the newest history entry, moving the older ones down one slot; the
	 * oldest falls off past "History Limit".
	 */
	public void addToHistory() {
		int historyLimit = prefs.getInt("History Limit", 25);
		String[] fields = { "Name", "Description", "ID", "Category", "Subject", "Topic", "TimeStamp" };
		SharedPreferences.Editor editor = prefs.edit();
		// Shifts from the top down so each slot is read before it is overwritten. With limit 25,
		// slot 23 moves to 24 first, then 22 to 23, down to 0 to 1, and slot 24's old entry is
		// lost. With limit 1 the loop is skipped and slot 0 is simply replaced.
		for (int x = historyLimit - 1; x > 0; x--) {
			for (String field : fields)
				editor.putString("History_" + x + "_" + field, prefs.getString("History_" + (x - 1) + "_" + field, ""));
			editor.putBoolean("History_" + x + "_Downloaded", prefs.getBoolean("History_" + (x - 1) + "_Downloaded", false));
		}
		editor.putString("History_0_Name", Video.getName());
		editor.putString("History_0_Description", Video.getDescription());
		editor.putString("History_0_ID", Video.getID());
		editor.putString("History_0_Category", Video.getCategory());
		editor.putString("History_0_Subject", Video.getSubject());
		editor.putString("History_0_Topic", Video.getTopic());
		// Stored as display text in the default locale, as month, day, year and 12-hour time, not
		// as a sortable value.
		editor.putString("History_0_TimeStamp", new SimpleDateFormat("MMM d, yyyy h:mm a").format(new Date()));
		editor.putBoolean("History_0_Downloaded", Video.getDownloaded());
		editor.commit();
	}
	
	public void showDownloaded() {
		File image = Data.getDownloadFile(Video.getID(), "png");
		// Only the downloaded state changes views, so a page that is not downloaded keeps the
		// layout's own image and download text.
		if (Video.getDownloaded()) {
			textOffline.setVisibility(View.VISIBLE);
			textDownload.setText("Downloaded");
			// Picasso loads the saved png asynchronously and shows the placeholder until it
			// arrives or if the file is missing.
			Picasso.with(getActivity()).load(image).placeholder(R.drawable.video_placeholder).into(imgVideo);
		} else {
			textOffline.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fetches the video and its preview into files/KA-<ID>.mp4 and .png, then marks the video
	 * downloaded.
	 */
	public void initializeDownloadThread() {
		downloadThread = new Thread() {
			public void run() {
				final String ID = Video.getID();
				Runnable result;
				try {
					// The png comes first, then the mp4; a failure in either goes to the catch.
					Data.download(Data.HOST + "videos/" + ID + ".png", Data.getDownloadFile(ID, "png"));
					Data.download(Data.HOST + "videos/" + ID + ".mp4", Data.getDownloadFile(ID, "mp4"));
					result = new Runnable() {
						public void run() {
							// Runs on the UI thread: the shared flag and the catalogue file first,
							// then this page's copy. isAdded skips the view update if the fragment
							// was detached while the download ran.
							FragmentContent.setDownloaded(ID, true);
							ActivityMain.overwriteXML();
							Video.setDownloaded(true);
							if (isAdded())
								showDownloaded();
						}
					};
				} catch (Exception e) {
					Log.v("DownloadFile", "ERROR: " + e.getMessage());
					// Removing the mp4 keeps ActivityVideo from finding a partial file and playing
					// it instead of the host's copy.
					Data.getDownloadFile(ID, "mp4").delete();
					result = new Runnable() {
						public void run() {
							// Restores the button text so the user can retry; the toast takes its
							// context from the view.
							textDownload.setText("Download");
							Toast.makeText(textDownload.getContext(), "Download failed", Toast.LENGTH_SHORT).show();
						}
					};
				}
				uHandler.post(result);
			}
		};
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.content_video, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.Share_Label) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, Video.getName());
			// Shares a YouTube link built from the video's ID, the same link the YouTube button
			// opens.
			share.putExtra(Intent.EXTRA_TEXT, Video.getName() + ": http://www.youtube.com/watch?v=" + Video.getID());
			startActivity(Intent.createChooser(share, "Share"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
