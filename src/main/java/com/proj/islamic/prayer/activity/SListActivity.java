/*
 * Lists sura entries and opens a detail screen for the tapped one. When the network is available,
 * onCreate starts a version-check task with SuraLoadCallback. When it is not, onCreate fills the
 * list from the local "surainfo" table. loadSuraList starts the list download with this activity
 * as the ListCallback, and onResult then replaces the table rows and the adapter items with the
 * downloaded list. A flag button opens a popup with two language choices.
 */
package com.proj.islamic.prayer.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lib.activity.FWBaseActivity;
import com.lib.db.SuraDatabase;
import com.lib.view.ActionItem;
import com.lib.view.ActionPopup;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.adapter.SuraInfoAdapter;
import com.proj.islamic.prayer.data.ListCallback;
import com.proj.islamic.prayer.data.Sura;
import com.proj.islamic.prayer.network.SuraListTask;
import com.proj.islamic.prayer.network.SuraListVersionTask;
import com.proj.islamic.prayer.support.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SListActivity extends FWBaseActivity implements
		AdapterView.OnItemClickListener, ListCallback {

	ListView listView;
	SuraInfoAdapter suraAdapter = null;
	SuraDatabase dbHelper;
	ImageView languageButton;
	ActionPopup languagePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sura_list_view);

		// dbHelper is opened here and closed in onDestroy, so every query, delete and insert must
		// happen between those two calls.
		dbHelper = new SuraDatabase(this);
		listView = (ListView) findViewById(R.id.sura_list);
		listView.setOnItemClickListener(this);
		suraAdapter = new SuraInfoAdapter(getApplicationContext());
		listView.setAdapter(suraAdapter);
		// check for data updates when online, otherwise load the stored list
		if (NetworkUtil.isNetworkAvailable(this)) {
			// This branch reads nothing from the local table itself.
			DbVersionTableName params = new DbVersionTableName(this);
			SuraListVersionTask task = new SuraListVersionTask(this, params,
					"http://www.appdata.example/islamicprayer/data/data_version_json.txt");
			task.setCallback(new SuraLoadCallback(this));
			task.execute();
		} else {
			// Columns are read by position: 1 is the number, 2 the verse count, 3 the name, 4 the
			// file name, 5 the folder path and 7 the zip name. Column 6 is not read. A null cursor
			// leaves the list as set by the adapter.
			Cursor cursor = dbHelper.query("surainfo");
			if (cursor != null) {
				List<Sura> l = new CopyOnWriteArrayList<Sura>();
				while (cursor.moveToNext()) {

					Sura d = new Sura();
					d.suraId = cursor.getInt(1);
					d.suraName = cursor.getString(3);
					d.verseCount = cursor.getInt(2);
					d.suraFileName = cursor.getString(4);
					d.suraFolderPath = cursor.getString(5);
					d.zipName = cursor.getString(7);
					l.add(d);
					Log.i("g", "onCreate d.suraId  = " + d.suraId);
				}
				cursor.close();
				suraAdapter.setItems(l);
				suraAdapter.notifyDataSetChanged();
				refreshSuraList();
			}
		}

		// The button starts out showing the English flag. The Bangla item has action id 1 and the
		// English item has action id 2.
		languageButton = (ImageView) findViewById(R.id.language_buton);
		languageButton.setImageResource(R.drawable.en_flag);
		final ActionItem bnLanguageItem = new ActionItem(1, "  Bangla",
				getResources().getDrawable(R.drawable.bn_flag));
		final ActionItem enLanguageItem = new ActionItem(2, "  English",
				getResources().getDrawable(R.drawable.en_flag));

		languagePopup = new ActionPopup(this);
		languagePopup.addAction(bnLanguageItem);
		languagePopup.addAction(enLanguageItem);
		languagePopup.setActionListener(new LanguageSwitchListener(this));

		languageButton.setOnClickListener(new SuraItemClickListener(this));

	}

	/**
	 * Does nothing when offline. Otherwise the downloaded list comes back through onResult on the
	 * given activity.
	 */
	static void loadSuraList(SListActivity activity) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			SuraListTableName params = new SuraListTableName(activity);
			SuraListTask task = new SuraListTask(activity, params,
					"http://www.appdata.example/islamicprayer/data/sura_list_json.txt");
			task.setCallback(activity);
			task.execute();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The parent adapter is cast to SuraInfoAdapter, so the list must keep that adapter type.
		// The verse count is sent twice: as an int under "count" and as text under
		// "verse_count_text".
		Sura d = (Sura) ((SuraInfoAdapter) parent.getAdapter()).getItem(position);
		Intent it = new Intent(getApplicationContext(),
				LatestSuraActivity.class);
		String verseInfo = d.suraName;
		String versecntText = "" + d.verseCount;
		it.putExtra("name", verseInfo);
		it.putExtra("count", d.verseCount);
		it.putExtra("verse_count_text", versecntText);
		it.putExtra("ID", d.suraId);
		it.putExtra("fn", d.suraFileName);
		it.putExtra("folder_name", d.suraFolderPath);
		it.putExtra("KEY_ZIP_NAME", d.zipName);
		startActivity(it);
	}

	/**
	 * Posts HideLoadingRunnable to the UI thread, so this method can be called from a background
	 * callback.
	 */
	public final void refreshSuraList() {
		runOnUiThread(new HideLoadingRunnable(this));
	}

	@Override
	public final void onResult(ArrayList result) {
		Log.d("data", "list = " + result);
		if (result != null) {
			dbHelper.deleteAll("surainfo");
			for (Sura d : (ArrayList<Sura>) result) {
				ContentValues values = new ContentValues();
				values.put("sura_number", d.suraId);
				values.put("sura_name", d.suraName);
				values.put("varse_count", d.verseCount);
				values.put("sura_file_name", d.suraFileName);
				values.put("sura_folder_path", d.suraFolderPath);
				values.put("zip_name", d.zipName);
				dbHelper.insert("surainfo", values);
			}
			refreshSuraList();
			suraAdapter.setItems(result);
			suraAdapter.notifyDataSetChanged();
			refreshSuraList();
		}

	}

}
