package com.pk.khanacademy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static ActivityMain start() throws Exception {
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
		ActivityMain.loadThread.join();
		ActivityMain.loadPlaylistsThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void startLoadsTheCatalogueAndOpensTheDashboard() throws Exception {
		ActivityMain activity = start();
		SharedPreferences prefs = activity.getSharedPreferences("KhanAcademyPreferences", 0);
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pk.khanacademy");
		assertTrue(new File(dir, "tutorials.xml").exists());
		assertTrue(new File(dir, ".nomedia").exists());
		assertEquals(47, ActivityMain.Tutorials.length);
		assertEquals(47, prefs.getInt("Video Count", 0));
		assertEquals(1, prefs.getInt("Video Version", 0));
		assertEquals(0, ActivityMain.Playlists.length);
		assertEquals(1, prefs.getInt("App_Number Open", 0));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof FragmentDashboard);
		ListView menu = activity.list;
		assertEquals(10, menu.getAdapter().getCount());
	}
}
