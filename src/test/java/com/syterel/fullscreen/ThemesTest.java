/*
 * Checks the theme, font and event-switch screens through Robolectric, reading and writing the
 * shared "prefs" file where each screen keeps its choices. Choosepic stores a background and a
 * button style and highlights them, Preview and Previewpicked show the stored pair, Intermediate
 * links to font and Setting, font saves radio choices, and Setting mirrors two switches. The
 * helpers open a screen through its full lifecycle and compare drawables by the resource they were
 * inflated from, so the checks name resources rather than pixels.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Themes, their preview, the settings hub, font and colour, and the event switches. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("prefs", 0);
		// Offline, so the cross-promotion on these screens asks no server.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * setup runs create, start and resume with a default intent, so a screen opened here never
	 * sees the extras another screen would pass.
	 */
	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Removes and reads the next started intent; throws if the activity started nothing.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static int backgroundOf(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * shown must give eight resource ids in the order of views: the four backgrounds, then the
	 * four button styles.
	 */
	static void assertImages(Activity activity, int... shown) {
		int[] views = {R.id.imageVi1, R.id.imageVi2, R.id.imageVi3, R.id.imageVi4,
				R.id.imageVi11, R.id.imageVi22, R.id.imageVi33, R.id.imageVi44};
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], shadowOf(((ImageView) activity.findViewById(views[i])).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void choosepicStoresAndHighlightsTheChosenBackgroundAndButtonStyle() {
		Choosepic activity = open(Choosepic.class);
		// The third background and the second button style; the test expects them stored as
		// "drawable/bg3" and "drawable/bg21".
		activity.findViewById(R.id.imageVi3).performClick();
		activity.findViewById(R.id.imageVi22).performClick();
		assertEquals("drawable/bg3", prefs.getString("ID", null));
		assertEquals("drawable/bg21", prefs.getString("BUTTON", null));
		// The chosen images show their o variant and the others their unchosen one.
		int[] shown = {R.drawable.bgi, R.drawable.bg2i, R.drawable.bg3o, R.drawable.bg4i,
				R.drawable.btn1, R.drawable.btn2o, R.drawable.btn3, R.drawable.btn4};
		assertImages(activity, shown);
		for (int id : new int[] {R.id.imageVi4, R.id.imageVi44}) {
			ImageView image = activity.findViewById(id);
			Rect inWindow = new Rect();
			image.getGlobalVisibleRect(inWindow);
			// The on-screen width must equal the drawable's own width plus padding, so the image
			// is neither scaled nor cut; counting the left padding twice holds only if the right
			// padding equals it.
			assertEquals(image.getDrawable().getIntrinsicWidth() + 2 * image.getPaddingLeft(), inWindow.width());
		}

		// A new instance must restore the highlight from the saved strings alone.
		Choosepic again = open(Choosepic.class);
		assertImages(again, shown);
		again.findViewById(R.id.preview).performClick();
		assertEquals(Preview.class.getName(), next(again));
	}

	@Test
	public void previewShowsTheSavedThemeAndItsInCallScreen() {
		// Written directly, so Preview is checked against stored values without going through
		// Choosepic.
		prefs.edit().putString("ID", "drawable/bg2").putString("BUTTON", "drawable/bg41").commit();
		Preview preview = open(Preview.class);
		assertEquals(R.drawable.bg2, backgroundOf(preview, R.id.imageView1));
		assertEquals(R.drawable.btn4accept, backgroundOf(preview, R.id.imageButton1));
		assertEquals(R.drawable.btn4decline, backgroundOf(preview, R.id.imageButton2));

		preview.findViewById(R.id.imageButton1).performClick();
		assertEquals(Previewpicked.class.getName(), next(preview));
		// Opened separately, because next only reports which screen was asked for.
		Previewpicked inCall = open(Previewpicked.class);
		assertEquals(R.drawable.bg2, backgroundOf(inCall, R.id.image2));
		assertEquals(R.drawable.btn4endcall, backgroundOf(inCall, R.id.imageButton2));
		inCall.findViewById(R.id.imag2).performClick();
		Intent pick = shadowOf(inCall).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());
		inCall.findViewById(R.id.imageButton2).performClick();
		assertTrue(inCall.isFinishing());

		preview.findViewById(R.id.imageButton2).performClick();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void settingsHubOpensFontAndEventSwitches() {
		Intermediate hub = open(Intermediate.class);
		hub.findViewById(R.id.font1).performClick();
		assertEquals(font.class.getName(), next(hub));
		hub.findViewById(R.id.System).performClick();
		assertEquals(Setting.class.getName(), next(hub));
	}

	@Test
	public void fontSavesTheCheckedChoicesAndShowsThemAgain() {
		font screen = open(font.class);
		screen.findViewById(R.id.radio2).performClick();
		screen.findViewById(R.id.radioc2).performClick();
		screen.findViewById(R.id.prefb).performClick();
		assertEquals("3", prefs.getString("style", null));
		assertEquals("blue", prefs.getString("color", null));

		font again = open(font.class);
		assertTrue(((RadioButton) again.findViewById(R.id.radio2)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.radioc2)).isChecked());
		((RadioGroup) again.findViewById(R.id.radioGroup1)).clearCheck();
		((RadioGroup) again.findViewById(R.id.radioGroup2)).clearCheck();
		// With both groups cleared just before, saving must leave the earlier values in place.
		again.findViewById(R.id.prefb).performClick();
		assertEquals("3", prefs.getString("style", null));
		assertEquals("blue", prefs.getString("color", null));
	}

	@Test
	public void eventSwitchesShowAndStoreTheirState() {
		// Opposite states, so each box must read its own key; each click flips its box and stores
		// the new state.
		prefs.edit().putString("inc", "notallowed").putString("out", "allowed").commit();
		Setting setting = open(Setting.class);
		CheckBox inc = setting.findViewById(R.id.inc1);
		CheckBox out = setting.findViewById(R.id.out1);
		assertFalse(inc.isChecked());
		assertTrue(out.isChecked());
		inc.performClick();
		out.performClick();
		assertEquals("allowed", prefs.getString("inc", null));
		assertEquals("notallowed", prefs.getString("out", null));
	}
}
