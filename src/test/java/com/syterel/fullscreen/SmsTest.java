/*
 * Drives the message screen I_sms from a received SMS broadcast and directly by intent, against
 * the in-memory host provider. setUp installs a fresh database with two contacts and one inbox row
 * from FROM, and allows messages; deliverPdu builds the raw PDU that the broadcast carries. The
 * tests expect the screen to start only while "msg" is allowed, to show the sender's contact name,
 * number and text, to reply by SENDTO, to show a picture only for a known sender, and to work from
 * the intent extras even when the inbox is empty.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A received SMS opens I_sms. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

	/**
	 * The tests expect this to resolve to Carla, whose number is stored in national form with
	 * spaces.
	 */
	static final String FROM = "+41795556677";
	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// install closes any earlier database and creates empty tables, so each test starts from
		// these rows only.
		HostProvider.install();
		HostProvider.contact("Bert", "044 668 18 00");
		HostProvider.contact("Carla", "079 555 66 77");
		ContentValues inbox = new ContentValues();
		inbox.put("address", FROM);
		inbox.put("body", "See you at 8");
		HostProvider.db.insert("inbox", null, inbox);
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("prefs", 0);
		prefs.edit().putString("msg", "allowed").commit();
	}

	/** An SMS-DELIVER PDU in the GSM 7-bit alphabet, as the radio hands it on. */
	static byte[] deliverPdu(String from, String body) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// Drops the leading plus; from must start with one and hold only digits after it.
		String digits = from.substring(1);
		// The third byte is the count of digits, 11 for FROM, not the count of bytes.
		pdu.write(new byte[] {0x00, 0x04, (byte) digits.length(), (byte) 0x91});
		for (int i = 0; i < digits.length(); i += 2) {
			// Digits go in swapped pairs: for "41..." the first byte is 1 << 4 | 4 = 0x14, and an
			// odd count pads the last high half with 0xf, so the final 7 becomes 0xF7.
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xf;
			pdu.write(high << 4 | digits.charAt(i) - '0');
		}
		pdu.write(new byte[] {0x00, 0x00, 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00});
		pdu.write(GsmAlphabet.stringToGsm7BitPacked(body));
		return pdu.toByteArray();
	}

	@Test
	public void receivedSmsOpensTheMessageScreenOnlyWhenAllowed() throws Exception {
		Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] {deliverPdu(FROM, "See you at 8")}).putExtra("format", "3gpp");
		app.sendBroadcast(received);
		// Runs the queued broadcast on the main looper, so the receiver has acted before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		// Read from the application, since a receiver starts the screen from outside any activity;
		// the call also removes the intent, so the later null check sees only the second
		// broadcast.
		Intent screen = shadowOf(app).getNextStartedActivity();
		assertEquals(I_sms.class.getName(), screen.getComponent().getClassName());
		assertEquals(FROM, screen.getStringExtra("from"));
		assertEquals("See you at 8", screen.getStringExtra("sent"));

		prefs.edit().putString("msg", "notallowed").commit();
		app.sendBroadcast(received);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void messageScreenShowsTheSenderAndTappingTheTextOpensAReply() {
		Intent intent = new Intent(app, I_sms.class).putExtra("from", FROM).putExtra("sent", "See you at 8");
		I_sms sms = Robolectric.buildActivity(I_sms.class, intent).setup().get();
		assertEquals("Carla", ((TextView) sms.findViewById(R.id.textView7)).getText().toString());
		assertEquals(FROM, ((TextView) sms.findViewById(R.id.textView9)).getText().toString());
		TextView text = sms.findViewById(R.id.textView8);
		assertEquals("See you at 8", text.getText().toString());

		text.performClick();
		Intent reply = shadowOf(sms).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, reply.getAction());
		assertEquals("smsto:795556677", reply.getDataString());
		assertTrue(sms.isFinishing());
	}

	@Test
	public void anUnknownSenderGetsNoPictureAfterAContactWithOne() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		HostProvider.image(new File(pictures, ".picFolder/1.jpg"), 60, 80);
		Intent intent = new Intent(app, I_sms.class).putExtra("from", FROM).putExtra("sent", "Hi");
		I_sms sms = Robolectric.buildActivity(I_sms.class, intent).setup().get();
		assertNotNull(((ImageView) sms.findViewById(R.id.imageView1)).getDrawable());
		// The same intent with a number that matches neither contact.
		intent.putExtra("from", "+41440000000");
		sms = Robolectric.buildActivity(I_sms.class, intent).setup().get();
		assertNull(((ImageView) sms.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void theMessageShowsBeforeTheInboxHoldsIt() {
		HostProvider.db.delete("inbox", null, null);
		Intent intent = new Intent(app, I_sms.class).putExtra("from", FROM).putExtra("sent", "See you at 8");
		I_sms sms = Robolectric.buildActivity(I_sms.class, intent).setup().get();
		assertEquals("Carla", ((TextView) sms.findViewById(R.id.textView7)).getText().toString());
		assertEquals("See you at 8", ((TextView) sms.findViewById(R.id.textView8)).getText().toString());
	}
}
