/*
 * Background job that downloads a single verse recitation mp3 and then plays it. The caller's
 * ArgsMap supplies the context, language and verse number. It is kept on the activity as
 * pendingArgs so that onPostExecute can find the saved file again. Dialog 1000 covers the
 * download; afterwards the task either picks an error dialog from the failure or plays the file
 * and stores its language as lastPlayedLanguage.
 */
package com.proj.islamic.prayer.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lib.error.ApiException;
import com.lib.error.AppException;
import com.lib.net.ArgsMap;
import com.lib.request.HttpExecutor;
import com.lib.request.UrlGetRequest;

public final class VerseAudioDownloadTask extends AsyncTask<ArgsMap, Void, AppException> {

    protected HttpExecutor downloader;
    private final LatestSuraActivity activity;

    public VerseAudioDownloadTask(final LatestSuraActivity activity) {
        downloader = new HttpExecutor();
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(1000);
    }

    @Override
    protected final AppException doInBackground(ArgsMap... params) {
        return downloadVerse(params);
    }

    @Override
    protected final void onPostExecute(AppException result) {
        super.onPostExecute(result);
        activity.dismissDialog(1000);

        // Error dialogs: an ApiException with status 404 shows 404, any other ApiException shows
        // 104, and every other failure shows 101.
        if (result != null) {
            if (result instanceof ApiException) {
                if (404 == ((ApiException) result).getStatusCode()) {
                    activity.showDialog(404);
                } else {
                    activity.showDialog(104);
                }
            } else {
                activity.showDialog(101);
            }
        } else {
            // Both keys are read back from pendingArgs, which downloadVerse set; varse_no must be
            // a decimal string, as parseInt requires.
            final String language = (String) activity.pendingArgs.get("language");
            final String verseNo = (String) activity.pendingArgs.get("varse_no");

            final String filePath = activity.getAudioPath(language, Integer.parseInt(verseNo));
            LatestSuraActivity.playDownloadedAudio(activity, filePath);

            activity.lastPlayedLanguage = language;
        }
    }

    /**
     * Only params[0] is used. Returns null on success; an ApiException is passed through
     * unchanged, and any other failure becomes a plain AppException with the same message.
     */
    private AppException downloadVerse(ArgsMap... params) {
        AppException exp = null;
        final ArgsMap args = params[0];
        // Stored before the request, so pendingArgs reflects this call even when it fails.
        activity.pendingArgs = params[0];
        final UrlGetRequest request = new UrlGetRequest((Context) args.get("ctx"), args);
        InputStream input = null;
        try {
            input = downloader.openStream((Context) args.get("ctx"), request);
            saveVerseStream(input, args);

            // A failing close after a successful save still reports an error, so onPostExecute
            // shows dialog 101 even though the file was written.
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
                exp = new AppException(e.getMessage());
            }
        } catch (AppException e) {
            e.printStackTrace();
            exp = e;

            if (exp instanceof ApiException) {
                Log.i("ff", "Server connect fail");
            } else {
                // Rewrapping drops any subclass, so only an ApiException reaches the status-code
                // check in onPostExecute.
                exp = new AppException(e.getMessage());
            }
        }

        return exp;
    }

    /**
     * Writes the stream into the sura audio folder for the given language as <suraId>-<verse>.mp3,
     * or to 0.mp3 under bismillahDir for verse 0. On an IOException it deletes the partial file
     * and rethrows the error as an AppException.
     */
    private ArgsMap saveVerseStream(InputStream dataStream, ArgsMap args) throws AppException {
        args.parsed = true;
        FileOutputStream outputStream;
        File destinationFile = null;

        final String language = (String) args.get("language");
        final int verseNo = Integer.parseInt((String) args.get("varse_no"));

        try {
            String directoryNameStr = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/IslamicPrayer/sura/" + activity.suraId + "/" + activity.zipName + "/"
                    + activity.zipName + "_audio/" + language + "/";

            File directory = new File(directoryNameStr);

            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileNameStr = "";
            // Verse 0 is stored apart from the sura folders: with language en, verse 0 goes to
            // bismillahDir/en/0.mp3, while verse 3 of sura 1 goes to the sura folder as
            // en/1-3.mp3.
            if (verseNo == 0) {
                fileNameStr = activity.bismillahDir + "/" + language + "/0.mp3";
            } else {
                fileNameStr = directoryNameStr + activity.suraId + "-" + verseNo + ".mp3";
            }

            // create file name
            destinationFile = new File(fileNameStr);

            destinationFile.createNewFile();

            outputStream = new FileOutputStream(destinationFile);
            try {
                byte buf[] = new byte[1024];
                int len;
                // Copies 1 KB at a time until read reports no more bytes.
                while ((len = dataStream.read(buf)) > 0)
                    outputStream.write(buf, 0, len);
            } finally {
                outputStream.close();
            }
            return args;
        } catch (java.net.MalformedURLException e) {
            e.printStackTrace();
            if (destinationFile != null) {
                destinationFile.delete();
            }
            throw new AppException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            if (destinationFile != null) {
                destinationFile.delete();
            }
            throw new AppException(e.getMessage());
        }
    }

}
