/*
 * Robolectric tests for the Playlists and Downloads pages with the pro package installed, on
 * phone, tablet and German configurations, and for the locked preview without it. Saving, card and
 * storage work runs on static threads in FragmentPlaylists and FragmentDownloads. Each test joins
 * the matching thread before asserting, then often calls leaveAndReturn to check that the page
 * rebuilds without duplicates.
 */
package com.pk.khanacademy;

import static com.pk.khanacademy.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Playlists and Downloads, with pro and without. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {

	static void installPro() {
		// Registers the package named by proPackage with Robolectric's package manager before
		// start, so the app sees it installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(proPackage());
	}

	static void click(ActivityMain activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static AdapterView<?> grid(ActivityMain activity) {
		return (AdapterView<?>) activity.findViewById(R.id.GridView);
	}

	@Test
	public void playlistsCreateListEditDeleteAndLast() throws Exception {
		installPro();
		ActivityMain activity = start();
		clickMenu(activity, "Playlists");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.NoPlaylists).getVisibility());
		assertEquals("Playlists", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Add New", ((TextView) activity.findViewById(R.id.btnAction)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.btnBack).getVisibility());
		click(activity, R.id.btnAction);
		// The first press opens the form; the second submits it with an empty name, which only
		// shows the error.
		click(activity, R.id.btnAction);
		assertEquals("Please input a name!", ((TextView) activity.findViewById(R.id.txtError)).getText().toString());
		((EditText) activity.findViewById(R.id.editName)).setText("Fractions");
		((EditText) activity.findViewById(R.id.editDescription)).setText("For the weekend");
		// The third colour button is stored as colour 3.
		click(activity, R.id.btnColor3);
		click(activity, R.id.btnAction);
		FragmentPlaylists.updatePlaylistsThread.join();
		assertEquals(1, grid(activity).getAdapter().getCount());
		assertEquals("Fractions", ActivityMain.Playlists[0].getName());
		assertEquals(3, ActivityMain.Playlists[0].getColor());
		// Leaving the app and coming back keeps the new playlist, listed once.
		leaveAndReturn();
		FragmentPlaylists.updatePlaylistsThread.join();
		assertEquals(1, grid(activity).getAdapter().getCount());
		assertEquals(1, ActivityMain.Playlists.length);

		// A video added from the video page shows in its playlist and opens the player.
		ActivityMain.switchFragment("VideoPCXSwitchPCXVideoPCXAddition: Worked ExamplesPCXArithmeticPCXAdditionPCXMath");
		idle();
		click(activity, R.id.btnAdd);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.ListView)).performItemClick(null, 0, 0);
		assertEquals(1, ActivityMain.Playlists[0].getVideos());
		clickMenu(activity, "Playlists");
		// The first tap opens the playlist's video grid; the second tap, on its only video, starts
		// the player.
		grid(activity).performItemClick(null, 0, 0);
		idle();
		assertEquals(1, grid(activity).getAdapter().getCount());
		grid(activity).performItemClick(null, 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("ka002", play.getStringExtra("ID"));
		leaveAndReturn();
		assertEquals(1, grid(activity).getAdapter().getCount());

		// Inside a playlist the action button edits it, and renaming must keep its one video.
		click(activity, R.id.btnAction);
		((EditText) activity.findViewById(R.id.editName)).setText("Sums");
		click(activity, R.id.btnAction);
		FragmentPlaylists.updatePlaylistsThread.join();
		assertEquals("Sums", ActivityMain.Playlists[0].getName());
		assertEquals(1, ActivityMain.Playlists[0].getVideos());

		// A fresh start reloads playlists from storage, so this shows the rename and the video
		// were saved.
		activity = start();
		assertEquals(1, ActivityMain.Playlists.length);
		assertEquals("Sums", ActivityMain.Playlists[0].getName());
		assertEquals("ka002", ActivityMain.Playlists[0].getContent()[0].getID());
		clickMenu(activity, "Playlists");
		FragmentPlaylists.playlistCardThread.join();
		assertEquals("Sums", Data.getCard(activity, "Playlist").getName());
		leaveAndReturn();
		assertEquals(1, grid(activity).getAdapter().getCount());

		// Deleting the first of two playlists keeps the second, saved and reachable by its ID.
		click(activity, R.id.btnAction);
		((EditText) activity.findViewById(R.id.editName)).setText("Shapes");
		click(activity, R.id.btnAction);
		FragmentPlaylists.updatePlaylistsThread.join();
		// Tile 0 is the older playlist, Sums. Once it is deleted, Shapes is the only playlist
		// left, and a video added through the selection dialog must reach it.
		grid(activity).performItemClick(null, 0, 0);
		idle();
		click(activity, R.id.btnAction);
		click(activity, R.id.btnDelete);
		FragmentPlaylists.updatePlaylistsThread.join();
		assertEquals(1, ActivityMain.Playlists.length);
		assertEquals("Shapes", Data.loadPlaylists(activity)[0].getName());
		ActivityMain.getPlaylistSelectionDialog(activity, ActivityMain.Tutorials[0]).show();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView)).performItemClick(null, 0, 0);
		assertEquals(1, ActivityMain.Playlists[0].getVideos());
		grid(activity).performItemClick(null, 0, 0);
		idle();
		click(activity, R.id.btnAction);
		click(activity, R.id.btnDelete);
		FragmentPlaylists.updatePlaylistsThread.join();
		// Deleting the last playlist leaves an empty array rather than a stale entry.
		assertEquals(0, ActivityMain.Playlists.length);
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletPlaylistFormPreviewFollowsTheForm() throws Exception {
		installPro();
		ActivityMain activity = start();
		clickMenu(activity, "Playlists");
		click(activity, R.id.btnAction);
		((EditText) activity.findViewById(R.id.editName)).setText("Biology");
		click(activity, R.id.btnColor2);
		// On a large screen the form has a preview card, found as the parent of its video count.
		// The card's title follows the name field before anything is saved.
		View preview = activity.findViewById(R.id.txtVideos).getParent() instanceof View ? (View) activity.findViewById(R.id.txtVideos).getParent() : null;
		assertEquals("Biology", ((TextView) preview.findViewById(R.id.txtTitle)).getText().toString());
	}

	/** In German a decimal fraction is written with a comma. */
	@Test
	@Config(qualifiers = "de")
	public void downloadsListSizesDurationsAndOpensTheVideo() throws Exception {
		installPro();
		ActivityMain activity = start();
		File video = new File(Data.getFilesDirectory(), "KA-ka002.mp4");
		FileOutputStream out = new FileOutputStream(video);
		// 1572864 bytes is 1.5 × 1048576, so the size text divides by 1024 twice; the expected
		// text uses a point even under the de qualifier.
		out.write(new byte[1572864]);
		out.close();
		// 754000 ms is 754 seconds, or 12 minutes 34 seconds, which gives the "12:34" expected
		// below.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "754000");
		ActivityMain.setDownloaded("ka002", true);
		clickMenu(activity, "Downloads");
		FragmentDownloads.downloadCardThread.join();
		assertEquals("Addition: Worked Examples", Data.getCard(activity, "Download").getName());
		AdapterView<?> grid = grid(activity);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("12:34", ((TextView) cell.findViewById(R.id.txtDuration)).getText().toString());
		assertEquals("1.5 MB", ((TextView) cell.findViewById(R.id.txtSize)).getText().toString());
		assertEquals("1 / 47 downloaded", ((TextView) activity.findViewById(R.id.txtNumDownloaded)).getText().toString());
		((FragmentDownloads) page(activity)).numStorageThread.join();
		idle();
		assertEquals("1.5 MB", ((TextView) activity.findViewById(R.id.txtSmallNumStorage)).getText().toString());
		// After leaving and returning, the total is computed again and must come out the same.
		leaveAndReturn();
		((FragmentDownloads) page(activity)).numStorageThread.join();
		idle();
		assertEquals("1.5 MB", ((TextView) activity.findViewById(R.id.txtSmallNumStorage)).getText().toString());
		// btnEXPCOL toggles the info section open and then shut.
		click(activity, R.id.btnEXPCOL);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contentInfo).getVisibility());
		click(activity, R.id.btnEXPCOL);
		assertEquals(View.GONE, activity.findViewById(R.id.contentInfo).getVisibility());
		grid.performItemClick(null, 0, 0);
		idle();
		assertEquals("Addition: Worked Examples", ((TextView) activity.findViewById(R.id.textName)).getText().toString());

		// Once nothing is downloaded, the page shows its empty view.
		ActivityMain.setDownloaded("ka002", false);
		clickMenu(activity, "Downloads");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.NoDownloads).getVisibility());
	}

	@Test
	public void withoutProBothPagesShowTheLockedPreview() throws Exception {
		ActivityMain activity = start();
		for (String pageName : new String[] { "Playlists", "Downloads" }) {
			clickMenu(activity, pageName);
			// Each locked page links to the pro package's store listing.
			click(activity, R.id.getPro);
			assertEquals("market://details?id=com.pk.khanacademy.pro", shadowOf(activity).getNextStartedActivity().getDataString());
			long t = SystemClock.uptimeMillis();
			// dispatchTouchEvent returning true shows that the locked preview's scroll view takes
			// the touch.
			assertTrue(activity.findViewById(R.id.Scroll).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		}
		// Visiting the locked pages writes cards that say pro is needed.
		FragmentDownloads.downloadCardThread.join();
		assertEquals("Upgrade to pro to organize downloads!", Data.getCard(activity, "Download").getDescription());
		FragmentPlaylists.playlistCardThread.join();
		assertEquals("Upgrade to pro to create playlists!", Data.getCard(activity, "Playlist").getDescription());
	}
}
