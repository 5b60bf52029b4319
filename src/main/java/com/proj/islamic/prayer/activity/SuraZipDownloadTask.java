/*
 * Background job that makes sure a sura's verse images and verse data file exist on disk, and
 * downloads and unpacks the sura zip when any of them is missing. doInBackground returns an
 * exception instead of throwing it; null means the files are present. On success, onPostExecute
 * queues a verse-list load on the activity's task queue with VerseListLoadCallback as the
 * receiver. In every case it then refreshes the activity's views.
 */
package com.proj.islamic.prayer.activity;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.lib.net.ArgsMap;
import com.lib.net.DownloadTask;
import com.proj.islamic.prayer.support.StreamUtils;
import com.proj.islamic.prayer.support.ZipExtractor;

final class SuraZipDownloadTask extends AsyncTask<String, Void, Exception> {

    private final LatestSuraActivity activity;

    SuraZipDownloadTask(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Exception doInBackground(String... params) {
        return downloadSuraZip(params);
    }

    @Override
    protected void onPostExecute(Exception result) {
        super.onPostExecute(result);

        // The verse list is loaded only when the files are in place; on failure, only updateViews
        // runs.
        if (result == null) {
            final ArgsMap args = new ArgsMap();
            // Passes the verse data path, the image folder, the activity and the sura id under the
            // keys fn, ifn, ctx and sura_id.
            args.put("fn", activity.verseDataPath);
            args.put("ifn", activity.imageDirPath);
            args.put("ctx", activity);
            args.put("sura_id", activity.suraId);
            activity.taskQueue.enqueue(DownloadTask.PROJECT_LOAD_SURA_VARSE, new VerseListLoadCallback(activity), args);

            activity.taskQueue.dispatch();
        }

        activity.updateViews();
    }

    /**
     * params holds zipUrl, zipPath, tempDir and folderPath in that order; they are read only when
     * a download is needed.
     */
    private Exception downloadSuraZip(String... params) {
        try {
            boolean downloadRequired = false;

            for (int i = 1; i <= activity.suraVerseCount; i++) {
                // imageDirPath is joined without a separator, so it must end with one; for
                // example, sura 2 verse 5 is looked up as imageDirPath + "2_5.png".
                final String fileName = activity.imageDirPath + activity.suraId + "_" + i + ".png";
                final File imageFile = new File(fileName);

                if (!imageFile.exists()) {
                    downloadRequired = true;
                }
            }

            final File verseFile = new File(activity.verseDataPath);
            if (!verseFile.exists()) {
                downloadRequired = true;
            }

            if (downloadRequired) {
                final String zipUrl = params[0];
                final String zipPath = params[1];
                final String tempDir = params[2];
                final String folderPath = params[3];

                File folder = new File(folderPath);
                // Creates the unpack target and an empty file at zipPath before the request;
                // createNewFile leaves an existing file as it is.
                folder.mkdirs();

                File downloadFile = new File(zipPath);
                downloadFile.createNewFile();

                File tempDirFile = new File(tempDir);
                tempDirFile.mkdirs();
                File tempDownloadFile = null;

                BufferedOutputStream bufferedOutputStream = null;
                InputStream fin = null;

                try {
                    // The body is written to a uniquely named temp file and renamed onto zipPath
                    // only after a full copy; the finally block deletes the temp file on any
                    // failure.
                    tempDownloadFile = File.createTempFile("zipdownload", ".tmp", tempDirFile);
                    // Open a connection to that URL.
                    HttpGet hg = new HttpGet(zipUrl);
                    HttpClient httpclient = new DefaultHttpClient();

                    Log.i("dd", "b4 httpclient.execute  ");
                    HttpResponse response = httpclient.execute(hg);
                    final int statusCode = response.getStatusLine().getStatusCode();
                    // Any status outside 200 to 299 fails the download: 200 passes, while 304 or
                    // 404 throw an IOException with no message.
                    if (statusCode < 200 || 300 <= statusCode) {
                        throw new IOException();
                    }
                    Log.i("dd", "after httpclient.execute  ");
                    // The whole response body is read into memory before anything is written to
                    // disk.
                    fin = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
                    Log.i("dd", "end request " + fin);

                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempDownloadFile));

                    Log.d("dd", "b4 copyStream ");
                    // copies the download into the temp file, then moves it to the zip path
                    StreamUtils.copy(fin, bufferedOutputStream);
                    Log.d("bb", "after copyStream ");
                    // Moves the finished temp file onto zipPath, where the unzip step reads it.
                    tempDownloadFile.renameTo(downloadFile);

                    // The streams are closed before unzipping; the finally block closes them again
                    // and swallows any errors from those second closes.
                    try {
                        fin.close();
                    } catch (Exception e) {
                    }
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e) {
                    }

                    // Unpacks into folderPath, which must end up holding the images and verse file
                    // checked above so that the next run skips the download.
                    ZipExtractor.unzip(zipPath, folderPath);

                    // File.delete removes a directory only when it is empty. The zip itself is
                    // deleted after unpacking, so only the extracted files remain.
                    tempDirFile.delete();

                    downloadFile.delete();

                    return null;
                } catch (IOException e) {
                    e.printStackTrace();

                    // Rethrown so that the outer catch turns it into the returned result.
                    throw e;
                } finally {
                    // After a successful rename the temp file no longer exists at its old path, so
                    // this delete matters only on failure.
                    if (tempDownloadFile != null) {
                        try {
                            tempDownloadFile.delete();
                        } catch (Exception e) {
                        }
                    }
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (Exception e) {
                        }
                    }
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return e;
        }
    }
}
