/*
 * Starts the app through the package's launch intent, as the launcher does, and checks the
 * first-run event switches: with "out" preset to notallowed, the test expects "inc", "miss" and
 * "msg" to read allowed and "out" to keep its value. It then renders the laid-out window to a PNG
 * under target and clicks three images, expecting each to start its own screen.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher as the system opens it, drawn to target/first_Activity.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void firstRunAllowsEveryEventAndTheImagesOpenTheirScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("prefs", 0);
		// Set before launch, so the later check shows that a choice already stored survives the
		// first run.
		prefs.edit().putString("out", "notallowed").commit();

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(first_Activity.class.getName(), launch.getComponent().getClassName());
		first_Activity activity = Robolectric.buildActivity(first_Activity.class, launch).setup().get();

		assertEquals("allowed", prefs.getString("inc", null));
		assertEquals("notallowed", prefs.getString("out", null));
		assertEquals("allowed", prefs.getString("miss", null));
		assertEquals("allowed", prefs.getString("msg", null));

		View root = activity.getWindow().getDecorView();
		// Sized from the decor view that setup has already laid out; NATIVE graphics mode makes
		// draw produce real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream(new File("target", "first_Activity.png"))) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		int[] images = {R.id.picset, R.id.theme, R.id.setting};
		Class<?>[] screens = {MainActivity.class, Choosepic.class, Intermediate.class};
		for (int i = 0; i < images.length; i++) {
			activity.findViewById(images[i]).performClick();
			// Each call removes one started intent, so every click is matched to its own screen; a
			// click that starts nothing gives null and fails here.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
