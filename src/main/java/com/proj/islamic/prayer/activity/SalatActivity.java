/*
 * A menu screen whose click handlers each start another screen: the daily salat titles, the salat
 * steps for type 11, the necessary-for-salat pager, and MissingPrayerActivity with "type" set to 1
 * for missing prayer or 2 for preparation. Each handler is public, returns void and takes a View,
 * which is the signature Android requires for onClick attributes in a layout.
 */
package com.proj.islamic.prayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.activity.FWBaseActivity;
import com.proj.islamic.prayer.R;

public class SalatActivity extends FWBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salat_layout);
	}
	
	public void onClickDailySalat(View view){
		startActivity(new Intent(this, SampleTitlesDefault.class));
	}
	
	public void onClick2RakatSalat(View view){
		Intent intent = new Intent(this,SalatStepsActivity.class);
		intent.putExtra("salat_type", 11);
		startActivity(intent);
	}
	
	public void onClickNecessaryForSalat(View view){
		startActivity(new Intent(this,SalatNecessaryActivity.class));
	}
	
	public void onClickMissingPrayer(View view){
		Intent intent = new Intent(this, MissingPrayerActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}
	
	public void onClickPreperation(View view){
		Intent intent = new Intent(this,MissingPrayerActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
