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
        activity.playButton.setVisibility(View.GONE);
        activity.pauseButton.setVisibility(View.VISIBLE);

        final String zipUrl = new StringBuilder("http://www.sura-audio.example/islamicprayer/sura/").append(activity.zipName)
                .append("/").append(activity.zipName).append("_audio").append(".zip").toString();
        final String zipPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/IslamicPrayer/sura/").append(activity.suraId).append("/").append(activity.zipName)
                .append("_audio").append(".zip").toString();
        final String tempDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/temp/").toString();
        final String folderPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/IslamicPrayer/sura/").append(activity.suraId).append("/").append(activity.zipName)
                .append("/").toString();

        activity.suraAudioDir = new StringBuilder(folderPath).append(activity.zipName).append("_audio").toString();
        boolean downloadRequred = false;
        final ArrayList<String> options = LanguageSettings.getInstance().getLanguageOptions();

        for (String option : options) {
            int startVerse = 1;
            if (activity.suraId == 59) {
                startVerse = 18;
            }

            for (int i = startVerse; i <= activity.suraVerseCount; i++) {

                String fileName = new StringBuilder(activity.suraAudioDir).append("/").append(option).append("/")
                        .append(activity.suraId).append("-").append(i).append(".mp3").toString();

                File file = new File(fileName);
                if (!file.exists()) {
                    downloadRequred = true;
                }
            }
        }

        if (downloadRequred == true) {
            final String[] inputs = { zipUrl, zipPath, tempDir, folderPath, String.valueOf(activity.suraId),
                    String.valueOf(activity.verseCountText), activity.zipName };
            new SuraAudioDownloadTask(activity).execute(inputs);
        } else {
            LatestSuraActivity.startFirstVersePlay(activity);
        }
    }
}
