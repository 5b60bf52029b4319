/*
 * Receives a request result and decides whether to refetch the sura list or fill the adapter from
 * the local "surainfo" table. If the first entry is a DbVersion whose version differs, ignoring
 * case, from the stored "version_no" preference, the new version is saved and
 * SListActivity.loadSuraList is called. Otherwise the local rows become Sura objects handed to the
 * activity's adapter. The list is refreshed both before and after.
 */
package com.proj.islamic.prayer.activity;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.proj.islamic.prayer.data.DbVersion;
import com.proj.islamic.prayer.data.ListCallback;
import com.proj.islamic.prayer.data.Sura;
import com.proj.islamic.prayer.support.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SuraLoadCallback implements ListCallback {

	final SListActivity activity;

	SuraLoadCallback(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final ArrayList list) {
		boolean newUpdate = false;
		activity.refreshSuraList();
		try {
			// An empty list throws here. The catch below swallows it and leaves newUpdate false.
			if (list.get(0) instanceof DbVersion) {
				DbVersion serverObj = (DbVersion) list.get(0);
				// A missing preference defaults to "00", so on first run any other server version
				// counts as new.
				newUpdate = !PreferenceManager
						.getDefaultSharedPreferences(
								activity.getApplicationContext()).getString(
								"version_no", "00").equalsIgnoreCase(
								serverObj.version);
				if (newUpdate) {
					PrefsUtil.saveString(
							activity.getApplicationContext(),
							"version_no", serverObj.version);
				}
			}
		} catch (Exception e) {
			// no usable version entry in the result
		}
		if (newUpdate) {
			SListActivity.loadSuraList(activity);
		} else {
			final Cursor surainfo = activity.dbHelper
					.query("surainfo");
			if (surainfo != null) {
				final List<Sura> suras = new CopyOnWriteArrayList<Sura>();
				// Columns are read by position: 1 id, 2 verse count, 3 name, 4 file name, 5 folder
				// path, 7 zip name; columns 0 and 6 are not read.
				while (surainfo.moveToNext()) {
					final Sura sura = new Sura();
					sura.suraId = surainfo.getInt(1);
					sura.suraName = surainfo.getString(3);
					sura.verseCount = surainfo.getInt(2);
					sura.suraFileName = surainfo.getString(4);
					sura.suraFolderPath = surainfo.getString(5);
					sura.zipName = surainfo.getString(7);
					suras.add(sura);
					Log.i("g", "onCreate d.suraId  = " + sura.suraId);
				}
				// The cursor is closed before the adapter gets the list, so the Sura objects hold
				// copied values only.
				surainfo.close();
				activity.suraAdapter.setItems(suras);
				activity.suraAdapter.notifyDataSetChanged();
			}

		}
		activity.refreshSuraList();
	}
}
