/*
 * Shows wudu guidance as three tabs, Steps, Tips and Warning, each a vertical column of white text
 * rows built once in onCreate from the string arrays. The tab handlers swap the prebuilt columns
 * in and out of a single ScrollView. It is also a download callback: a successful result's bitmap
 * is shown in imageView when that view is set, and is written as a PNG under external storage.
 * onCreate must run buildContentViews before any tab handler, since the handlers only move
 * prebuilt layouts.
 */
package com.proj.islamic.prayer.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;
import com.proj.islamic.prayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class WudhuActivity extends FWBaseActivity implements DownloadCallback {
	/**
	 * No statement in this class assigns it, and onResult skips showing the bitmap while it is
	 * null.
	 */
	ImageView imageView;
	LinearLayout stepsLayout;
	LinearLayout warningLayout;
	LinearLayout tipsLayout;
	Button stepsButton;
	Button warningButton;
	Button tipsButton;
	ScrollView scrollView;
	/**
	 * imageDir and imageName give the cache file, storage root + /IslamicPrayer/wudhu/wudhu.png.
	 */
	String imageName = "wudhu.png";
	String imageDir = "IslamicPrayer/wudhu";
	String storageRoot = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	String[] steps = { "Make niyyah to perform wudu(silently, in your head, not out loud)",
			"Say the following (silently, in your head, not out loud): \n(Bismillahir rahmanir rahim) \nIn the name of Allah, the most benificent and merciful",
			"Wash your hands. Use your left hand to wash your right hand (3 times). After that, using your right hand, wash your left hand. (3 times).",
			"Wash your whole mouth & upper part of throat Do this thoroughly to get all the remaining food in your mouth out. (3 times).",
			"Inhale (or \"throw\") water into your nose. After which you will blow the water out. (3 times).",
			"Wash your face completely by spreading your hands from your right ear to the left, and from the edge of the hair to the chin. (3 times).",
			"Wash your lower arms from wrists to elbows,leave no part dry Wash your right arm with your left hand (3 times) and then wash your left arm with your right hand (3 times)",
			"Wipe your head. Using your wet hands, just gently wipe your head from front to back and back to front (once).",
			"Wipe your ears inside and out by putting finger in all crevices of ear and thumb behind it, wiping down. (once).",
			"Wash each of your feet. Do so up to the ankles (3 times)and be sure water goes between the toes. Or instead you can perform mas-h, if you have the needed requirements for doing it.",
			"Recite the following: \n\"Ash-hadu allaa ilaaha illallaahu wahdahuu laa shariikalah, wa ash-hadu anna Muhammadan 'abduhuu wa rasuuluh\" \n\"I bear witness that there is no God but Allah alone, without any partner, and I bear witness that Muhammad (peace be upon him) is his servant and messenger.\"\n\nThis Should be recited while pointing Right Index Finger towards Sky." };

	String[] warnings = { "Wudu is necessary for Salat.",
			"When fasting, do not prolong rinsing your mouth.",
			"After your wudu is invalidated, you must perform it again.",
			"Do not wipe your neck after rinsing your ears. According to the Sunnah, it is a Bid'ah (innovation).",
			"These invalidate your wudu:",
			"1. Passing wind, urine, bodily fluid or blood.",
			"2. Deep sleep.", "3. Losing intellect, conscious or reason." };

	String[] tips = {
			"You need water to do the steps above, but if you can't find any water or if you are sick, you can perform tayammum. It is a form of purification made with clean dust, earth or sand.",
			"It was the practice of the Prophet (SAW) to brush his teeth before performing wudu.",
			"You must do the steps in the given order and also without long pauses in between steps.",
			"Use Water generously and avoid wastage." };
	String[] tabTitles = { "Steps", "Tips", "Warning" };
	/**
	 * Index i of tabContents pairs with index i of tabTitles, and the entries are references to
	 * the arrays above.
	 */
	String[][] tabContents = { steps, tips, warnings };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wudhu_view);
		// The three tab layouts are created in code rather than inflated, and they live as long as
		// the activity, so switching tabs keeps their rows.
		stepsLayout = new LinearLayout(this);
		stepsLayout.setOrientation(LinearLayout.VERTICAL);
		stepsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		warningLayout = new LinearLayout(this);
		warningLayout.setOrientation(LinearLayout.VERTICAL);
		warningLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		tipsLayout = new LinearLayout(this);
		tipsLayout.setOrientation(LinearLayout.VERTICAL);
		tipsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		tipsButton = (Button) findViewById(R.id.wudu_tips);
		stepsButton = (Button) findViewById(R.id.wudu_steps);
		warningButton = (Button) findViewById(R.id.wudu_warning);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		// buildContentViews needs the layouts above, and onStepClick(null) then needs scrollView
		// and the buttons, so Steps is the first tab shown.
		buildContentViews();
		onStepClick(null);

	}

	/**
	 * Fills the three layouts with one TextView per string, giving the first row the top
	 * background, the last row the bottom one and the others a middle one.
	 */
	private void buildContentViews() {

		// A single LayoutParams instance is passed to every row in all three loops.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 1);
		TextView textView;
		int index = 0;
		for (String str : steps) {
			textView = new TextView(this);
			textView.setLayoutParams(layoutParams);
			textView.setText(str);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(16);
			// With the 11 steps, row 0 gets wudu_top_bg, row 10 gets wudu_bottom_bg and rows 1 to
			// 9 get wudu_item_bg.
			if (index == 0)
				textView.setBackgroundResource(R.drawable.wudu_top_bg);
			else if (index == steps.length - 1)
				textView.setBackgroundResource(R.drawable.wudu_bottom_bg);
			else
				textView.setBackgroundResource(R.drawable.wudu_item_bg);
			stepsLayout.addView(textView);
			index++;
		}
		index = 0;
		for (String str : warnings) {

			textView = new TextView(this);
			// Warnings after index 4 are the numbered items under the heading at index 4, so they
			// get 15 px of left padding to indent them.
			if (index > 4)
				textView.setPadding(15, 5, 5, 5);
			else
				textView.setPadding(5, 5, 5, 5);
			textView.setText(str);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(16);

			if (index == 0) {
				layoutParams.setMargins(0, 0, 0, 1);
				textView.setBackgroundResource(R.drawable.wudu_top_bg);
			} else if (index > 4) {
				layoutParams.setMargins(0, 0, 0, 0);
				textView.setBackgroundResource(R.drawable.wudu_war_item);
				if (index == warnings.length - 1)
					textView.setBackgroundResource(R.drawable.wudu_bottom_bg);
			} else {
				layoutParams.setMargins(0, 0, 0, 1);
				textView.setBackgroundResource(R.drawable.wudu_item_bg);
			}
			textView.setLayoutParams(layoutParams);
			warningLayout.addView(textView);
			index++;
		}
		// Sets the shared params back to a 1 px bottom margin, the value they hold once building
		// ends.
		layoutParams.setMargins(0, 0, 0, 1);
		index = 0;
		for (String str : tips) {
			textView = new TextView(this);
			textView.setPadding(5, 5, 5, 5);
			textView.setLayoutParams(layoutParams);
			textView.setText(str);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(16);
			if (index == 0)
				textView.setBackgroundResource(R.drawable.wudu_top_bg);
			else if (index == tips.length - 1)
				textView.setBackgroundResource(R.drawable.wudu_bottom_bg);
			else
				textView.setBackgroundResource(R.drawable.wudu_item_bg);
			tipsLayout.addView(textView);
			index++;
		}
	}

	/**
	 * Removing first is required, because a ScrollView takes only one direct child and a layout
	 * still attached there could not be added again. Each handler then marks only its own button
	 * as selected.
	 */
	public void onStepClick(View view) {
		scrollView.removeAllViews();
		scrollView.addView(stepsLayout);
		stepsButton.setSelected(true);
		tipsButton.setSelected(false);
		warningButton.setSelected(false);
	}

	public void onWarningClick(View view) {
		scrollView.removeAllViews();
		scrollView.addView(warningLayout);
		stepsButton.setSelected(false);
		tipsButton.setSelected(false);
		warningButton.setSelected(true);
	}

	public void onTipsClick(View view) {
		scrollView.removeAllViews();
		scrollView.addView(tipsLayout);
		stepsButton.setSelected(false);
		tipsButton.setSelected(true);
		warningButton.setSelected(false);
	}

	/**
	 * Handles a finished download: the result map is checked for an HTTP failure flag and then a
	 * general failure flag, each only logged, and the bitmap is used only when neither key is
	 * present.
	 */
	@Override
	public final void onResult(ArgsMap result) {
		if (result != null) {

			Object e = result.get("KEY_HTTP_EXCEPTION");
			if (e != null) {
				// A flag present but false is not logged, and it still keeps the bitmap branch
				// from running.
				if ((Boolean) e) {
					Log.i("h",
							" error msg1 = "
									+ result.get("ex_cause"));
				}
			} else {
				Object e2 = result.get("gen_exp");

				if (e2 != null) {

					if ((Boolean) e2) {
						Log.i("h",
								" error msg2 = "
										+ result.get("gen_ex_msg"));
					}
				} else {

					// Show the downloaded image where a view is set for it, and cache it on storage
					Bitmap bitmap = (Bitmap) result.get("bitmap");
					if (imageView != null) {
						imageView.setImageBitmap(null);
						imageView.setImageBitmap(bitmap);
					}
					String dir = imageDir;
					String imagName = imageName;
					Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
					String tempsdCard = Environment.getExternalStorageDirectory()
							.toString();
					// The folder is rebuilt from the storage root on each result, and any missing
					// folders are created before the file is opened.
					String db_image_path = tempsdCard + "/" + dir;
					File pPath = new File(db_image_path);
					if (!pPath.exists())
						pPath.mkdirs();
					File ppPath = new File(pPath, imagName);
					OutputStream outp;
					try {
						// PNG is lossless, so the quality of 100 has no effect. The finally block
						// closes the stream even if compress or flush throws, and any failure,
						// including a null bitmap, is only printed.
						outp = new FileOutputStream(ppPath);
						try {
							bitmap.compress(format, 100, outp);
							outp.flush();
						} finally {
							outp.close();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
