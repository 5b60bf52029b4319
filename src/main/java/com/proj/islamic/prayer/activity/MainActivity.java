/*
 * Home screen. On create it makes sure an IslamicPrayer/sura folder exists on external storage and
 * stores its absolute path in preferences under "sura_base_path". Each button handler opens one
 * feature screen. On every resume it reads the chosen city and country from the default shared
 * preferences and shows that city's six prayer times, or placeholders when either value is
 * missing.
 */
package com.proj.islamic.prayer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.data2.PrayerTimes;
import com.proj.islamic.prayer.support.PrayerTimeLoader;
import com.proj.islamic.prayer.support.PrefsUtil;

import java.io.File;

public class MainActivity extends FWBaseActivity {
	
	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		
		setContentView(R.layout.activity_main_view);
		
		String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/IslamicPrayer";
		Log.d("SalatBasic", "Storage path = " + basePath);
		
		File suraRootDir = new File(basePath+"/sura");
		
		if(!suraRootDir.exists()) {
			// mkdirs also creates the IslamicPrayer parent when it is missing.
			suraRootDir.mkdirs();
		}
		
		// Saved on every launch, whether or not the folder was just created.
		PrefsUtil.saveString(this, "sura_base_path", suraRootDir.getAbsolutePath());
	}
	
	public void onSuraButtonClick(View view) {		
		
		// Every screen is started with the application context as the Intent's context.
		Intent intent = new Intent(getApplicationContext(), SListActivity.class);
		startActivity(intent);
	}
	
	public void onPillarsButtonClick(View view) {
		Intent intent = new Intent(getApplicationContext(), PillarsActivity.class);
		startActivity(intent);
	}
	
	public void onWudhuButtonClick(View view) {
		Intent intent = new Intent(getApplicationContext(), WudhuActivity.class);
		startActivity(intent);
	}
	
	public void onTimeBtnClicked(View view) {
		Intent intent = new Intent(getApplicationContext(), SalatTimeSettingActivity.class);
		startActivity(intent);
	}
	
	public void onSalatButtonClick(View view) {
		Intent intent = new Intent(getApplicationContext(), SalatActivity.class);
		startActivity(intent);
	}
	
	public void onDuaButtonClick(View view) {
		Intent intent = new Intent(getApplicationContext(), DuaActivity.class);
		startActivity(intent);
	}
	
	@Override
	 protected void onResume() {
		
		super.onResume();
		
		TextView cityNameView = (TextView) findViewById(R.id.city_name);
		TextView timeFajrView = (TextView) findViewById(R.id.time_fajr);
		TextView timeSunriseView = (TextView) findViewById(R.id.time_sunrise);
		TextView timeDuhrView = (TextView) findViewById(R.id.time_duhr);
		TextView timeAsrView = (TextView) findViewById(R.id.time_asr);
		TextView timeMagribView = (TextView) findViewById(R.id.time_magrib);
		TextView timeIshaView = (TextView) findViewById(R.id.time_isha);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String cityName = prefs.getString("city", null);
		String selectedCountry=prefs.getString("selected_country", null);
		
		// Both preferences are needed; if either is missing, all six times show 00:00 and no
		// loading is attempted.
		if(cityName == null || selectedCountry==null) {
			cityNameView.setText("No City Selected");
			
			timeFajrView.setText("00:00");
			timeSunriseView.setText("00:00");
			timeDuhrView.setText("00:00");
			timeAsrView.setText("00:00");
			timeMagribView.setText("00:00");
			timeIshaView.setText("00:00");
		} else {
			// Loaded anew on each resume from the saved country and city; the six fields are
			// copied into their matching views.
			PrayerTimes prayerTimes = PrayerTimeLoader.loadPrayerTimes(MainActivity.this, selectedCountry, cityName);
			
			cityNameView.setText(cityName);
			timeFajrView.setText(prayerTimes.fajr);
			timeSunriseView.setText(prayerTimes.sunrise);
			timeDuhrView.setText(prayerTimes.dhuhr);
			timeAsrView.setText(prayerTimes.asr);
			timeMagribView.setText(prayerTimes.maghrib);
			timeIshaView.setText(prayerTimes.isha);
		}
	}
}
