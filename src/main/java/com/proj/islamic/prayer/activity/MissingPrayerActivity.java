/*
 * Chooses its layout from the "type" extra: 1 shows the missing_salat layout, and any other value,
 * including the default -1 for a missing extra, shows the salat_prep layout.
 */
package com.proj.islamic.prayer.activity;

import android.app.Activity;
import android.os.Bundle;

import com.proj.islamic.prayer.R;

public class MissingPrayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		int flag = this.getIntent().getIntExtra("type", -1);

		if(flag == 1) {
			this.setContentView(R.layout.missing_salat_activity_layout);
		} else {
			this.setContentView(R.layout.salat_prep_activity_layout);
		}
	}
}
