/*
 * Robolectric tests that drive the browse pages through clicks, keys and the search view. They
 * then check which fragment FragmentContent's manager shows and what the shared static state
 * holds. start, idle, prefs, page, clickMenu and leaveAndReturn come from StartTest, and idle
 * follows each action so posted work and fragment transactions finish before the assertions. Two
 * tests run a ContentServer over stubs/content and stop it in finally.
 */
package com.pk.khanacademy;

import static com.pk.khanacademy.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/** Classes page, category browsing, search, the video page and the player. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * The fragment currently in the contentFragment container of FragmentContent.fm.
	 */
	static Object child() {
		return FragmentContent.fm.findFragmentById(R.id.contentFragment);
	}

	static void clickItem(ActivityMain activity, int id, int position) {
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(id);
		// A real cell is built with getView so the click carries a view, and the position also
		// serves as the row id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
	}

	static ActivityMain openVideo() throws Exception {
		ActivityMain activity = start();
		// The key names the Addition: Worked Examples video and then Arithmetic, Addition and
		// Math, joined by PCX.
		ActivityMain.switchFragment("VideoPCXSwitchPCXVideoPCXAddition: Worked ExamplesPCXArithmeticPCXAdditionPCXMath");
		idle();
		return activity;
	}

	@Test
	public void classesTilesOpenTheirCategory() throws Exception {
		prefs().edit().putString("Default Fragment", "Classes").commit();
		ActivityMain activity = start();
		activity.findViewById(R.id.Humanities).performClick();
		idle();
		assertEquals("Content", ActivityMain.currentFragment);
		// Tapping the Humanities tile opens the content page with that class's tutorials loaded,
		// twelve in the test data.
		assertEquals(12, FragmentContent.Tutorials.length);
		assertEquals("Humanities", FragmentContent.C);
	}

	@Test
	public void browseDownToAVideoAndBackUp() throws Exception {
		ActivityMain activity = start();
		// Math shows two entries here; each grid tap goes one level down: subject, then topic,
		// then the second item of a three-item topic, which is a video.
		ActivityMain.switchFragment("CategoryPCXMath");
		idle();
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.GridView);
		assertEquals(2, grid.getAdapter().getCount());
		clickItem(activity, R.id.GridView, 0);
		assertTrue(child() instanceof FragmentSubject);
		clickItem(activity, R.id.GridView, 0);
		assertTrue(child() instanceof FragmentTopic);
		assertEquals(3, ((AdapterView<?>) activity.findViewById(R.id.GridView)).getAdapter().getCount());
		clickItem(activity, R.id.GridView, 1);
		assertTrue(child() instanceof FragmentVideo);
		assertEquals(4, FragmentContent.currentPage);

		// btnTopic and btnCategory climb back up. After one more tap down, the first back key
		// undoes that single step and the second leaves for the Classes page.
		activity.findViewById(R.id.btnTopic).performClick();
		idle();
		assertTrue(child() instanceof FragmentTopic);
		activity.findViewById(R.id.btnCategory).performClick();
		idle();
		assertTrue(child() instanceof FragmentCategory);
		clickItem(activity, R.id.GridView, 0);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertTrue(child() instanceof FragmentCategory);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertTrue(page(activity) instanceof FragmentClasses);
	}

	@Test
	public void searchListsMatchesAndOpensThem() throws Exception {
		ActivityMain activity = start();
		ActivityMain.switchFragment("CategoryPCXMath");
		idle();
		// The search view exists only once the options menu is built, so the menu is rebuilt
		// before a query is set; setQuery with true also submits it.
		activity.invalidateOptionsMenu();
		idle();
		FragmentContent.searchView.setQuery("Addition", true);
		idle();
		assertTrue(child() instanceof FragmentSearch);
		ListView results = ((FragmentSearch) child()).getListView();
		// The topic Addition and its three videos.
		assertEquals(4, results.getAdapter().getCount());
		// Row 2 is one of the videos, so the click opens the video page.
		results.performItemClick(null, 2, 2);
		idle();
		assertTrue(child() instanceof FragmentVideo);
	}

	@Test
	public void videoPageMarksSeenKeepsHistoryAndActs() throws Exception {
		ActivityMain activity = openVideo();
		assertEquals("Addition: Worked Examples", ((TextView) activity.findViewById(R.id.textName)).getText().toString());
		// Watching marks Tutorials[1], which is ka002, as seen both in memory and in the stored
		// copy that Data.loadTutorials reads back.
		assertTrue(ActivityMain.Tutorials[1].getSeen());
		assertTrue(Data.loadTutorials(47)[1].getSeen());
		assertEquals("ka002", prefs().getString("History_0_ID", ""));
		assertEquals("Addition: Worked Examples", Data.getCard(activity, "Recent").getName());

		activity.findViewById(R.id.imgVideo).performClick();
		// The play button starts ActivityVideo with the subject and topic joined as its title.
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityVideo.class.getName(), play.getComponent().getClassName());
		assertEquals("Arithmetic > Addition", play.getStringExtra("Title"));
		assertEquals("ka002", play.getStringExtra("ID"));

		activity.findViewById(R.id.btnYoutube).performClick();
		assertEquals("http://www.youtube.com/watch?v=ka002", shadowOf(activity).getNextStartedActivity().getDataString());
		((FragmentVideo) child()).onOptionsItemSelected(new RoboMenuItem(R.id.Share_Label));
		// Sharing goes through a chooser, so the ACTION_SEND intent is the one wrapped in the
		// chooser's EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());

		activity.findViewById(R.id.btnAdd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) dialog.findViewById(R.id.ListView);
		// With no playlists the dialog still shows one row, which carries the empty message.
		assertEquals("You have no playlists...", ((ActivityMain.PlaylistItem) choices.getAdapter().getItem(0)).getName());

		ActivityMain.switchFragment("VideoPCXSwitchPCXVideoPCXAddition: An IntroductionPCXArithmeticPCXAdditionPCXMath");
		idle();
		// History_0 holds the newest video, so watching ka001 pushes ka002 down to History_1.
		assertEquals("ka001", prefs().getString("History_0_ID", ""));
		assertEquals("ka002", prefs().getString("History_1_ID", ""));

		// Up to the topic, then out of the app and back: the topic stays.
		activity.findViewById(R.id.btnTopic).performClick();
		idle();
		leaveAndReturn();
		assertTrue(child() instanceof FragmentTopic);
	}

	static int gridCount(ActivityMain activity) {
		return ((AdapterView<?>) activity.findViewById(R.id.GridView)).getAdapter().getCount();
	}

	/** The shown page's view is made again on the same instance. */
	static void recreateView() {
		// Detach then attach keeps the fragment instance and its fields but runs its view creation
		// again, which is where items appended on each creation would double.
		android.support.v4.app.Fragment shown = (android.support.v4.app.Fragment) child();
		FragmentContent.fm.beginTransaction().detach(shown).commit();
		idle();
		FragmentContent.fm.beginTransaction().attach(shown).commit();
		idle();
	}

	static int search(ActivityMain activity, String query) {
		activity.invalidateOptionsMenu();
		idle();
		FragmentContent.searchView.setQuery(query, true);
		idle();
		// Returns how many rows the search page lists for the query.
		return ((FragmentSearch) child()).getListView().getAdapter().getCount();
	}

	@Test
	public void namesInsideOtherNamesAreListedOnceEach() throws Exception {
		ActivityMain activity = start();
		// Four tutorials in two subjects, Pre-Algebra and Algebra, so the Math page shows two
		// subject tiles.
		ActivityMain.Tutorials = new Tutorial[] {
				new Tutorial("Math", "", "ka001", "Graphing Linear Equations", "Pre-Algebra", "Linear Equations", false, false),
				new Tutorial("Math", "", "ka002", "Linear Equations", "Pre-Algebra", "Linear Equations", false, false),
				new Tutorial("Math", "", "ka003", "Equations", "Pre-Algebra", "Equations", false, false),
				new Tutorial("Math", "", "ka004", "Solving Equations", "Algebra", "Equations", false, false) };
		clickMenu(activity, "Math");
		assertEquals(2, gridCount(activity));
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.GridView);
		assertEquals(2, ((FragmentContent.ContentItem) grid.getAdapter().getItem(0)).Count2);
		// Each recreateView is followed by the same count, so rebuilding a page's view must not
		// add its items a second time.
		recreateView();
		assertEquals(2, gridCount(activity));
		clickItem(activity, R.id.GridView, 0);
		assertTrue(child() instanceof FragmentSubject);
		recreateView();
		assertEquals(2, gridCount(activity));
		clickItem(activity, R.id.GridView, 0);
		assertTrue(child() instanceof FragmentTopic);
		assertEquals(2, gridCount(activity));
		recreateView();
		assertEquals(2, gridCount(activity));

		// Three topics, Equations once in each subject, and all four videos.
		assertEquals(7, search(activity, "Equations"));
		// "alg" finds only the two subjects Pre-Algebra and Algebra, so the match ignores case.
		assertEquals(2, search(activity, "alg"));
	}

	@Test
	public void downloadFetchesTheVideoAndPreview() throws Exception {
		ContentServer server = new ContentServer(0, new File("stubs/content"));
		server.useAsProxy();
		try {
			ActivityMain activity = openVideo();
			activity.findViewById(R.id.btnDownload).performClick();
			((FragmentVideo) child()).downloadThread.join();
			idle();
			File files = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pk.khanacademy/files");
			// Both the video and its preview image must land, non-empty, in the app's external
			// files folder.
			assertTrue(new File(files, "KA-ka002.mp4").length() > 0);
			assertTrue(new File(files, "KA-ka002.png").length() > 0);
			assertTrue(ActivityMain.Tutorials[1].getDownloaded());
			assertTrue(Data.loadTutorials(47)[1].getDownloaded());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.textOffline).getVisibility());
		} finally {
			server.stop();
		}
	}

	@Test
	public void playerPlaysTheDownloadedFileOrTheServersCopy() throws Exception {
		Intent intent = new Intent().putExtra("Title", "Arithmetic > Addition").putExtra("ID", "ka002");
		ActivityVideo player = Robolectric.buildActivity(ActivityVideo.class, intent).setup().get();
		assertEquals("Arithmetic > Addition", player.getActionBar().getTitle());
		VideoView video = (VideoView) player.findViewById(R.id.videoPlayer);
		// Without a local file, the player streams from Data.HOST.
		assertEquals(Data.HOST + "videos/ka002.mp4", shadowOf(video).getVideoURIString());

		File file = new File(Data.getFilesDirectory(), "KA-ka002.mp4");
		// An empty file is enough: its existence alone switches the source to a file URI and
		// starts playback.
		file.createNewFile();
		player = Robolectric.buildActivity(ActivityVideo.class, intent).setup().get();
		video = (VideoView) player.findViewById(R.id.videoPlayer);
		assertEquals("file://" + file.getPath(), shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
	}
}
