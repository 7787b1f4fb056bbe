/*
 * Robolectric tests for the History and Settings pages. The helpers find settings rows by name or
 * value and answer the latest dialog's list by its text, and most checks read the stored
 * preferences back after each click. The phone shows settings in one list. Under the large
 * qualifier, FragmentTabletSettings shows a section list beside a container whose fragment it
 * swaps.
 */
package com.pk.khanacademy;

import static com.pk.khanacademy.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** History and Settings on a phone and a tablet, with their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static void watch(String name, String topic) {
		// Opens a video under the Arithmetic subject of Math, which marks it watched and records
		// it in history.
		ActivityMain.switchFragment("VideoPCXSwitchPCXVideoPCX" + name + "PCXArithmeticPCX" + topic + "PCXMath");
		idle();
	}

	/** Clicks the settings row whose name or value is label. */
	static void clickRow(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SettingsComponent c = (SettingsComponent) list.getAdapter().getItem(i);
			// Toggle rows such as Collapsed and Expanded are found by their value rather than
			// their name.
			if (c.getName().equals(label) || c.getValue().equals(label)) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		fail("no row " + label);
	}

	static void choose(String choice) {
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView);
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			// Clicks every row equal to the choice; if none matches, nothing is clicked and no
			// failure is raised.
			if (choices.getAdapter().getItem(i).equals(choice))
				choices.performItemClick(null, i, i);
		}
		idle();
	}

	static boolean hasRow(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Only values are compared here, unlike clickRow.
			if (((SettingsComponent) list.getAdapter().getItem(i)).getValue().equals(label))
				return true;
		}
		return false;
	}

	@Test
	public void historyListsRecentVideosAndOpensThem() throws Exception {
		ActivityMain activity = start();
		clickMenu(activity, "History");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.NoHistory).getVisibility());
		watch("Addition: An Introduction", "Addition");
		watch("Subtraction: Worked Examples", "Subtraction");
		clickMenu(activity, "History");
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		// Two watched videos give two rows, newest first, so row 1 is the older Addition video.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Subtraction: Worked Examples", ((TextView) first.findViewById(R.id.textTitle)).getText().toString());
		assertFalse(((TextView) first.findViewById(R.id.textTag)).getText().toString().isEmpty());
		list.performItemClick(null, 1, 1);
		idle();
		assertEquals("Addition: An Introduction", ((TextView) activity.findViewById(R.id.textName)).getText().toString());

		// With Keep History off, the page shows a disabled message instead of rows.
		prefs().edit().putBoolean("Keep History", false).commit();
		clickMenu(activity, "History");
		assertEquals("History Disabled", ((TextView) activity.findViewById(R.id.NoHistoryTitle)).getText().toString());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletHistoryUsesTheGrid() throws Exception {
		ActivityMain activity = start();
		watch("Addition: An Introduction", "Addition");
		clickMenu(activity, "History");
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.GridView);
		// On a large screen, history uses a grid in place of the list.
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void phoneSettingsStoreEachChoice() throws Exception {
		ActivityMain activity = start();
		clickMenu(activity, "Settings");
		ListView list = ((FragmentSettings) page(activity)).getListView();
		clickRow(list, "Default Page");
		choose("Classes");
		assertEquals("Classes", prefs().getString("Default Fragment", ""));
		clickRow(list, "Update Interval");
		choose("Manual");
		// The Manual interval adds a row for checking by hand; choosing Weekly further down
		// removes it again.
		assertEquals("Manual", prefs().getString("Update Interval", ""));
		assertTrue(hasRow(list, "Check for updates"));
		clickRow(list, "Keep History");
		assertFalse(prefs().getBoolean("Keep History", true));
		// Row 1 is the Keep History row, and its checkbox follows the stored value.
		View keep = list.getAdapter().getView(1, null, list);
		assertFalse(((CheckBox) keep.findViewById(R.id.checkBox)).isChecked());
		// Clicking again turns history back on for the rest of the test.
		clickRow(list, "Keep History");
		clickRow(list, "WiFi-Only");
		assertTrue(prefs().getBoolean("Wifi-Only", false));
		clickRow(list, "Check for updates");
		// With WiFi-Only on and no active network, the check refuses with a toast; once a
		// connected WiFi network is set, it proceeds.
		assertEquals("You must be connected to a wireless network to update", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		clickRow(list, "Check for updates");
		assertEquals("Checking for updates...", ShadowToast.getTextOfLatestToast());
		clickRow(list, "Update Interval");
		choose("Weekly");
		assertFalse(hasRow(list, "Check for updates"));

		// Collapsed expands the advanced rows, bringing in History Limit and Clear App Data, and
		// Expanded folds them away again.
		clickRow(list, "Collapsed");
		clickRow(list, "History Limit");
		choose("50");
		assertEquals(50, prefs().getInt("History Limit", 0));
		assertTrue(hasRow(list, "Clear App Data"));
		clickRow(list, "Expanded");
		assertFalse(hasRow(list, "Clear App Data"));

		clickRow(list, "About");
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtVersion)).getText().toString().startsWith("Version"));
		clickRow(list, "Changelog");
		ShadowDialog.getLatestDialog().findViewById(R.id.Close).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The second-to-last row opens the pro listing.
		list.performItemClick(null, list.getAdapter().getCount() - 2, 0);
		assertEquals("market://details?id=com.pk.khanacademy.pro", shadowOf(activity).getNextStartedActivity().getDataString());
		((FragmentSettings) page(activity)).reminderCardThread.join();
		assertEquals("Reminder", Data.getCard(activity, "Reminder").getType());
	}

	@Test
	public void clearAppDataRemovesHistoryCardsPlaylistsAndDownloads() throws Exception {
		ActivityMain activity = start();
		watch("Addition: An Introduction", "Addition");
		// Seeds history, a playlist and a download so that a single Clear can be seen to remove
		// them all.
		ActivityMain.updatePlaylists(new Playlist[] { new Playlist("Mine", "", 0, 0, 1, 1, new Tutorial[0]) }, activity);
		File video = new File(Data.getFilesDirectory(), "KA-ka001.mp4");
		video.createNewFile();
		ActivityMain.setDownloaded("ka001", true);
		clickMenu(activity, "Settings");
		ListView list = ((FragmentSettings) page(activity)).getListView();
		clickRow(list, "Collapsed");
		clickRow(list, "Clear App Data");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.Clear).performClick();
		assertEquals("", prefs().getString("History_0_ID", ""));
		assertFalse(Data.containsCard(activity, "Recent"));
		assertEquals(0, Data.loadPlaylists(activity).length);
		assertFalse(video.exists());
		// Besides deleting the file, clearing resets the stored downloaded flag of the first
		// tutorial.
		assertFalse(Data.loadTutorials(47)[0].getDownloaded());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletSettingsShowTheChosenSection() throws Exception {
		ActivityMain activity = start();
		clickMenu(activity, "Settings");
		assertTrue(page(activity) instanceof FragmentTabletSettings);
		ListView sections = (ListView) activity.findViewById(R.id.SelectListView);
		FragmentTabletSettings tablet = (FragmentTabletSettings) page(activity);
		// The settings list is shown first, and section taps swap the container's fragment.
		assertTrue(tablet.fm.findFragmentById(R.id.fragContainer) instanceof FragmentSettings);
		sections.performItemClick(null, 2, 2);
		idle();
		assertTrue(tablet.fm.findFragmentById(R.id.fragContainer) instanceof FragmentAbout);
		// The chosen section's row value reads "True".
		assertEquals("True", tablet.listOfItems.get(2).getValue());
		sections.performItemClick(null, 1, 1);
		idle();
		assertTrue(tablet.fm.findFragmentById(R.id.fragContainer) instanceof FragmentChangelog);
		sections.performItemClick(null, 3, 3);
		// The upgrade section opens the store right away rather than swapping the container.
		assertEquals("market://details?id=com.pk.khanacademy.pro", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
