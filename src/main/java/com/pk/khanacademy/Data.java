/*
 * Static helpers that share one SharedPreferences file and one external-storage folder. The
 * catalogue and the news arrive as XML, either from a raw resource that ships with the app or
 * fetched from HOST, and are stored under getDirectory. readElements turns each matching element
 * into an attribute map, and callers build Tutorial or NewsItem objects from those maps and store
 * version numbers in the preferences. Playlists and dashboard cards live in the preferences under
 * key prefixes that removeKeys clears as a group. Every dialog factory starts from makeDialog,
 * which wires the optional Close button.
 */
package com.pk.khanacademy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The app's files, preferences and downloads, and the small dialogs that the pages open.
 */
public class Data {
	
	/** The app's data host: news, app and catalogue updates, videos and the licence check. */
	public static final String HOST = "http://data.appdev.example/apps/khanacademy/";
	/**
	 * Names the folder under Android/data and the store page opened by the rate dialog;
	 * isProInstalled uses the runtime package name instead.
	 */
	static final String PACKAGE = "com.pk.khanacademy";
	
	/**
	 * Settings, history, cards and playlists all go through this one private file; FragmentVideo
	 * opens the same name directly, so the two must change together.
	 */
	static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
	}
	
	/** Android/data/<package> on external storage, where the app keeps its files. */
	static File getDirectory() {
		// mkdirs runs on every call so the folder exists before a caller creates a file in it; its
		// result is ignored, so unavailable storage only shows up later as a failed write.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + PACKAGE);
		dir.mkdirs();
		return dir;
	}
	
	static File getFilesDirectory() {
		// getDirectory runs first and creates the parent; downloads and news images go in this
		// subfolder, apart from the XML files one level up.
		File dir = new File(getDirectory(), "files");
		dir.mkdirs();
		return dir;
	}
	
	/** files/KA-<ID>.<extension>, where a downloaded video (mp4) and its preview (png) are kept. */
	static File getDownloadFile(String ID, String extension) {
		// For ID abc and extension mp4 this gives <app folder>/files/KA-abc.mp4.
		return new File(getFilesDirectory(), "KA-" + ID + "." + extension);
	}
	
	// ----- Device -----
	
	public static boolean isTablet(Context context) {
		// screenLayout packs several fields; the mask keeps only the size bits, so large and
		// xlarge count as a tablet and small and normal do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static boolean isProInstalled(Context context) {
		try {
			// Probes for a second package named after this one plus ".pro"; only whether the
			// lookup succeeds matters, so the returned info is discarded.
			context.getPackageManager().getPackageInfo(context.getPackageName() + ".pro", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		return info != null && info.isConnected();
	}
	
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Also requires the active network to be of Wi-Fi type, so a connection over mobile data
		// gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	static String getVersionName(Context context) {
		try {
			// Used by the about dialog and FragmentAbout; a failed lookup yields an empty string
			// instead of an exception.
			return "Version " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	// ----- Files -----
	
	/** Keeps media scanners out of the app's folder (0) or its files folder (1). */
	public static void writeNoMedia(int where) {
		try {
			// Any value other than 0 selects the files folder; createNewFile leaves an existing
			// file alone, so repeated calls change nothing.
			new File(where == 0 ? getDirectory() : getFilesDirectory(), ".nomedia").createNewFile();
		} catch (IOException e) {
			Log.w("NoMedia Write Error", e);
		}
	}
	
	static void copy(InputStream in, File file) throws IOException {
		// Both streams are closed in every case, including the input the caller passed in, so
		// callers must not use in afterwards.
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 at end of stream; a short read writes only the read bytes that
			// actually arrived.
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
		} finally {
			in.close();
			out.close();
		}
	}
	
	/** Fetches url into file; a missing page or no network throws. */
	static void download(String url, File file) throws IOException {
		// getInputStream runs before copy opens the file, so a failed request throws without
		// creating or truncating file and leaves any earlier copy in place.
		copy(new URL(url).openConnection().getInputStream(), file);
	}
	
	/** The attributes of every element named tag in the file, in order. */
	static List<Map<String, String>> readElements(File file, String tag) {
		// Never null: a missing or unparsable file gives an empty list, and any exception is
		// logged while the elements read before it are kept.
		List<Map<String, String>> elements = new ArrayList<Map<String, String>>();
		try {
			InputStream in = new FileInputStream(file);
			try {
				XmlPullParser xrp = XmlPullParserFactory.newInstance().newPullParser();
				xrp.setInput(in, "UTF-8");
				// Walks every parse event up to END_DOCUMENT and collects START_TAG events with
				// exactly this name at any depth, one map per element.
				for (int eventType = xrp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xrp.next()) {
					if (eventType == XmlPullParser.START_TAG && xrp.getName().equals(tag)) {
						Map<String, String> attributes = new HashMap<String, String>();
						for (int i = 0; i < xrp.getAttributeCount(); i++)
							attributes.put(xrp.getAttributeName(i), xrp.getAttributeValue(i));
						elements.add(attributes);
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("XML Parse Error", e);
		}
		return elements;
	}
	
	static int readVersion(File file, String root) {
		List<Map<String, String>> elements = readElements(file, root);
		// Reads the version attribute of the first root element; a missing or empty file gives 0,
		// so any fetched news version is newer than no file.
		return elements.isEmpty() ? 0 : Integer.parseInt(elements.get(0).get("version"));
	}
	
	// ----- Catalogue -----
	
	/** Copies the catalogue that ships with the app to tutorials.xml and stores its version and count. */
	public static void loadDefaultXML(Context context) {
		// Overwrites any existing tutorials.xml, and with it the seen and downloaded flags stored
		// there.
		File file = new File(getDirectory(), "tutorials.xml");
		try {
			copy(context.getResources().openRawResource(R.raw.tdefault), file);
		} catch (IOException e) {
			Log.w("XML Write Error", e);
		}
		// Version and count are read back from the file just written, so if the copy failed they
		// describe whatever tutorials.xml was left behind.
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt("Video Version", readVersion(file, "tutorials"));
		editor.putInt("Video Count", readElements(file, "video").size());
		editor.commit();
	}
	
	/** Reads every video of tutorials.xml; Count, the stored count, only sizes the list. */
	public static Tutorial[] loadTutorials(int Count) {
		return readTutorials(new File(getDirectory(), "tutorials.xml"), Count);
	}
	
	static Tutorial[] readTutorials(File file, int Count) {
		List<Tutorial> tutorials = new ArrayList<Tutorial>(Count);
		// Boolean.parseBoolean gives false for a missing seen or downloaded attribute, so a fresh
		// catalogue starts with everything unseen and not downloaded.
		for (Map<String, String> v : readElements(file, "video")) {
			tutorials.add(new Tutorial(v.get("category"), v.get("description"), v.get("id"), v.get("name"), v.get("subject"), v.get("topic"),
					Boolean.parseBoolean(v.get("seen")), Boolean.parseBoolean(v.get("downloaded"))));
		}
		return tutorials.toArray(new Tutorial[0]);
	}
	
	static File getUpdateInfoFile() {
		return new File(getDirectory(), "tutorials_update.xml");
	}
	
	static File getTempFile() {
		return new File(getDirectory(), "temporary.xml");
	}
	
	/** Fetches the catalogue's update info: version, video count and the lowest app build that reads it. */
	public static void downloadTutorialsUpdateInfo() throws IOException {
		download(HOST + "tutorials_update.xml", getUpdateInfoFile());
	}
	
	public static boolean canUpdateTutorials(Context context) {
		Map<String, String> info = readElements(getUpdateInfoFile(), "info").get(0);
		// Accepted when this install's stored build is at least the build the catalogue requires;
		// for example, required 12 passes with stored 15 and fails with 10. With no stored build,
		// the default 0 blocks any catalogue requiring build 1 or more.
		return Integer.parseInt(info.get("build")) <= getPrefs(context).getInt("Saved Build Number", 0);
	}
	
	/** {version, count} of the catalogue on the server. */
	public static int[] fetchTutorialUpdateInfo() {
		Map<String, String> info = readElements(getUpdateInfoFile(), "info").get(0);
		// Reads the same info element as canUpdateTutorials; index 0 holds the version and index 1
		// the count.
		return new int[] { Integer.parseInt(info.get("version")), Integer.parseInt(info.get("count")) };
	}
	
	public static void downloadTutorialsUpdate() throws IOException {
		// Lands in temporary.xml, which updateTutorials reads and deleteTempFile removes, in that
		// order.
		download(HOST + "tutorials.xml", getTempFile());
	}
	
	/**
	 * Reads the downloaded catalogue, keeps seen and downloaded of the videos already known by ID,
	 * and writes it to tutorials.xml through ActivityMain.overwriteXML.
	 */
	public static Tutorial[] updateTutorials(Tutorial[] old, Context context, int count) {
		Tutorial[] updated = readTutorials(getTempFile(), count);
		Map<String, Tutorial> known = new HashMap<String, Tutorial>();
		// Indexes the old list by ID so each new video is looked up once; with duplicate IDs in
		// old, the later entry wins.
		for (Tutorial t : old)
			known.put(t.getID(), t);
		// Videos new to the catalogue keep the flags parsed from it; videos missing from it are
		// dropped from the result.
		for (Tutorial t : updated) {
			Tutorial k = known.get(t.getID());
			if (k != null) {
				t.setSeen(k.getSeen());
				t.setDownloaded(k.getDownloaded());
			}
		}
		// The shared list is replaced before the catalogue is rewritten below.
		ActivityMain.Tutorials = updated;
		SharedPreferences.Editor editor = getPrefs(context).edit();
		// Stores the caller's count as given, not a value recomputed from updated.length.
		editor.putInt("Video Count", count);
		editor.commit();
		ActivityMain.overwriteXML();
		return updated;
	}
	
	public static void deleteTempFile() {
		getTempFile().delete();
	}
	
	// ----- Playlists -----
	
	/** Stores the playlists in the preferences, under the keys that FragmentPlaylists' bundle uses. */
	public static void writePlaylists(Context context, Playlist[] playlists) {
		// The argument bundle from FragmentPlaylists.newInstance fixes the stored layout, and each
		// of its keys gets the "Playlists:" prefix.
		Bundle bdl = FragmentPlaylists.newInstance(playlists).getArguments();
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// Old playlist keys are removed on the same editor, so a shorter list leaves no stale
		// entries; a key removed and then put again keeps its new value when the editor commits.
		removeKeys(prefs, editor, "Playlists:");
		for (String key : bdl.keySet()) {
			Object value = bdl.get(key);
			// Preferences hold only simple value kinds, so the bundle is split by type, and null
			// values are skipped.
			if (value instanceof Integer)
				editor.putInt("Playlists:" + key, (Integer) value);
			else if (value instanceof Boolean)
				editor.putBoolean("Playlists:" + key, (Boolean) value);
			else if (value != null)
				editor.putString("Playlists:" + key, (String) value);
		}
		editor.commit();
	}
	
	public static Playlist[] loadPlaylists(Context context) {
		Bundle bdl = new Bundle();
		// Rebuilds the bundle from every key that starts with Playlists:, turning
		// "Playlists:<key>" back into "<key>", then lets FragmentPlaylists decode it.
		for (Map.Entry<String, ?> entry : getPrefs(context).getAll().entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (!key.startsWith("Playlists:"))
				continue;
			key = key.substring("Playlists:".length());
			if (value instanceof Integer)
				bdl.putInt(key, (Integer) value);
			else if (value instanceof Boolean)
				bdl.putBoolean(key, (Boolean) value);
			else
				bdl.putString(key, (String) value);
		}
		return FragmentPlaylists.loadPlaylists(bdl);
	}
	
	static void removeKeys(SharedPreferences prefs, SharedPreferences.Editor editor, String prefix) {
		// Only records removals on the caller's editor; nothing changes until that editor commits,
		// so callers can batch the removal with their own writes.
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith(prefix))
				editor.remove(key);
		}
	}
	
	// ----- Dashboard cards -----
	
	/** Stores the card, replacing one of the same type, and keeps "Dashboard Card Count" equal to the cards stored. */
	public static synchronized void addCard(Context context, FragmentDashboard.DashCard card) {
		// synchronized on the Data class, which deleteCard also locks, so the containsCard check
		// and the count update are not interleaved with another add or delete.
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		String key = "Card_" + card.getType() + "_";
		// The count rises only for a new type; re-adding a type overwrites its keys in place. For
		// example, count 2 with no Recent card becomes 3, and adding Recent again keeps 3.
		if (!containsCard(context, card.getType()))
			editor.putInt("Dashboard Card Count", prefs.getInt("Dashboard Card Count", 0) + 1);
		editor.putInt(key + "Order", card.getOrder());
		editor.putString(key + "Name", card.getName());
		editor.putString(key + "Description", card.getDescription());
		editor.putString(key + "Based", card.getBased());
		editor.commit();
	}
	
	public static boolean containsCard(Context context, String type) {
		// The Name key stands for the whole card, since addCard writes Name every time.
		return getPrefs(context).contains("Card_" + type + "_Name");
	}
	
	public static FragmentDashboard.DashCard getCard(Context context, String type) {
		SharedPreferences prefs = getPrefs(context);
		String key = "Card_" + type + "_";
		// Missing keys give order 0 and empty strings, so an absent type returns an empty card
		// rather than null.
		return new FragmentDashboard.DashCard(type, prefs.getInt(key + "Order", 0), prefs.getString(key + "Name", ""),
				prefs.getString(key + "Description", ""), prefs.getString(key + "Based", ""));
	}
	
	public static synchronized void deleteCard(Context context, String type) {
		if (!containsCard(context, type))
			return;
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		removeKeys(prefs, editor, "Card_" + type + "_");
		// The default of 1 turns a missing count into 0, not -1.
		editor.putInt("Dashboard Card Count", prefs.getInt("Dashboard Card Count", 1) - 1);
		editor.commit();
	}
	
	// ----- News -----
	
	static File getNewsFile() {
		return new File(getDirectory(), "news.xml");
	}
	
	/** Copies the news that ship with the app to news.xml and stores their version. */
	public static void loadDefaultNews(Context context, SharedPreferences prefs) {
		try {
			// Uses the prefs passed in rather than getPrefs; the version stored below is read back
			// from the file just written.
			copy(context.getResources().openRawResource(R.raw.ndefault), getNewsFile());
		} catch (IOException e) {
			Log.w("XML Write Error", e);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("News Version", getNewsVersion());
		editor.commit();
	}
	
	/** The five items of news.xml. */
	public static FragmentDashboard.NewsItem[] getNews() {
		List<FragmentDashboard.NewsItem> news = new ArrayList<FragmentDashboard.NewsItem>();
		// The number of items is whatever news.xml holds; missing isAction or clickable attributes
		// parse as false.
		for (Map<String, String> n : readElements(getNewsFile(), "item")) {
			news.add(new FragmentDashboard.NewsItem(n.get("title"), n.get("description"), n.get("image"),
					Boolean.parseBoolean(n.get("isAction")), Boolean.parseBoolean(n.get("clickable")), n.get("action"), n.get("url")));
		}
		return news.toArray(new FragmentDashboard.NewsItem[0]);
	}
	
	/** Fetches news.xml from the data host; news.xml is replaced only by a newer version. */
	public static void downloadNews() {
		// Fetches into news_temp.xml first so a failed or older download never touches news.xml.
		// For example, local version 3 with fetched version 4 is replaced, and fetched version 3
		// is not.
		File temp = new File(getDirectory(), "news_temp.xml");
		try {
			download(HOST + "news.xml", temp);
			if (readVersion(temp, "news") > getNewsVersion())
				copy(new FileInputStream(temp), getNewsFile());
		} catch (IOException e) {
			Log.v("DownloadFile", "ERROR: " + e.getMessage());
		}
		// The temporary file is removed whether or not the fetch or the copy succeeded.
		temp.delete();
	}
	
	public static int getNewsVersion() {
		return readVersion(getNewsFile(), "news");
	}
	
	/** Each item's image to files/News<page>.png, where the header shows it. */
	public static void downloadNewsImages(FragmentDashboard.NewsItem[] News) {
		// The page index names the file, so item 0 goes to News0.png; a failed image is logged,
		// the loop moves on, and any earlier file for that page stays.
		for (int page = 0; page < News.length; page++) {
			try {
				download(News[page].getImageURL(), new File(getFilesDirectory(), "News" + page + ".png"));
			} catch (IOException e) {
				Log.v("DownloadFile", "ERROR: " + e.getMessage());
			}
		}
	}
	
	/** The actions that a news item may run (FragmentDashboardHeader.performAction). */
	public static boolean isValidAction(String action) {
		// Accepts a single action name; anything else, null included, is rejected.
		return action != null && action.equals("EmailPCXDeveloper");
	}
	
	// ----- Dialogs -----
	
	static Dialog makeDialog(Context context, int layout, String title) {
		// final so the Close listener can dismiss it; layouts without a Close view get no wiring,
		// and the back key still cancels because the dialog is cancelable.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		dialog.setCancelable(true);
		View close = dialog.findViewById(R.id.Close);
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		return dialog;
	}
	
	static void openStore(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
	
	public static Dialog getRateDialog(final Context context) {
		final Dialog dialog = makeDialog(context, R.layout.dialog_rate, "Rate This App");
		final SharedPreferences prefs = getPrefs(context);
		dialog.findViewById(R.id.btnLater).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				// Counts each press of Later, starting from 0 when the key is unset.
				editor.putInt("Rate_Later", prefs.getInt("Rate_Later", 0) + 1);
				editor.commit();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				// Rated is committed before the store opens, so it stays set even if the user
				// leaves the store without rating.
				editor.putBoolean("Rated", true);
				editor.commit();
				openStore(context, PACKAGE);
				dialog.dismiss();
			}
		});
		return dialog;
	}
	
	public static Dialog getProDialog(Context context) {
		return makeDialog(context, R.layout.dialog_pro, "Thank You!");
	}
	
	public static Dialog getAboutDialog(Context context) {
		Dialog dialog = makeDialog(context, R.layout.dialog_about, "About");
		((TextView) dialog.findViewById(R.id.txtVersion)).setText(getVersionName(context));
		return dialog;
	}
	
	public static Dialog getChangeDialog(Context context) {
		return makeDialog(context, R.layout.dialog_changelog, "Changelog");
	}
	
	/** Clear removes the history, the dashboard cards, the playlists and the downloaded videos. */
	public static Dialog getClearDataDialog(final Context context) {
		final Dialog dialog = makeDialog(context, R.layout.dialog_clear, "Clear App Data");
		dialog.findViewById(R.id.Cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.Clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences prefs = getPrefs(context);
				SharedPreferences.Editor editor = prefs.edit();
				// History and every card type's keys go in one commit, with the card count reset
				// to 0 to match.
				removeKeys(prefs, editor, "History_");
				removeKeys(prefs, editor, "Card_");
				editor.putInt("Dashboard Card Count", 0);
				editor.commit();
				// Playlists are cleared through ActivityMain with an empty array instead of
				// removeKeys.
				ActivityMain.updatePlaylists(new Playlist[0], context);
				// Each ID from ActivityMain.getDownloadedIDs(true) loses both its mp4 and its png
				// preview, and the catalogue is rewritten afterwards.
				for (String ID : ActivityMain.getDownloadedIDs(true)) {
					getDownloadFile(ID, "mp4").delete();
					getDownloadFile(ID, "png").delete();
				}
				ActivityMain.overwriteXML();
				dialog.dismiss();
			}
		});
		return dialog;
	}
	
	/** Sends a typed code to the licence check on the data host and shows its answer. */
	public static Dialog getLicenseDialog(Context context) {
		final Dialog dialog = makeDialog(context, R.layout.dialog_license, "Enter Code");
		final EditText inputCode = (EditText) dialog.findViewById(R.id.inputCode);
		final TextView textResult = (TextView) dialog.findViewById(R.id.textResult);
		// Created on the thread that builds the dialog, so results posted from the worker run
		// there and can update the TextView.
		final Handler handler = new Handler();
		dialog.findViewById(R.id.Check).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String code = inputCode.getText().toString().trim();
				textResult.setVisibility(View.VISIBLE);
				// An empty or all-blank code is rejected before any network request.
				if (code.length() == 0) {
					textResult.setText("Please enter a code.");
					return;
				}
				textResult.setText("Checking...");
				// The request runs on a new thread to keep network access off the UI thread.
				new Thread() {
					public void run() {
						String answer;
						try {
							// The code is URL-encoded so spaces or & in it cannot break the query;
							// the server's whole reply, trimmed, becomes the message shown.
							InputStream in = new URL(HOST + "license?code=" + URLEncoder.encode(code, "UTF-8")).openConnection().getInputStream();
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							int current;
							// Collects raw bytes and decodes them as UTF-8 only at the end, so
							// multi-byte characters are not split.
							while ((current = in.read()) != -1)
								out.write(current);
							in.close();
							answer = out.toString("UTF-8").trim();
						} catch (IOException e) {
							// Any IOException, including an HTTP error status, shows this same
							// message.
							answer = "Could not check the code. Check your connection.";
						}
						final String result = answer;
						handler.post(new Runnable() {
							public void run() {
								textResult.setText(result);
							}
						});
					}
				}.start();
			}
		});
		return dialog;
	}
	
}
