/*
 * Lets the user pick a country and a city from asset lists and shows the six prayer times for the
 * saved city. onCreate restores the saved names and list positions from the default shared
 * preferences and labels the buttons. When a city is stored, it shows saved time strings first and
 * replaces them with PrayerTimeLoader results if both a city and a country are stored. Dialog 0 is
 * the country picker built from countryList, 1 is the city picker built from cityList, and 2 is a
 * progress dialog. loadCountries and loadCities fill those lists from files under "latlist/" in
 * the assets.
 */
package com.proj.islamic.prayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.data2.CityName;
import com.proj.islamic.prayer.data2.Location;
import com.proj.islamic.prayer.data2.PrayerTimes;
import com.proj.islamic.prayer.support.PrayerTimeLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

public class SalatTimeSettingActivity extends Activity {
	Button countryButton;
	Button cityButton;
	TextView fajrView;
	TextView sunriseView;
	TextView dhuhrView;
	TextView asrView;
	TextView maghribView;
	TextView ishaView;
	String countryName;
	String cityName;
	String areaName;
	String juristicName;
	String calculationName;
	ArrayList countryList;
	ArrayList cityList;
	Location cityEntry;
	SalatTimeLoadTask downloadTask;
	/**
	 * These fields are static, so every instance shares them, and each onCreate overwrites them
	 * from preferences. A position of -1 preselects no item in the single-choice dialogs.
	 */
	static String selectedCountry;
	static String selectedCity;
	static AtomicInteger countryPosition=new AtomicInteger(-1);
	static AtomicInteger cityPosition= new AtomicInteger(-1);
	static AtomicInteger juristicPosition = new AtomicInteger(0); 
	static AtomicInteger calculationPosition = new AtomicInteger(0); 
	public SalatTimeSettingActivity() {
		countryList = new ArrayList();
		cityList = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		selectedCountry = prefs.getString("selected_country", null);
		selectedCity = prefs.getString("city", null);
		setContentView(R.layout.activity_time_setting);
		fajrView = (TextView) this.findViewById(R.id.edit_fajar);
		sunriseView = (TextView) this.findViewById(R.id.edit_sunrise);
		dhuhrView = (TextView) this.findViewById(R.id.edit_dhohor);
		asrView = (TextView) this.findViewById(R.id.edit_asar);
		maghribView = (TextView) this.findViewById(R.id.edit_magrib);
		ishaView = (TextView) this.findViewById(R.id.edit_esha);

		countryButton = (Button) this.findViewById(R.id.select_country);
		countryButton.setOnClickListener(new SalatTimeCountryClickListener(this));
		cityButton = (Button) this.findViewById(R.id.select_city);
		cityButton.setOnClickListener(new SalatTimeCityClickListener(this));
		// The city button is enabled only after a country has been saved.
		if(selectedCountry!=null){
			cityButton.setEnabled(true);
		}else{
			cityButton.setEnabled(false);
		}
		Button saveButton = (Button) this.findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new SalatTimeSaveClickListener(this,prefs));

		countryPosition.set(prefs.getInt("key_contry_position", -1));
		cityPosition.set(prefs.getInt("key_city_position", -1));
		juristicPosition.set(prefs.getInt("key_jur_position", 0));
		calculationPosition.set(prefs.getInt("key_calc_position", 0));
		String country = prefs.getString("selected_country", "");
		// Both null and empty count as no country. Because the default is "", an empty result also
		// covers a key that was never saved.
		if (!"".equals(country) && country != null) {
			String countryTxt = "Country:" + country;
			countryButton.setText(countryTxt);
		} else {
			countryButton.setText("--Select country--");
		}

		String city = prefs.getString("city", "");
		if (!"".equals(city) && city != null) {
			String cityTxt = "Area:" + city;
			cityButton.setText(cityTxt);
			// Reads the same default preferences as prefs. The saved strings, defaulting to
			// "00:00", are shown first and may be replaced below.
			SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			fajrView.setText(defaultPrefs.getString("key_fajr_time","00:00"));
			sunriseView.setText(defaultPrefs.getString("key_sunrise_time","00:00"));
			dhuhrView.setText(defaultPrefs.getString("key_duhr_time","00:00"));
			asrView.setText(defaultPrefs.getString("key_asr_time","00:00"));
			maghribView.setText(defaultPrefs.getString("key_magrib_time","00:00"));
			ishaView.setText(defaultPrefs.getString("key_isha_time","00:00"));

			String cityName = defaultPrefs.getString("city", null);
			String countryName = defaultPrefs.getString("selected_country", null);
			if(cityName!=null&&countryName!=null){				
				// Recomputes the times from the stored names. The local cityName and countryName
				// here hide the fields of the same names.
				PrayerTimes loadedTime = PrayerTimeLoader.loadPrayerTimes(this, countryName, cityName);
	 			fajrView.setText(loadedTime.fajr);
	 			sunriseView.setText(loadedTime.sunrise);
	 			dhuhrView.setText(loadedTime.dhuhr);
	 			asrView.setText(loadedTime.asr);
	 			maghribView.setText(loadedTime.maghrib);
	 			ishaView.setText(loadedTime.isha);
 			}else{
 				fajrView.setText("00:00");
 				sunriseView.setText("00:00");
 				dhuhrView.setText("00:00");
 				asrView.setText("00:00");
 				maghribView.setText("00:00");
 				ishaView.setText("00:00");
 			}
		} else {
			cityButton.setText("--Select city--");
		}
	}

	public void onSelectJuristicMethod(View view) {
		// onCreateDialog has no case for ids 3 or 4, so both fall to the superclass default.
		showDialog(3);
	}

	public void onSelectCalculationMethod(View view) {
		showDialog(4);
	}

	static void startLoadTask(SalatTimeSettingActivity activity) {
		activity.downloadTask = new SalatTimeLoadTask(activity);
		// Keeps the task in downloadTask and starts it with an empty argument array.
		activity.downloadTask.execute(new String[0]);
	}

	static void loadCitiesInBackground(SalatTimeSettingActivity activity, String country) {
		// cityList is cleared before the task starts, so entries from the previous country are not
		// kept.
		activity.cityList.clear();
		new CityLoadTask(activity).execute(new String[]{country});
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		final Dialog returnDialog;
		switch (id) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			CharSequence[] items = new CharSequence[countryList.size()];
			items = (CharSequence[]) countryList.toArray(items);
			builder.setSingleChoiceItems(items, countryPosition.get(), new CountrySelectListener(this));
			returnDialog = builder.create();
			break;
		case 2:
			ProgressDialog progressDialog = new ProgressDialog(this);
			returnDialog = progressDialog;
			break;
		case 1:
			AlertDialog.Builder cityBuilder = new AlertDialog.Builder(this);
			CharSequence[] cityItems = new CharSequence[cityList.size()];
			// cityItems holds only city names, in cityList order, so a chosen index maps back to
			// its Location.
			for (int i = 0; i < cityList.size(); i++) {
				cityItems[i] = ((Location)cityList.get(i)).city;
			}
			cityBuilder.setSingleChoiceItems(cityItems, cityPosition.get(), new CitySelectListener(this,cityItems));
			returnDialog = cityBuilder.create();
			break;
		default:
			returnDialog = super.onCreateDialog(id);
			break;
		}
		return returnDialog;
	}

	@SneakyThrows
	public final void loadCities(String selectedCountry) {
		InputStream cityFile = null;
		Log.i("dd", "country ");
		try {
			String cityfile = "latlist/" + selectedCountry + ".txt";
			cityFile = getAssets().open(cityfile);
			BufferedReader streaderReader = new BufferedReader(
					new InputStreamReader(cityFile));
			while (streaderReader.ready()) {
				String readLine = streaderReader.readLine().trim();
				if (readLine != null && !readLine.equals("")) {
					String[] cityArr = readLine.split(",");
					Log.i("dd", "<city>");
					Location location = new Location();
					location.city = cityArr[0];
					location.country = cityArr[1];
					location.timezone = cityArr[2];
					location.method = cityArr[3];
					cityList.add(location);
				}
			}
		} finally {
			if (cityFile != null) {
				try {
					cityFile.close();
				} catch (Exception e2) {
					e2.printStackTrace();
					throw e2;
				}
			}
		}

	}

	@SneakyThrows
	public final void loadCountries() {
		InputStream countryFile = null;
		Log.i("dd", "country ");
		try {
			String countryfile = "latlist/country.txt";
			countryFile = getAssets().open(countryfile);
			BufferedReader streaderReader = new BufferedReader(
					new InputStreamReader(countryFile));
			while (streaderReader.ready()) {
				String countryi = streaderReader.readLine().trim();
				if (countryi != null) {
					CityName cn = new CityName();
					cn.name = countryi;
					countryList.add(countryi);
				}
			}
		} finally {
			try {
				if (countryFile != null) {
					countryFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
