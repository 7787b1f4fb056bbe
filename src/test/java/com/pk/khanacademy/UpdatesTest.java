/*
 * Robolectric tests that run ActivityMain against a local ContentServer serving a temporary copy
 * of stubs/content, in which single files can be overwritten. They cover news updates, the app
 * update banner and catalogue updates. serve must run before StartTest.start, because start joins
 * the update threads that fetch from the server at launch. serve points the JVM's HTTP proxy at
 * the server, so the app keeps its own URLs, and stopServer shuts the server down after each test.
 * The tests share StartTest's static helpers and the app's static fields.
 */
package com.pk.khanacademy;

import static com.pk.khanacademy.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** News, app update banner and catalogue updates against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {

	/**
	 * Kept so that stopServer can stop it; it stays null in a test that never calls serve.
	 */
	ContentServer server;

	/** Serves a copy of stubs/content in which each given file has the given text. */
	ContentServer serve(String... fileAndText) throws Exception {
		// Each call copies into a fresh temporary folder, so overwritten files never touch
		// stubs/content; the relative source path resolves against the working directory.
		Path root = Files.createTempDirectory("content");
		Path from = Paths.get("stubs/content");
		try (java.util.stream.Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// The first walked path is the source folder itself; its empty relative path
				// resolves to root, which already exists, and createDirectories accepts that.
				Path to = root.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Arguments come in pairs of a file name and its new text; an odd count throws on
		// fileAndText[i + 1]. For example, serve("news.xml", text) replaces only news.xml.
		for (int i = 0; i < fileAndText.length; i += 2)
			Files.write(root.resolve(fileAndText[i]), fileAndText[i + 1].getBytes("UTF-8"));
		// Port 0 lets the system pick a free port, which useAsProxy then reads back.
		server = new ContentServer(0, root.toFile());
		server.useAsProxy();
		return server;
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	static String title(ActivityMain activity) {
		return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void newerNewsReplaceTheHeaderAndFetchImages() throws Exception {
		serve();
		ActivityMain activity = start();
		((FragmentDashboard) page(activity)).updateNewsThread.join();
		// With the served news, the version rises from 1 to 2 and the first image is saved as
		// News0.png.
		assertEquals(2, prefs().getInt("News Version", 0));
		File files = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pk.khanacademy/files");
		assertTrue(new File(files, "News0.png").length() > 0);
		clickMenu(activity, "Dashboard");
		assertEquals("Welcome back", FragmentDashboard.News[0].getTitle());
		// The header shows the news item at currentHeaderPage, whichever page that is.
		assertEquals(FragmentDashboard.News[FragmentDashboard.currentHeaderPage].getTitle(), title(activity));
	}

	@Test
	public void olderOrEqualNewsChangeNothing() throws Exception {
		// Serves the app's default news with only the titles changed, so the version is unchanged;
		// the stored version stays at 1 and the old title remains.
		serve("news.xml", new String(Files.readAllBytes(Paths.get("src/main/res/raw/ndefault.xml")), "UTF-8").replace("Welcome", "Old news"));
		ActivityMain activity = start();
		((FragmentDashboard) page(activity)).updateNewsThread.join();
		assertEquals(1, prefs().getInt("News Version", 0));
		clickMenu(activity, "Dashboard");
		assertEquals("Welcome", FragmentDashboard.News[0].getTitle());
	}

	@Test
	public void appUpdateBannerOpensTheStoreAndSwipesAway() throws Exception {
		serve();
		// Seeded with the value the Dashboard test records after swiping the navigation reminder
		// away.
		prefs().edit().putInt("Reminder_Swipe", 1).commit();
		ActivityMain activity = start();
		((FragmentDashboard) page(activity)).updateAPPThread.join();
		idle();
		View banner = activity.findViewById(R.id.UpdateReminder);
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.findViewById(R.id.viewUpdate).performClick();
		assertEquals("market://details?id=com.pk.khanacademy", shadowOf(activity).getNextStartedActivity().getDataString());
		swipe(banner, 10, 10, 2000);
		assertNull(banner.getParent());
	}

	@Test
	public void requiredUpdateOrOlderVersionBanner() throws Exception {
		serve("update.xml", "<info version=\"8\" api=\"14\" priority=\"Required\" />");
		prefs().edit().putInt("Reminder_Swipe", 1).commit();
		ActivityMain activity = start();
		((FragmentDashboard) page(activity)).updateAPPThread.join();
		idle();
		View banner = activity.findViewById(R.id.UpdateReminder);
		// With Required priority, the same swipe leaves the banner attached.
		swipe(banner, 10, 10, 2000);
		assertNotNull(banner.getParent());
	}

	@Test
	public void catalogueUpdateAtStartMergesAndIsBrowsable() throws Exception {
		serve();
		ActivityMain activity = start();
		// start has already joined this thread, so the join returns at once for a finished thread.
		ActivityMain.updateThread.join();
		idle();
		// Row 5 of the menu holds the update's status text.
		assertEquals("Successfully updated database!", ActivityMain.listOfItems.get(5).getValue());
		assertEquals(2, prefs().getInt("Video Version", 0));
		// The served catalogue raises the count from 47 to 49 and the version from 1 to 2.
		assertEquals(49, prefs().getInt("Video Count", 0));
		assertEquals(49, ActivityMain.Tutorials.length);
		assertEquals(49, Data.loadTutorials(49).length);
		ActivityMain.switchFragment("CategoryPCXMath");
		idle();
		// The category page filters the merged catalogue down to 14 tutorials.
		assertEquals(14, FragmentContent.Tutorials.length);

		// A second check against the same content reports nothing new and leaves no temporary.xml
		// behind.
		ActivityMain.checkUpdate(activity);
		ActivityMain.updateThread.join();
		idle();
		assertEquals("No new content detected!", ActivityMain.listOfItems.get(5).getValue());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.pk.khanacademy/temporary.xml").exists());
	}

	@Test
	public void catalogueUpdateKeepsSeenAndDownloaded() throws Exception {
		// With the interval set to Manual, the test itself starts the update, after marking ka002
		// as seen and ka003 as downloaded.
		prefs().edit().putString("Update Interval", "Manual").commit();
		serve();
		ActivityMain activity = start();
		ActivityMain.setSeen("ka002");
		ActivityMain.setDownloaded("ka003", true);
		ActivityMain.checkUpdate(activity);
		ActivityMain.updateThread.join();
		Tutorial[] reloaded = Data.loadTutorials(49);
		// Indexes 1 and 2 are checked as ka002 and ka003; index 3 is an unmarked tutorial and must
		// stay unseen.
		assertTrue(reloaded[1].getSeen());
		assertTrue(reloaded[2].getDownloaded());
		assertFalse(reloaded[3].getSeen());
	}

	@Test
	public void tooOldAppOrNoNetworkDoesNotUpdate() throws Exception {
		prefs().edit().putString("Update Interval", "Manual").commit();
		// The served info asks for build 8, so the update stops with a request to update the app
		// and the catalogue stays at 47.
		serve("tutorials_update.xml", "<info version=\"2\" count=\"49\" build=\"8\" />");
		ActivityMain activity = start();
		ActivityMain.checkUpdate(activity);
		ActivityMain.updateThread.join();
		idle();
		assertEquals("Update app for new content!", ActivityMain.listOfItems.get(5).getValue());
		assertEquals(47, ActivityMain.Tutorials.length);

		// With no active network, checkUpdate shows the error toast right away, so no thread join
		// is needed.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityMain.checkUpdate(activity);
		assertEquals("Error: No network connection available", ShadowToast.getTextOfLatestToast());
	}
}
