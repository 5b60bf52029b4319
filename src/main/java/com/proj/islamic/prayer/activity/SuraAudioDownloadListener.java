/*
 * Click handler for the sura play button. It swaps play for pause, builds the remote zip URL and
 * the local paths, and checks whether every verse mp3 already exists for each language option. If
 * any file is missing, it hands the paths to SuraAudioDownloadTask. Otherwise it starts playback
 * at once through LatestSuraActivity.startFirstVersePlay.
 */
package com.proj.islamic.prayer.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import com.proj.islamic.prayer.support.LanguageSettings;

final class SuraAudioDownloadListener implements View.OnClickListener {

    private final LatestSuraActivity activity;

    SuraAudioDownloadListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Log.i("ff", "onClick ===");
        // Pause is shown immediately; if the download fails, SuraAudioDownloadTask puts the play
        // button back.
        activity.playButton.setVisibility(View.GONE);
        activity.pauseButton.setVisibility(View.VISIBLE);

        final String zipUrl = "http://www.sura-audio.example/islamicprayer/sura/" + activity.zipName
                + "/" + activity.zipName + "_audio.zip";
        final String zipPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IslamicPrayer/sura/" + activity.suraId + "/" + activity.zipName + "_audio.zip";
        final String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/";
        final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IslamicPrayer/sura/" + activity.suraId + "/" + activity.zipName + "/";

        // Written to the activity before the check; the per-language verse files below are looked
        // up under this folder.
        activity.suraAudioDir = folderPath + activity.zipName + "_audio";
        boolean downloadRequred = false;
        final ArrayList<String> options = LanguageSettings.getInstance().getLanguageOptions();

        for (String option : options) {
            int startVerse = 1;
            // For sura id 59 the check starts at verse 18 instead of 1, and still runs up to
            // suraVerseCount.
            if (activity.suraId == 59) {
                startVerse = 18;
            }

            for (int i = startVerse; i <= activity.suraVerseCount; i++) {

                String fileName = activity.suraAudioDir + "/" + option + "/" + activity.suraId + "-" + i
                        + ".mp3";

                File file = new File(fileName);
                // One missing file is enough to trigger a download; the loop keeps going, but
                // nothing resets the flag.
                if (!file.exists()) {
                    downloadRequred = true;
                }
            }
        }

        if (downloadRequred) {
            // Order matters: SuraAudioDownloadTask reads the sura id at index 4, verseCountText at
            // index 5 and zipName at index 6.
            final String[] inputs = { zipUrl, zipPath, tempDir, folderPath, String.valueOf(activity.suraId),
                    String.valueOf(activity.verseCountText), activity.zipName };
            new SuraAudioDownloadTask(activity).execute(inputs);
        } else {
            LatestSuraActivity.startFirstVersePlay(activity);
        }
    }
}
