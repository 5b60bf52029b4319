/*
 * Shows five thumbnail images with a description view, and saves a bitmap delivered through a
 * download callback as a PNG file on external storage. onCreate gives each thumbnail a
 * PillarsSwapListener and stores the thumbnail's index in its content description. onResult stops
 * at either error flag in the result map. Otherwise it writes the "bitmap" entry to the folder and
 * file name set in the constructor.
 */
package com.proj.islamic.prayer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;
import com.proj.islamic.prayer.R;

import java.io.File;
import java.io.FileOutputStream;

public class PillarsActivity extends FWBaseActivity implements DownloadCallback {
	int currentIndex;
	String imageFileName,imageFolder;
	TextView descriptionView;
	WebView webView;
	String[] pillarDescriptions;
	int imageResourceIds[] = new int[] { R.drawable.im_hajj,
			R.drawable.im_jakat, R.drawable.im_fasting, R.drawable.im_salat,
			R.drawable.im_faith };
	/**
	 * The loop in onCreate reads indices 0 to 4 of this array, so it must keep at least five
	 * entries.
	 */
	int thumbView[] = new int[] { R.id.image_thumb_first,
			R.id.image_thumb_second, R.id.image_thumb_third,
			R.id.image_thumb_fourth, R.id.image_thumb_fifth };

	/**
	 * Holds the order 0 to 4. Slot 0 keeps Java's default of 0, and the constructor fills slots 1
	 * to 4.
	 */
	int[] pillarOrder = new int[5];

	public PillarsActivity() {
		imageFileName = "pillars.png";
		imageFolder = "IslamicPrayer/pillar";
		pillarOrder[1] = 1;
		pillarOrder[2] = 2;
		pillarOrder[3] = 3;
		pillarOrder[4] = 4;
	}

	String storageRoot = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pillers_layout);

		descriptionView = (TextView) findViewById(R.id.pillar_desc);
		pillarDescriptions = getResources().getStringArray(R.array.pillars);

		int len = pillarOrder.length;
		for (int i = 0; i < len; i++) {
			Log.i("", "pillars swap array = " + pillarOrder[i]);
		}

		// currentIndex also serves as the loop counter here, so it is 5 once onCreate finishes.
		// Each thumbnail gets its index as text, so the third one gets "2".
		currentIndex = 0;
		while (currentIndex < 5) {
			ImageView thumbi = (ImageView) findViewById(thumbView[currentIndex]);
			thumbi.setContentDescription(currentIndex + "");
			thumbi.setOnClickListener(new PillarsSwapListener(this));
			currentIndex++;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResult(ArgsMap resultInfo) {
		// A null result map is ignored. The HTTP exception flag is checked before the general
		// exception flag, and either one logs its message and returns without saving. A missing
		// flag counts as false.
		if (resultInfo != null) {
			Boolean httpEx = (Boolean) resultInfo.get("KEY_HTTP_EXCEPTION");
			if (httpEx != null && httpEx) {
				String message = String.valueOf(resultInfo.get("ex_cause"));
				Log.i("h", " error msg1 = " + message);
				return;
			}
			Boolean exp = (Boolean) resultInfo.get("gen_exp");
			if (exp != null && exp) {
				String message = String.valueOf(resultInfo.get("gen_ex_msg"));
				Log.i("h", " error msg2 = " + message);
				return;
			}
			// No web view is set by this screen's layout.
			if (webView != null) {
				webView.loadUrl(null);
			}
			Bitmap result = (Bitmap) resultInfo.get("bitmap");
			saveBitmapAsFile(result, imageFolder, imageFileName,
					Bitmap.CompressFormat.PNG);
		}
	}

	// image saving
	private void saveBitmapAsFile(Bitmap bitmap, String imageFolder,
			String imgFileName, Bitmap.CompressFormat f) {
		// Builds the path as external storage root plus "/" plus imageFolder and creates any
		// missing parent directories. It then writes imgFileName inside that folder, replacing any
		// existing file of that name.
		String ext_storage_path = Environment.getExternalStorageDirectory()
				.toString();
		File folder = new File(ext_storage_path + "/" + imageFolder);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File myFile = new File(folder, imgFileName);
		try {
			FileOutputStream out = new FileOutputStream(myFile);
			try {
				// PNG is lossless, so the quality value of 100 has no effect on the output. The
				// finally block closes the stream even if compress or flush throws. Any exception,
				// including one from opening the file, is only printed.
				bitmap.compress(f, 100, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// end image saving

}
