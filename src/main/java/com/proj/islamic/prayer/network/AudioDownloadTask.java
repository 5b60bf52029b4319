/*
 * Downloads each verse audio file of a sura to external storage and records the sura folder in the
 * database. process reads the verse list, sura id, database and SuraExtra from the arguments,
 * opens one stream per verse through a UrlGetRequest and hands it to parseStream. parseStream
 * writes the stream to a per-verse mp3 file and updates the sura row's sd_path. Verses whose
 * download or write fails are gathered and reported with "download_err"; onComplete publishes the
 * final map.
 */
package com.proj.islamic.prayer.network;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.lib.db.SuraDatabase;
import com.lib.error.AppException;
import com.lib.model.RecordInfo;
import com.lib.net.ArgsMap;
import com.lib.net.HttpDownloadTask;
import com.lib.request.ApiRequest;
import com.lib.request.UrlGetRequest;
import com.proj.islamic.prayer.data.SuraExtra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioDownloadTask extends HttpDownloadTask {

	/**
	 * Set on the first failed verse; nothing in this class resets it, so it stays true for any
	 * later process call on the same instance.
	 */
	AtomicBoolean downloadFailed = new AtomicBoolean(false);

	/**
	 * storageDir and suraDir are set in process and read by parseStream, so parseStream relies on
	 * process having run first.
	 */
	String storageDir = null;

	String suraDir = null;

	@Override
	protected final ArgsMap process(
			ArgsMap arg) {
		// If "audio_varse_list" is absent the loop is skipped and the input map is returned with
		// "download_err" false.
		final List<RecordInfo> response = (ArrayList<RecordInfo>) arg.get("audio_varse_list");
		final List<RecordInfo> failedVarese = new ArrayList<RecordInfo>();
		final int suraNumber = (Integer) arg.get("sura_id");
		final SuraDatabase db = (SuraDatabase) arg.get("db");
		storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		suraDir = storageDir + "/IslamicPrayer/sura/" + suraNumber;
		final SuraExtra extra = (SuraExtra) arg.get("vl");
		extra.setLabel(suraDir);
		if (response != null) {
			for (final RecordInfo info : response) {
				final ArgsMap verseArgs = new ArgsMap();
				verseArgs.put("url", info.title);
				// A null request skips the verse without marking it as failed.
				ApiRequest request = createRequest(context, verseArgs);
				if (request != null) {
					try {
						InputStream is = httpExecutor.openStream(context, request);
						verseArgs.put("url", info.title);
						verseArgs.put("lan", info.path);
						verseArgs.put("sura_id", suraNumber);
						verseArgs.put("vn", info.count);
						verseArgs.put("db", db);
						verseArgs.put("vl", extra);
						// arg is replaced by the per-verse map that parseStream returns, so the
						// map returned at the end is the last successful verse's map, or the input
						// map if none succeeded.
						arg = parseStream(is, verseArgs);
						is.close();
					} catch (IOException e) {
						downloadFailed.set(true);
						e.printStackTrace();
						// A copy of the verse's title, path and count is kept so the caller can
						// retry just the failed verses.
						final RecordInfo f = new RecordInfo();
						f.title = info.title;
						f.path = info.path;
						f.count = info.count;
						failedVarese.add(f);
					} catch (AppException e) {
						downloadFailed.set(true);
						final RecordInfo f = new RecordInfo();
						f.title = info.title;
						f.path = info.path;
						f.count = info.count;
						failedVarese.add(f);
						e.printStackTrace();
					}
				}
			}
		}
		// Written into whichever map arg now refers to, defaulting to false before the failure
		// check.
		arg.put("download_err", false);
		if (downloadFailed.get()) {
			arg.put("download_err", true);
			arg.put("download_fail_varse_list", failedVarese);
		}
		arg.put("vl", extra);
		return arg;
	}

	@Override
	protected final void onComplete(final ArgsMap arg) {
		publish(arg);
	}

	@Override
	protected final ArgsMap parseStream(final InputStream is, final ArgsMap arg) throws AppException {
		// The parsed flag is set before any file work, so it is true even when the write then
		// fails.
		arg.parsed = true;
		final String folderName = (String) arg.get("lan");
		final int suraNumber = (Integer) arg.get("sura_id");
		final int varseNumber = (Integer) arg.get("vn");
		try {
			String folPath = storageDir + "/IslamicPrayer/sura/" + suraNumber + "/" + folderName + "/";
			File folder = new File(folPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// For sura 2, folder "x" and verse 5 this gives
			// <storage>/IslamicPrayer/sura/2/x/2-5.mp3.
			final String path = storageDir + "/IslamicPrayer/sura/" + suraNumber + "/"
					+ folderName + "/" + suraNumber + "-" + varseNumber + ".mp3";
			final File file = new File(path);
			// createNewFile leaves an existing file in place, and FileOutputStream then truncates
			// it, so a repeated download overwrites the old file.
			file.createNewFile();
			final FileOutputStream fos = new FileOutputStream(file);
			try {
				final byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the copy loop.
				while ((len = is.read(buf)) > 0) {
					fos.write(buf, 0, len);
				}
			} finally {
				fos.close();
			}
			final SuraDatabase db = (SuraDatabase) arg.get("db");
			final String value = suraNumber + "";
			final ContentValues values = new ContentValues();
			// sd_path is the sura folder, not the verse file, so every verse writes the same value
			// to the row.
			values.put("sd_path", suraDir);
			db.update("surainfo", values, "sura_number = ?", new String[] {
				value
			});
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			throw new AppException(e1.getMessage());
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AppException(e1.getMessage());
		}
		return arg;
	}

	@Override
	protected final ApiRequest createRequest(final Context ctx,
			final ArgsMap args) {
		return new UrlGetRequest(ctx, args);
	}
}
