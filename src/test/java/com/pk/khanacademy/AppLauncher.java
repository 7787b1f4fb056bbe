/*
 * A test entry point that starts the app against a local ContentServer, waits for the app's
 * update, and then lays out and draws the window into a bitmap. Order matters here. The update
 * thread is joined before the main looper is idled, so anything the thread posted to the main
 * thread runs before the menu is read.
 */
package com.pk.khanacademy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

/**
 * Starts the app under Robolectric against the content server stand-in, prints the menu's rows
 * and the page shown, and saves a screenshot to target/screenshot.png.
 * Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		ContentServer server = new ContentServer(0, new File("stubs/content"));
		server.useAsProxy();
		ActivityMain activity = StartTest.start();
		ActivityMain.updateThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		for (ActivityMain.MenuComponent row : ActivityMain.listOfItems)
			System.out.println("Menu: " + row.getType() + " " + row.getValue());
		System.out.println("Page: " + activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getClass().getSimpleName());
		View decor = activity.getWindow().getDecorView();
		// The window is measured and laid out at a fixed 1080 by 1920 before drawing, so a bitmap
		// of the same size is fully covered.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		// PNG is lossless, so the quality value has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		server.stop();
	}
}
