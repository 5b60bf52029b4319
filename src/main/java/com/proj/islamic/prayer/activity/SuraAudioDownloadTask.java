/*
 * Background job that fetches a sura's verse mp3 files one at a time, first in the current
 * language and then in Arabic, and writes each under the app directory. onPreExecute shows dialog
 * 1000 on the UI thread and doInBackground does the network and file work. onPostExecute then
 * closes that dialog and either shows dialog 2000 with the play button restored or starts
 * first-verse playback. A failed verse does not stop the loop; the task reports the last such
 * failure.
 */
package com.proj.islamic.prayer.activity;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lib.error.AppException;
import com.lib.net.ArgsMap;
import com.lib.request.HttpExecutor;
import com.lib.request.UrlGetRequest;
import com.proj.islamic.prayer.support.LanguageSettings;
import com.proj.islamic.prayer.support.StoragePaths;

final class SuraAudioDownloadTask extends AsyncTask<String, Void, Exception> {

    /**
     * Shared by every request in the task; each verse opens its own stream through it.
     */
    protected HttpExecutor downloader;

    private final LatestSuraActivity activity;

    SuraAudioDownloadTask(final LatestSuraActivity activity) {
        this.downloader = new HttpExecutor();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Dialog 1000 stays up for the whole download and is dismissed in onPostExecute whatever
        // the result.
        activity.showDialog(1000);
    }

    @Override
    protected Exception doInBackground(String... params) {
        return downloadSuraAudio(params);
    }

    @Override
    protected void onPostExecute(Exception result) {
        activity.dismissDialog(1000);
        super.onPostExecute(result);

        // A non-null result means at least one verse failed or the parameters could not be parsed,
        // so the pause state set by the click handler is undone.
        if (result != null) {
            activity.showDialog(2000);

            activity.playButton.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);
        } else {
            LatestSuraActivity.startFirstVersePlay(activity);
        }
    }

    /**
     * Parameters arrive in the order built by SuraAudioDownloadListener, and only indices 4 to 6
     * are used. Returns null when every verse was saved.
     */
    private Exception downloadSuraAudio(String... params) {
        Exception failure = null;
        try {
            final int suraId = Integer.parseInt(params[4]);
            int lastVerse = Integer.parseInt(params[5]);
            final String zipName = params[6];
            ArgsMap args = new ArgsMap();

            int startVerse = 1;
            if (suraId == 59) {
                startVerse = 18;
                // For sura 59 the range keeps the same length but starts at 18: with a count of 6,
                // lastVerse becomes 6 - 1 + 18 = 23, so verses 18 to 23 are fetched.
                lastVerse = lastVerse - 1 + startVerse;
            }
            for (int i = startVerse; i <= lastVerse; i++) {
                String url = "http://www.sura-audio.example/islamicprayer/sura/" + zipName + "/audio/"
                        + LanguageSettings.getLanguage() + "/" + suraId + "-" + i + ".mp3";

                // The same ArgsMap is reused and its url is overwritten on each pass;
                // saveAudioChunk returns that same map.
                args.put("url", url);

                UrlGetRequest request = new UrlGetRequest(activity.context, args);
                InputStream input = null;

                try {
                    input = downloader.openStream(activity.context, request);

                    args = saveAudioChunk(input, args, LanguageSettings.getLanguage(), zipName, suraId, i);
                } catch (AppException e) {
                    e.printStackTrace();
                    // The failure is recorded and the loop moves on, so later verses can still be
                    // saved; only the last failure is kept.
                    failure = e;
                } finally {
                    try {
                        // input stays null if openStream threw, and then the close is skipped.
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // ARABIC
            startVerse = 1;
            // lastVerse was already shifted for sura 59 before the first loop, so only startVerse
            // needs resetting for the Arabic pass.
            if (suraId == 59) {
                startVerse = 18;
            }
            for (int i = startVerse; i <= lastVerse; i++) {
                String url = "http://www.sura-audio.example/islamicprayer/sura/" + zipName
                        + "/audio/arabic/" + suraId + "-" + i + ".mp3";

                args.put("url", url);

                UrlGetRequest request = new UrlGetRequest(activity.context, args);
                InputStream input = null;

                try {
                    input = downloader.openStream(activity.context, request);

                    args = saveAudioChunk(input, args, "arabic", zipName, suraId, i);
                } catch (AppException e) {
                    e.printStackTrace();
                    failure = e;
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception exp) {
            // Anything outside the per-verse handlers, such as a non-numeric value in params, ends
            // the whole job and is returned instead of thrown.
            return exp;
        }

        return failure;
    }

    /**
     * Copies the stream to sura/<id>/<zipName>/<zipName>_audio/<language>/<id>-<verse>.mp3 under
     * the app directory and creates any missing folders. On an IOException it deletes the partly
     * written file and rethrows the error as an AppException.
     */
    private static ArgsMap saveAudioChunk(InputStream dataStream, final ArgsMap args, final String language,
            final String zipName, final int suraId, final int verse) throws AppException {
        // Marked parsed before any file work, so the flag is set even if saving then fails.
        args.parsed = true;
        FileOutputStream outputStream;
        File destinationFile = null;

        String directoryNameStr = StoragePaths.getAppDirectory() + "/sura/" + suraId + "/" + zipName
                + "/" + zipName + "_audio/" + language + "/";

        final String fileNameStr = directoryNameStr + suraId + "-" + verse + ".mp3";

        try {
            // create directory and file
            File directory = new File(directoryNameStr);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // create file name
            destinationFile = new File(fileNameStr);

            destinationFile.createNewFile();

            outputStream = new FileOutputStream(destinationFile);
            try {
                byte buf[] = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns 0, or -1 at the end of the stream.
                while ((len = dataStream.read(buf)) > 0)
                    outputStream.write(buf, 0, len);
            } finally {
                // The output is closed even when a read or write throws, before the outer catch
                // deletes the file.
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
