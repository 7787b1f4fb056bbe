/*
 * Robolectric tests for the easter egg pages: finding the light egg on the Classes page, finding
 * the dark egg through an extra menu row, and the licence code dialog checked against a
 * ContentServer. Found eggs are verified through preferences and through the checkbox drawable
 * that markOf reads back.
 */
package com.pk.khanacademy;

import static com.pk.khanacademy.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/** The light and dark easter eggs and the licence dialog. */
@RunWith(RobolectricTestRunner.class)
public class EasterTest {

	static int markOf(ActivityMain activity, int id) {
		// Reads the resource id the ImageView's drawable was created from, so checked and
		// unchecked boxes can be told apart.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void lightEggFromClassesThenDarkEggFromTheMenu() throws Exception {
		prefs().edit().putString("Default Fragment", "Classes").commit();
		ActivityMain activity = start();
		activity.findViewById(R.id.easter).performClick();
		idle();
		assertTrue(prefs().getBoolean("Easter_FoundLight", false));
		assertEquals(R.drawable.checkbox_on, markOf(activity, R.id.checkLight));
		assertNotEquals(R.drawable.checkbox_on, markOf(activity, R.id.checkDark));

		ActivityMain.switchFragment("Classes");
		idle();
		// Once found, the egg is hidden when the Classes page is shown again.
		assertEquals(View.GONE, activity.findViewById(R.id.easter).getVisibility());

		// The row is inserted at index 5 of the menu list so that clickMenu can find it by its
		// value.
		ActivityMain.listOfItems.add(5, new ActivityMain.MenuComponent("Page", "?????"));
		clickMenu(activity, "?????");
		assertTrue(prefs().getBoolean("Easter_FoundDark", false));
		assertEquals(R.drawable.checkbox_on, markOf(activity, R.id.checkLight));
		assertEquals(R.drawable.checkbox_on, markOf(activity, R.id.checkDark));
	}

	@Test
	public void licenceDialogAnswersEmptyAndRefusedCodes() throws Exception {
		ContentServer server = new ContentServer(0, new File("stubs/content"));
		server.useAsProxy();
		try {
			ActivityMain activity = start();
			ActivityMain.switchFragment("Easter Egg");
			idle();
			activity.findViewById(R.id.enterCode).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			TextView result = (TextView) dialog.findViewById(R.id.textResult);
			dialog.findViewById(R.id.Check).performClick();
			// Pressing Check with nothing typed answers at once, without contacting the server.
			assertEquals("Please enter a code.", result.getText().toString());
			((EditText) dialog.findViewById(R.id.inputCode)).setText("LIGHT-1234");
			dialog.findViewById(R.id.Check).performClick();
			// The check finishes off the main thread. The loop polls at most 50 times, 100 ms
			// apart, about five seconds in all, and idles each time so the posted answer can
			// replace "Checking...".
			for (int i = 0; i < 50 && result.getText().toString().equals("Checking..."); i++) {
				Thread.sleep(100);
				idle();
			}
			assertEquals("This code is not valid.", result.getText().toString());
			dialog.findViewById(R.id.Close).performClick();
			assertFalse(dialog.isShowing());
		} finally {
			server.stop();
		}
	}
}
