/*
 * Drives the call screens through Robolectric: phone-state and outgoing-call broadcasts decide
 * which screen starts, and each test then builds that screen from the started intent to check what
 * it shows. Before each test HostProvider is loaded with Bert and Anna as contacts and a picture
 * for Bert, and "prefs" allows the incoming, outgoing and missed screens. RecordingTelecom stands
 * in for TelecomManager, so taps on accept and decline are counted instead of reaching a phone.
 * Background's static fields carry the caller from the incoming screen to callpicked, so some
 * tests open Background first.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

/** Incoming, in-call, missed and outgoing call screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreensTest.RecordingTelecom.class)
public class CallScreensTest {

	/** Counts the calls answered and ended through the telecom service. */
	@Implements(TelecomManager.class)
	public static class RecordingTelecom extends ShadowTelecomManager {
		/**
		 * Static because Robolectric, not the test, creates the shadow; setUp zeroes both so
		 * counts from one test never leak into the next.
		 */
		static int accepted, ended;

		@Implementation
		protected void acceptRingingCall() {
			accepted++;
		}

		@Override
		@Implementation
		public boolean endCall() {
			ended++;
			// Returning true reports the call as ended to the screen that asked.
			return true;
		}
	}

	Application app;
	SharedPreferences prefs;
	File bertsPicture;

	@Before
	public void setUp() throws Exception {
		RecordingTelecom.accepted = RecordingTelecom.ended = 0;
		HostProvider.install();
		HostProvider.contact("Bert", "+41 44 668 18 00");
		HostProvider.contact("Anna", "079 123 45 67");
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Background names picture files by a contact's place in display-name order; Anna sorts
		// before Bert, so Bert's picture is 1.jpg.
		bertsPicture = HostProvider.image(new File(pictures, ".picFolder/1.jpg"), 60, 80);
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("prefs", 0);
		// A screen opens only while its key is "allowed"; tests set "inc" or "out" to "notallowed"
		// to check the refusal.
		prefs.edit().putString("inc", "allowed").putString("out", "allowed").putString("miss", "allowed").commit();
	}

	void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling the main looper runs what the broadcast queued there, so a started screen can be
		// read right after.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	void phoneState(String state, String number) {
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", number));
	}

	Intent nextScreen() {
		// Takes the oldest activity start recorded on the application, or null when none was
		// started.
		return shadowOf(app).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	Background incoming(String number) {
		return Robolectric.buildActivity(Background.class, new Intent(app, Background.class).putExtra("number", number)).setup().get();
	}

	@Test
	public void ringingOpensTheCallersStyledScreenOnlyWhenAllowed() {
		// "drawable/bg31" is the third entry of Background.BUTTONS, so the accept button must get
		// btn3accept; "green" maps to Color.GREEN.
		prefs.edit().putString("color", "green").putString("BUTTON", "drawable/bg31").commit();
		// "044 668 18 00" and Bert's stored "+41 44 668 18 00" both reduce to 446681800 under
		// nationalNumber, so the caller resolves to Bert.
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "044 668 18 00");
		Intent screen = nextScreen();
		assertEquals(Background.class.getName(), screen.getComponent().getClassName());

		Background background = Robolectric.buildActivity(Background.class, screen).setup().get();
		assertEquals("Bert", text(background, R.id.textView1));
		// The number is shown as it came in, not in its reduced form.
		assertEquals("044 668 18 00", text(background, R.id.textView2));
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) background.findViewById(R.id.image2)).getDrawable();
		assertEquals(bertsPicture.getPath(), shadowOf(picture.getBitmap()).getCreatedFromPath());
		assertEquals(Color.GREEN, ((TextView) background.findViewById(R.id.textView1)).getCurrentTextColor());
		assertEquals(R.drawable.btn3accept, shadowOf(background.findViewById(R.id.imag1).getBackground()).getCreatedFromResId());

		// With "inc" refused, the same ringing starts nothing.
		prefs.edit().putString("inc", "notallowed").commit();
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "044 668 18 00");
		assertNull(nextScreen());
	}

	@Test
	public void acceptAnswersAndOpensTheInCallScreenDeclineEndsTheCall() {
		// "+41446681800" reduces to Bert's 446681800 too.
		Background background = incoming("+41446681800");
		background.findViewById(R.id.imag1).performClick();
		assertEquals(1, RecordingTelecom.accepted);
		assertTrue(background.isFinishing());
		Intent inCall = shadowOf(background).getNextStartedActivity();
		// callpicked is built from the intent Background started and shows the name and raw number
		// Background left in its static fields.
		callpicked picked = Robolectric.buildActivity(callpicked.class, inCall).setup().get();
		assertEquals("Bert", text(picked, R.id.textView1));
		assertEquals("+41446681800", text(picked, R.id.textView2));

		// Not among the contacts, so name stays null and the name view keeps its empty text.
		Background unknown = incoming("0311234567");
		assertEquals("", text(unknown, R.id.textView1));
		unknown.findViewById(R.id.imageButton2).performClick();
		assertEquals(1, RecordingTelecom.ended);
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void idleClosesEveryCallScreen() {
		Background background = incoming("0446681800");
		// Built without an intent; what it shows comes from the incoming screen opened just
		// before.
		callpicked picked = Robolectric.buildActivity(callpicked.class).setup().get();
		Intent dialled = new Intent(app, Outgoing.class).putExtra("phone", "0791234567");
		Outgoing outgoing = Robolectric.buildActivity(Outgoing.class, dialled).setup().get();

		// Going off-hook and then idle must finish the incoming, in-call and outgoing screens
		// alike.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertTrue(background.isFinishing());
		assertTrue(picked.isFinishing());
		assertTrue(outgoing.isFinishing());
	}

	/**
	 * Writes a call-log row straight into the "calls" table; a larger date is a newer call.
	 */
	static void call(String number, int type, long date) {
		ContentValues values = new ContentValues();
		values.put(Calls.NUMBER, number);
		values.put(Calls.TYPE, type);
		values.put(Calls.DATE, date);
		HostProvider.db.insert("calls", null, values);
	}

	@Test
	public void ringingThenIdleShowsTheNewestMissedCallButAnAnsweredOneDoesNot() {
		call("079 123 45 67", Calls.MISSED_TYPE, 1000);
		call("+41 44 668 18 00", Calls.MISSED_TYPE, 2000);
		call("0311234567", Calls.INCOMING_TYPE, 3000);
		// Refusing "inc" keeps ringing from starting Background, so the next started screen is the
		// one idle brings up.
		prefs.edit().putString("inc", "notallowed").commit();

		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+41 44 668 18 00");
		// Ringing then idle with no off-hook between is a missed call; of the two MISSED_TYPE rows
		// the one at 2000 is Bert's, and the INCOMING_TYPE row at 3000, though newest, is passed
		// over.
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		Intent screen = nextScreen();
		assertEquals(Missed.class.getName(), screen.getComponent().getClassName());
		Missed missed = Robolectric.buildActivity(Missed.class, screen).setup().get();
		assertEquals("Bert", text(missed, R.id.textVi1));
		// The number is shown as stored in the log.
		assertEquals("+41 44 668 18 00", text(missed, R.id.textVie1));

		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "0791234567");
		// An off-hook step between ringing and idle means the call was answered, so no missed
		// screen follows.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertNull(nextScreen());
	}

	@Test
	public void dialledNumberOpensOutgoingOnlyWhenAllowed() {
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "0791234567");
		// "0791234567" from EXTRA_PHONE_NUMBER matches Anna's "079 123 45 67".
		broadcast(call);
		Intent screen = nextScreen();
		assertEquals(Outgoing.class.getName(), screen.getComponent().getClassName());
		Outgoing outgoing = Robolectric.buildActivity(Outgoing.class, screen).setup().get();
		assertEquals("Anna", text(outgoing, R.id.textView1));
		assertEquals("0791234567", text(outgoing, R.id.textVie1));

		prefs.edit().putString("out", "notallowed").commit();
		broadcast(call);
		assertNull(nextScreen());
	}

	@Test
	public void anUnknownNumberGetsNoPictureAfterAContactWithOne() {
		call("+41 44 668 18 00", Calls.MISSED_TYPE, 1000);
		Missed missed = Robolectric.buildActivity(Missed.class).setup().get();
		assertNotNull(((ImageView) missed.findViewById(R.id.imageView1)).getDrawable());
		call("0449999999", Calls.MISSED_TYPE, 2000);
		missed = Robolectric.buildActivity(Missed.class).setup().get();
		assertNull(((ImageView) missed.findViewById(R.id.imageView1)).getDrawable());

		Intent dialled = new Intent(app, Outgoing.class).putExtra("phone", "0446681800");
		Outgoing outgoing = Robolectric.buildActivity(Outgoing.class, dialled).setup().get();
		assertNotNull(((ImageView) outgoing.findViewById(R.id.image5)).getDrawable());
		dialled.putExtra("phone", "0440000000");
		outgoing = Robolectric.buildActivity(Outgoing.class, dialled).setup().get();
		assertNull(((ImageView) outgoing.findViewById(R.id.image5)).getDrawable());
	}

	@Test
	public void aMissedScreenWithNoMissedCallInTheLogShowsNoNumber() {
		// Only an INCOMING_TYPE row exists, so the missed screen has nothing to show and both
		// texts stay empty.
		call("0446681800", Calls.INCOMING_TYPE, 1000);
		Missed missed = Robolectric.buildActivity(Missed.class).setup().get();
		assertEquals("", text(missed, R.id.textVi1));
		assertEquals("", text(missed, R.id.textVie1));
	}

	/** Here, as on newer phones, the hidden telephony service can't be had. */
	@Test
	public void endCallWithoutTheTelephonyServiceKeepsTheInCallScreenAndClosesOutgoing() {
		// Sets Background's static caller so callpicked has one.
		incoming("0446681800");
		callpicked picked = Robolectric.buildActivity(callpicked.class).setup().get();
		// Without the telephony service, end on callpicked shows a toast and leaves the screen
		// open.
		picked.findViewById(R.id.imageButton2).performClick();
		assertFalse(picked.isFinishing());
		assertEquals("No telephony service", ShadowToast.getTextOfLatestToast());

		Intent dialled = new Intent(app, Outgoing.class).putExtra("phone", "0791234567");
		Outgoing outgoing = Robolectric.buildActivity(Outgoing.class, dialled).setup().get();
		// Outgoing's end button finishes its screen even so.
		outgoing.findViewById(R.id.imageButton5).performClick();
		assertTrue(outgoing.isFinishing());
	}
}
