/*
 * Robolectric tests that drive ActivityMain from launch through its sliding menu, back key, rate
 * and pro dialogs and the Dashboard. They check results in the app's shared preferences, in files
 * on external storage, in toasts and in started intents. The static helpers share one
 * ActivityController and the app's static fields, so start must run before leaveAndReturn or any
 * other helper that uses that controller. start builds the activity and waits for its background
 * threads, and idle runs the work those threads posted. page, clickMenu and swipe then read the
 * shown fragment, click a menu row by its text and send a synthetic drag; UpdatesTest reuses all
 * of them.
 */
package com.pk.khanacademy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, sliding menu, back key, rate and pro dialogs, and the Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Opens the same preferences file the app writes, so a test can seed values before start and
	 * read what the app stored afterwards; mode 0 is MODE_PRIVATE.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("KhanAcademyPreferences", 0);
	}

	/**
	 * Set by every start call; leaveAndReturn drives this controller, so it always acts on the
	 * most recently started activity.
	 */
	static ActivityController<ActivityMain> controller;

	static ActivityMain start() throws Exception {
		// The header's timer of an earlier test's Dashboard outlives that test.
		if (FragmentDashboard.timer != null)
			FragmentDashboard.timer.cancel();
		// setup() takes the activity through create, start, postCreate, resume and visible before
		// the loading threads below are joined.
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		ActivityMain activity = controller.get();
		// The loading threads are joined before idle so that anything they post to the main looper
		// is already queued when idle runs it.
		ActivityMain.loadThread.join();
		ActivityMain.loadPlaylistsThread.join();
		// The automatic update and the news update run on to the end, so none reaches a later test.
		ActivityMain.updateThread.join();
		idle();
		// Only a Dashboard page owns a news thread, and the field may be null, so this guard
		// covers tests whose default page is History or Classes.
		if (page(activity) instanceof FragmentDashboard && ((FragmentDashboard) page(activity)).updateNewsThread != null)
			((FragmentDashboard) page(activity)).updateNewsThread.join();
		return activity;
	}

	static void idle() {
		// With Robolectric's paused looper, this moves the fake clock on by one second and runs
		// every task due by then; a post delayed by more than a second stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The user leaves the app and comes back: the activity stops and starts again. */
	static void leaveAndReturn() {
		// Pause and stop, then restart and resume, so the code on both the leaving and the
		// returning side runs; idle then runs what those callbacks posted.
		controller.pause().stop().restart().resume();
		idle();
	}

	static Object page(ActivityMain activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
	}

	/**
	 * Looks the row up by its shown text instead of a fixed position, because rows shift: a long
	 * press inserts the "?????" row at index 5, and the update tests read status text at that
	 * index. The index is passed as both the position and the id, with no row view.
	 */
	static void clickMenu(ActivityMain activity, String value) {
		for (int i = 0; i < ActivityMain.listOfItems.size(); i++) {
			if (ActivityMain.listOfItems.get(i).getValue().equals(value)) {
				activity.list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		fail("no menu row " + value);
	}

	/** Drags across the view from its middle by dx and lets go. */
	static void swipe(View view, float x, float y, float dx) {
		// All four events share the down time t and are 10 ms apart, and the move passes through
		// the halfway point. For example, x = 10 and dx = 2000 gives moves to 1010 and then 2010,
		// and the finger lifts at 2010.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
		idle();
	}

	@Test
	public void startLoadsTheCatalogueAndOpensTheDashboard() throws Exception {
		ActivityMain activity = start();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pk.khanacademy");
		assertTrue(new File(dir, "tutorials.xml").exists());
		assertTrue(new File(dir, ".nomedia").exists());
		// No content server runs in this class, so the 47 tutorials, version 1 and the 10 menu
		// rows are what the app sets up without any update.
		assertEquals(47, ActivityMain.Tutorials.length);
		assertEquals("Math", ActivityMain.Tutorials[0].getCategory());
		assertEquals(47, prefs().getInt("Video Count", 0));
		assertEquals(1, prefs().getInt("Video Version", 0));
		assertEquals(0, ActivityMain.Playlists.length);
		// On fresh preferences the open counter becomes 1 after this single launch.
		assertEquals(1, prefs().getInt("App_Number Open", 0));
		assertTrue(page(activity) instanceof FragmentDashboard);
		assertEquals(10, activity.list.getAdapter().getCount());
	}

	@Test
	public void defaultFragmentChoosesTheFirstPage() throws Exception {
		// commit() writes synchronously, so the value is stored before start reads it; each start
		// builds a new activity with its own first page.
		prefs().edit().putString("Default Fragment", "History").commit();
		assertTrue(page(start()) instanceof FragmentHistory);
		prefs().edit().putString("Default Fragment", "Classes").commit();
		assertTrue(page(start()) instanceof FragmentClasses);
	}

	@Test
	public void menuTogglesOpensPagesAndRevealsTheHiddenRow() throws Exception {
		ActivityMain activity = start();
		assertFalse(ActivityMain.menuBar.isMenuShowing());
		// android.R.id.home is the action bar's home button; selecting it toggles the menu open.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(ActivityMain.menuBar.isMenuShowing());
		clickMenu(activity, "History");
		// Clicking a row closes the menu and replaces the fragment in contentFragment.
		assertFalse(ActivityMain.menuBar.isMenuShowing());
		assertTrue(page(activity) instanceof FragmentHistory);
		clickMenu(activity, "Math");
		assertTrue(page(activity) instanceof FragmentContent);
		assertEquals("Content", ActivityMain.currentFragment);
		clickMenu(activity, "Dashboard");

		// A long press on row 4 only shows a toast and leaves 10 rows; a long press on row 0
		// inserts the "?????" row at index 5.
		activity.list.getOnItemLongClickListener().onItemLongClick(activity.list, null, 4, 4);
		assertEquals("Settings", ShadowToast.getTextOfLatestToast());
		assertEquals(10, ActivityMain.listOfItems.size());
		activity.list.getOnItemLongClickListener().onItemLongClick(activity.list, null, 0, 0);
		assertEquals("?????", ActivityMain.listOfItems.get(5).getValue());
		clickMenu(activity, "?????");
		assertTrue(page(activity) instanceof FragmentEasterEgg);
	}

	@Test
	public void backKeyWarnsThenExits() throws Exception {
		ActivityMain activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only warns and keeps the activity; the second press finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Press back once more to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogOnTheTenthOpen() throws Exception {
		// With the counter seeded at 10, this launch shows the rate dialog.
		prefs().edit().putInt("App_Number Open", 10).commit();
		ActivityMain activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnLater).performClick();
		assertFalse(dialog.isShowing());
		// Later stores Rate_Later as 1 and dismisses the dialog.
		assertEquals(1, prefs().getInt("Rate_Later", 0));

		// Data.getRateDialog builds a fresh dialog, so Ok can be tested after Later closed the
		// first one.
		dialog = Data.getRateDialog(activity);
		dialog.show();
		dialog.findViewById(R.id.btnOk).performClick();
		assertTrue(prefs().getBoolean("Rated", false));
		// Ok stores Rated and starts a view intent for the app's store page.
		assertEquals("market://details?id=com.pk.khanacademy", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void proDialogThanksOnceWhenProIsInstalled() throws Exception {
		// Registering a package with the pro name in the shadow package manager makes start show
		// the pro dialog.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(proPackage());
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.Close).performClick();
		assertFalse(dialog.isShowing());
		// The default of true means the assert passes only if Close actually wrote New Pro as
		// false.
		assertFalse(prefs().getBoolean("New Pro", true));
	}

	static android.content.pm.PackageInfo proPackage() {
		// The package name is the only field this test fills in.
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = "com.pk.khanacademy.pro";
		return info;
	}

	@Test
	public void dashboardNewsHeaderCardsAndSwipes() throws Exception {
		ActivityMain activity = start();
		assertEquals(1, prefs().getInt("News Version", 0));
		assertEquals("Welcome", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.NoCards).getVisibility());
		// Next goes from header item 0 to item 1. The two Previous clicks then go back to 0 and
		// wrap round to the last item, whose click starts a chooser.
		activity.findViewById(R.id.btnNext).performClick();
		idle();
		assertEquals("Pick up where you left off", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		activity.findViewById(R.id.btnPrevious).performClick();
		activity.findViewById(R.id.btnPrevious).performClick();
		idle();
		// The last item runs its action: an email to the developer.
		activity.findViewById(R.id.Content).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

		View reminder = activity.findViewById(R.id.NavigationReminder);
		// A 2000 px drag to the right removes the reminder from its parent and records
		// Reminder_Swipe as 1.
		swipe(reminder, 10, 10, 2000);
		assertNull(reminder.getParent());
		assertEquals(1, prefs().getInt("Reminder_Swipe", 0));
		View example = activity.findViewById(R.id.CardExample);
		swipe(example, 10, 10, -2000);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textCardSwipeReminder).getVisibility());

		// Two of the three cards have the type Suggestion, yet the count is 2 and getCard returns
		// Biology: adding a second card of the same type replaces the first one.
		Data.addCard(activity, new FragmentDashboard.DashCard("Statistic", 0, "Seen", "3 videos", ""));
		Data.addCard(activity, new FragmentDashboard.DashCard("Suggestion", 0, "Try", "Algebra", ""));
		Data.addCard(activity, new FragmentDashboard.DashCard("Suggestion", 0, "Try", "Biology", ""));
		assertEquals(2, prefs().getInt("Dashboard Card Count", 0));
		assertEquals("Biology", Data.getCard(activity, "Suggestion").getDescription());
		// Clicking Dashboard again rebuilds the page, so its list shows the two stored cards.
		clickMenu(activity, "Dashboard");
		ListView cards = (ListView) activity.findViewById(R.id.ListView);
		assertEquals(2, cards.getAdapter().getCount());
		View first = cards.getChildAt(0);
		// Drags the first row by the list's full width, starting 10 px inside its top-left corner;
		// that row is the Suggestion card, which is removed from both the list and the stored
		// cards.
		swipe(cards, first.getLeft() + 10, first.getTop() + 10, cards.getWidth());
		assertEquals(1, cards.getAdapter().getCount());
		assertFalse(Data.containsCard(activity, "Suggestion"));
		assertEquals(1, prefs().getInt("Dashboard Card Count", 0));
	}
}
