/*
 * Lets the user pick one of four typefaces and one of five text colors, and saves the choice in
 * the private "prefs" SharedPreferences under "style" ("1" to "4") and "color" (a color name). On
 * start, onCreate reads both stored values to pre-check the matching radio buttons and to color
 * the chosen color button. Click listeners keep exactly one color label highlighted while all
 * others are dark gray. Nothing is written until the image button is tapped; its listener then
 * maps each group's checked id to the string it stores.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * Activity for choosing the font style and the font color.
 */
public class font extends Activity {
	
	/**
	 * Read only inside the save button's listener. They are assigned near the end of onCreate,
	 * which is enough because that listener runs only on a later tap.
	 */
	private RadioGroup fontstyle;
	private RadioGroup fontcolor;
	/**
	 * Color buttons in the order red, green, blue, white and yellow. They are fields so the
	 * anonymous listeners below can reach them.
	 */
	RadioButton rb0, rb1, rb2, rb3, rb4;
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font); // connect XML file

		RadioButton rbf0 = (RadioButton) findViewById(R.id.radio0);
		RadioButton rbf1 = (RadioButton) findViewById(R.id.radio1);
		RadioButton rbf2 = (RadioButton) findViewById(R.id.radio2);
		RadioButton rbf3 = (RadioButton) findViewById(R.id.radio3);
		rb0 = (RadioButton) findViewById(R.id.radioc0);
		rb1 = (RadioButton) findViewById(R.id.radioc1);
		rb2 = (RadioButton) findViewById(R.id.radioc2);
		rb3 = (RadioButton) findViewById(R.id.radioc3);
		rb4 = (RadioButton) findViewById(R.id.radioc4);
		ImageButton imd = (ImageButton) findViewById(R.id.prefb);


		// Each style button is drawn in its own asset typeface so it previews itself. The order
		// rbf0 to rbf3 matches the stored styles "1" to "4".
		Typeface tf = Typeface.createFromAsset(getAssets(), "truelove.TTF");
		rbf0.setTypeface(tf);
		tf = Typeface.createFromAsset(getAssets(), "bonebastic.ttf");
		rbf1.setTypeface(tf);
		tf = Typeface.createFromAsset(getAssets(), "lighthead.TTF");
		rbf2.setTypeface(tf);
		tf = Typeface.createFromAsset(getAssets(), "novabold.TTF");
		rbf3.setTypeface(tf);
		String prefs = "prefs";

		// Code that reads these settings must use the same file name and the keys "style" and
		// "color".
		final SharedPreferences pref = getSharedPreferences(prefs,
				Activity.MODE_PRIVATE);

		// One editor is shared by every save. Each put is followed by commit, so each value is
		// written before the next switch runs.
		final SharedPreferences.Editor edit = pref.edit();


		// Both values are null before the first save. "red".equalsIgnoreCase(null) is false, so
		// every branch below is skipped and no button starts checked.
		final String style = pref.getString("style", null);
		final String color = pref.getString("color", null);
		
		// default value color

				if (("red").equalsIgnoreCase(color)) {
					rb0.setChecked(true);
					rb0.setTextColor(Color.RED);
					rb1.setTextColor(Color.DKGRAY);
					rb2.setTextColor(Color.DKGRAY);
					rb3.setTextColor(Color.DKGRAY);
					rb4.setTextColor(Color.DKGRAY);

				} else if (("green").equalsIgnoreCase(color)) {
					rb1.setChecked(true);
					rb0.setTextColor(Color.DKGRAY);
					rb1.setTextColor(Color.GREEN);
					rb2.setTextColor(Color.DKGRAY);
					rb3.setTextColor(Color.DKGRAY);
					rb4.setTextColor(Color.DKGRAY);
				} else if (("blue").equalsIgnoreCase(color)) {
					rb2.setChecked(true);
					rb0.setTextColor(Color.DKGRAY);
					rb1.setTextColor(Color.DKGRAY);
					// Blue is drawn as Color.CYAN, both here and in rb2's listener, but the stored
					// value stays "blue".
					rb2.setTextColor(Color.CYAN);
					rb3.setTextColor(Color.DKGRAY);
					rb4.setTextColor(Color.DKGRAY);

				} else if (("white").equalsIgnoreCase(color)) {
					rb3.setChecked(true);
					rb0.setTextColor(Color.DKGRAY);
					rb1.setTextColor(Color.DKGRAY);
					rb2.setTextColor(Color.DKGRAY);
					rb3.setTextColor(Color.WHITE);
					rb4.setTextColor(Color.DKGRAY);
				}else if (("yellow").equalsIgnoreCase(color)) {
					rb4.setChecked(true);
					rb0.setTextColor(Color.DKGRAY);
					rb1.setTextColor(Color.DKGRAY);
					rb2.setTextColor(Color.DKGRAY);
					rb3.setTextColor(Color.DKGRAY);
					rb4.setTextColor(Color.YELLOW);
				}

				// default value style

				if (("1").equalsIgnoreCase(style)) {
					// A stored style outside "1" to "4" matches no branch and leaves every style
					// button unchecked.
					rbf0.setChecked(true);
				}
				else if (("2").equalsIgnoreCase(style)) {
					rbf1.setChecked(true);
				}
				else if (("3").equalsIgnoreCase(style)) {
					rbf2.setChecked(true);
				}
				else if (("4").equalsIgnoreCase(style)) {
					rbf3.setChecked(true);
				}
				
			/*
			 * Here in this part, the individual action for each button is defined.
			 */

				rb0.setOnClickListener(new OnClickListener() {
					// This only recolors; the RadioGroup tracks which button is checked. Resetting
					// the other four to dark gray clears the previous highlight. For example,
					// going from red to green turns rb0 back to gray.
					public void onClick(View v) {
						rb0.setTextColor(Color.RED);
						rb1.setTextColor(Color.DKGRAY);
						rb2.setTextColor(Color.DKGRAY);
						rb3.setTextColor(Color.DKGRAY);
						rb4.setTextColor(Color.DKGRAY);
					}
				});
				rb1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						rb0.setTextColor(Color.DKGRAY);
						rb1.setTextColor(Color.GREEN);
						rb2.setTextColor(Color.DKGRAY);
						rb3.setTextColor(Color.DKGRAY);
						rb4.setTextColor(Color.DKGRAY);
					}
				});
				rb2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						rb0.setTextColor(Color.DKGRAY);
						rb1.setTextColor(Color.DKGRAY);
						rb2.setTextColor(Color.CYAN);
						rb3.setTextColor(Color.DKGRAY);
						rb4.setTextColor(Color.DKGRAY);
					}
				});
				rb3.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						rb0.setTextColor(Color.DKGRAY);
						rb1.setTextColor(Color.DKGRAY);
						rb2.setTextColor(Color.DKGRAY);
						rb3.setTextColor(Color.WHITE);
						rb4.setTextColor(Color.DKGRAY);
					}
				});
				rb4.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						rb0.setTextColor(Color.DKGRAY);
						rb1.setTextColor(Color.DKGRAY);
						rb2.setTextColor(Color.DKGRAY);
						rb3.setTextColor(Color.DKGRAY);
						rb4.setTextColor(Color.YELLOW);
					}
				});

				/*
				 * It checks for all the options that user has selected for the font and the color and stores them in the application preferences.
				 */


				fontstyle = (RadioGroup) findViewById(R.id.radioGroup1);
				// Both groups are read together at save time, so a change in either group is
				// stored only when the image button is pressed.
				fontcolor = (RadioGroup) findViewById(R.id.radioGroup2);

				imd.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// get selected radio button from radioGroup
						int selectedc = fontcolor.getCheckedRadioButtonId();
						// getCheckedRadioButtonId returns -1 when nothing in the group is checked.
						// Then no case below matches and that key keeps its earlier value.
						int selectedf = fontstyle.getCheckedRadioButtonId();
						Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
						// For example, checking R.id.radio2 stores "3", which onCreate turns back
						// into a checked rbf2 the next time it runs.
						switch (selectedf) {
						case R.id.radio0:
							edit.putString("style", "1");
							edit.commit();

							break;

						case R.id.radio1:
							edit.putString("style", "2");
							edit.commit();

							break;

						case R.id.radio2:
							edit.putString("style", "3");
							edit.commit();

							break;

						case R.id.radio3:
							edit.putString("style", "4");
							edit.commit();
							break;

						}

						// For example, R.id.radioc2 stores "blue", matching the equalsIgnoreCase
						// checks in onCreate.
						switch (selectedc) {
						case R.id.radioc0:
							edit.putString("color", "red");
							edit.commit();
							break;

						case R.id.radioc1:
							edit.putString("color", "green");
							edit.commit();
							break;

						case R.id.radioc2:
							edit.putString("color", "blue");
							edit.commit();
							break;

						case R.id.radioc3:
							edit.putString("color", "white");
							edit.commit();
							break;
						case R.id.radioc4:
							edit.putString("color", "yellow");
							edit.commit();
							break;

						}
					}
				});

	}

}
