/*
 * The tests point Container's URLs at a local ScriptHost serving a temporary folder, then expect
 * Container.mylist to list only the .png files there, my_magic to show the one at
 * Container.random, and a tap to open its store page. Container's fields are static and shared, so
 * setUp clears the list and sets the URLs for this run's server before any screen opens.
 * Background work runs at once and its results wait on the main looper, which open idles.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.example.myfirstphp.Container;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import scripthost.ScriptHost;

/** Cross-promotion: names and images from the web scripts' stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		// The background work runs at once, its result on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// mylist is static and outlives each test, so it is emptied before a screen refills it.
		Container.mylist.clear();
		HostProvider.image(folder.newFile("alpha.png"), 30, 20);
		HostProvider.image(folder.newFile("beta.png"), 50, 20);
		// A non-image file the list must leave out.
		folder.newFile("notes.txt");
		server = ScriptHost.start(folder.getRoot(), 0);
		// The port is read from the started server, so no fixed port is needed.
		Container.url_for_server = "http://127.0.0.1:" + server.getAddress().getPort() + "/app_scripts/";
		Container.url_all_products = Container.url_for_server + "read_db.php";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static ImageView open(Class<? extends Activity> screen) {
		ImageView magic = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.my_magic);
		// Delivers the queued results to the views before the test looks at them.
		shadowOf(Looper.getMainLooper()).idle();
		return magic;
	}

	/** The image shown is the one named at Container.random: alpha.png is 30 wide, beta.png 50. */
	static void assertShowsTheChosenImage(ImageView magic) {
		int width = ((BitmapDrawable) magic.getDrawable()).getBitmap().getWidth();
		// The two widths differ, so the shown image tells which name was picked.
		assertEquals(Container.mylist.get(Container.random).equals("alpha.png") ? 30 : 50, width);
	}

	@Test
	public void themesScreenShowsAServedImageThatOpensItsStorePage() {
		ImageView magic = open(Choosepic.class);
		assertEquals(Arrays.asList("alpha.png", "beta.png"), Container.mylist);
		assertShowsTheChosenImage(magic);
		// The image must come with an animation set.
		assertNotNull(magic.getAnimation());

		String shown = Container.mylist.get(Container.random);
		magic.performClick();
		Intent store = shadowOf((Activity) magic.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link is url_for_store followed by the name without ".png".
		assertEquals(Container.url_for_store + shown.replace(".png", ""), store.getDataString());
		// After the tap the screen is idled again and must still show the image matching
		// Container.random.
		shadowOf(Looper.getMainLooper()).idle();
		assertShowsTheChosenImage(magic);
	}

	@Test
	public void promotionScreenShowsAServedImage() {
		ImageView magic = open(com.example.myfirstphp.MainActivity.class);
		assertEquals(2, Container.mylist.size());
		assertShowsTheChosenImage(magic);
		magic.performClick();
		assertTrue(shadowOf((Activity) magic.getContext()).getNextStartedActivity().getDataString().startsWith(Container.url_for_store));
	}

	@Test
	public void withNoImagesOrNoServerTheScreenOpensWithoutOne() {
		// With both images gone the list is empty and the screen shows nothing.
		new File(folder.getRoot(), "alpha.png").delete();
		new File(folder.getRoot(), "beta.png").delete();
		assertNull(open(Intermediate.class).getDrawable());
		// With the server stopped the screen still opens, with no image and an empty list.
		server.stop(0);
		assertNull(open(Intermediate.class).getDrawable());
		assertTrue(Container.mylist.isEmpty());
	}
}
