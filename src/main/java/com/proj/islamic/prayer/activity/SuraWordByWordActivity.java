/*
 * Shows one verse of a sura: the sura name and verse number from the intent, a verse image decoded
 * from the app's assets, and play and pause buttons for the verse's audio. A tap on play uses the
 * local file at audioPath when it exists, and otherwise starts a SuraWordByWordLoadTask for
 * audioUrl. saveStream writes a given stream to that file, and onResult saves a delivered bitmap
 * under localImagePath. While the screen is open the shared MediaPlayerManager is paused;
 * onDestroy resumes it after releasing the screen's own MediaPlayer, whose callbacks swap the two
 * buttons.
 */
package com.proj.islamic.prayer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.activity.FWBaseActivity;
import com.lib.error.AppException;
import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;
import com.lib.player.MediaPlayerManager;
import com.lib.request.ApiRequest;
import com.lib.request.UrlGetRequest;
import com.proj.islamic.prayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;

/**
 * Implements the MediaPlayer callbacks for its own player, and DownloadCallback, whose onResult
 * receives a bitmap under the "bitmap" key.
 */
public class SuraWordByWordActivity extends FWBaseActivity implements OnCompletionListener,
        OnErrorListener,
        OnPreparedListener,
        DownloadCallback {
    /**
     * Owned by this screen only: created in onCreate, then released and set to null in onDestroy,
     * so it must not be used after that.
     */
    private MediaPlayer mediaPlayer;
    String imageName;
    private String localImagePath;
    String imagePath;
    ImageView playButton, pauseButton;
    ImageView ayatImage;
    TextView suraNameView, verseNameView;

    int verseNum;
    /**
     * Read from intent extras. audioPath is the local file that is played and checked for
     * existence, audioUrl goes into the download arguments, and audioDir is created before the
     * file is written.
     */
    String audioPath, audioUrl, audioDir;
    ProgressDialog progressDialog;
    SuraWordByWordLoadTask downloadTask = null;

    /**
     * True only when this screen paused the shared MediaPlayerManager, so onDestroy resumes only
     * playback that this screen stopped.
     */
    boolean wasPlaying = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_by_word_view);
        final Intent intent = getIntent();
        Log.i("bbv", "MediaPlayerManager.getInstance() = " + MediaPlayerManager.getInstance().isPlaying());
        // pause the shared player while this screen is open; it is resumed in onDestroy
        if (MediaPlayerManager.getInstance().isPlaying()) {
            wasPlaying = true;
            MediaPlayerManager.getInstance().pause();
        }
        suraNameView = (TextView)findViewById(R.id.sura_name);
        verseNameView = (TextView)findViewById(R.id.verse_name);

        suraNameView.setText(intent.getStringExtra("sura_name"));
        // A missing extra gives verse 0, which then appears in both the label and the asset name.
        verseNum = intent.getIntExtra("verse_num", 0);
        verseNameView.setText("Verse: " + verseNum);

        playButton = (ImageView)findViewById(R.id.play);
        pauseButton = (ImageView)findViewById(R.id.pause);
        ayatImage = (ImageView)findViewById(R.id.ayat);
        localImagePath = intent.getStringExtra("img_local_path");
        imagePath = intent.getStringExtra("img_path");
        audioPath = intent.getStringExtra("crvlp");
        audioUrl = intent.getStringExtra("crvsp");
        audioDir = intent.getStringExtra("cnnrvsp");
        final int suraId = getIntent().getIntExtra("sura_id", -1);
        if (suraId != -1) {
            // For sura 2, verse 5 this is "2/2_5.png", a path inside the app's assets; with no
            // sura_id, no image is loaded.
            imageName = suraId + "/" + suraId + "_" + verseNum + ".png";
            ayatImage.setImageBitmap(loadAssetBitmap(this, imageName));
        }
        // The img_local_path extra must be present, since new File(null) throws; the check itself
        // only logs.
        if (new File(localImagePath).exists()) {
            Log.i("j", "File exist = " + imagePath);
        }

        // A player owned by this screen, separate from the shared MediaPlayerManager. It is released in
        // onDestroy.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id) {
            case 1000:
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Downloading verse audio");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            case 101:
                final AlertDialog.Builder saveFailedBuilder = new AlertDialog.Builder(this);
                saveFailedBuilder.setTitle("Error")
                        .setMessage("Download fail.\nPlease check your sd card or internet and try again")
                        .setPositiveButton("OK", new SuraWordByWordDialogOkListener(this));
                return saveFailedBuilder.create();
            case 104:
                final AlertDialog.Builder networkFailBuilder = new AlertDialog.Builder(this);
                networkFailBuilder.setTitle("Error")
                        .setMessage("Server connection fail. Please check internet")
                        .setPositiveButton("OK", new SuraWordByWordDialogRetryListener(this));
                return networkFailBuilder.create();
            case 404:
                final AlertDialog.Builder serverFailBuilder = new AlertDialog.Builder(this);
                serverFailBuilder.setTitle("Error")
                        .setMessage("Server response fail")
                        .setPositiveButton("OK", new SuraWordByWordDialogNotFoundListener(this));
                return serverFailBuilder.create();
            case 25:
                final AlertDialog.Builder imageLoadFailedBuilder = new AlertDialog.Builder(this);
                imageLoadFailedBuilder.setMessage("Image download failed! Try Again?")
                        .setTitle("Error")
                        .setIcon(R.drawable.error)
                        .setPositiveButton("Yes", new SuraWordByWordImageLoadListener(this))
                        .setNegativeButton("No", new SuraWordByWordDialogCancelListener(this));
                return imageLoadFailedBuilder.create();

        }
        return super.onCreateDialog(id);
    }

    @Override
    public final void onResult(final ArgsMap args) {
        final Bitmap bitmap = (Bitmap)args.get("bitmap");
        if (bitmap != null) {
            try {
                final String[] arr = localImagePath.split("word/");
                String path = arr[0];
                path += "word/";
                String filename = arr[1];
                progressDialog.dismiss();
                final Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so compress() ignores this quality value.
                int quality = 100;
                final File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, filename);
                final OutputStream stream = new FileOutputStream(file);
                try {
                    bitmap.compress(format, quality, stream);
                    stream.flush();
                } finally {
                    stream.close();
                }
                return;
            } catch (Exception ex) {
                // the image could not be saved
                progressDialog.dismiss();
                showDialog(101);
                return;
            }

        } else {
            progressDialog.dismiss();
            showDialog(25);
            // The file at the target path is deleted after a failed image download, so no earlier
            // file remains there.
            final File file = new File(localImagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {

        // Returning false makes the MediaPlayer call onCompletion next, which puts the play button
        // back.
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        mediaPlayer.start();
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Also called directly by playAudio when a source fails, to reset the buttons.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {

        // Listeners are cleared before release so that no further callback reaches this activity
        // while it is being destroyed.
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnErrorListener(null);

        mediaPlayer.release();
        mediaPlayer = null;
        if (wasPlaying) {
            MediaPlayerManager.getInstance().resume();
        }
        super.onDestroy();
    }

    /**
     * reset() puts the player back to idle so setDataSource() is allowed whatever state it was in.
     * A source that cannot be played puts the buttons back to stopped and shows dialog 101.
     */
    public final void playAudio(final String audioPath) {
        Log.i("p", "path =" + audioPath);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        onCompletion(mediaPlayer);
        showDialog(101);
    }

    public static ApiRequest createLoader(final ArgsMap args) {
        // The Context comes from the "ctx" entry, which onPlay fills with the application context.
        return new UrlGetRequest((Context)args.get("ctx"), args);
    }

    /**
     * Copies the given stream into audioPath in 1024-byte chunks, creating audioDir first, and
     * marks args as parsed. On an IOException the partly written file is deleted and an
     * AppException carrying the message is thrown, so onPlay's existence check does not find a
     * truncated file.
     */
    public final ArgsMap saveStream(final InputStream inputStream, final ArgsMap args) throws AppException {
        args.parsed = true;
        File audioFile = null;
        try {
            final File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            audioFile = new File(audioPath);
            audioFile.createNewFile();
            final FileOutputStream fileOutput = new FileOutputStream(audioFile);
            try {
                final byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            } finally {
                fileOutput.close();
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
            if (audioFile != null) {
                audioFile.delete();
            }
            throw new AppException(e.getMessage());
        } catch (final IOException e) {
            e.printStackTrace();
            if (audioFile != null) {
                audioFile.delete();
            }
            throw new AppException(e.getMessage());
        }
        return args;
    }

    /**
     * When paused is set, the existing playback just continues. Otherwise a local file at
     * audioPath is played, and if there is none, a download of audioUrl is started.
     */
    public void onPlay(final View v) {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        if (!paused) {
            if (new File(audioPath).exists()) {
                playAudio(audioPath);
            } else {
                final ArgsMap args = new ArgsMap();
                // put context needed for loaderFactory
                args.put("ctx", getApplicationContext());
                // put language type to be downloaded
                args.put("language", "arabic");

                // put url of the audio to be loaded
                args.put("url", audioUrl);
                final ConnectivityManager conmgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetInfo = conmgr.getActiveNetworkInfo();
                // Only the presence of an active network is checked; without one a toast is shown,
                // but the download task is still started.
                final boolean isConnected = activeNetInfo != null;
                if (!isConnected) {
                    Toast.makeText(this, "Please connect to internet to download audio", Toast.LENGTH_LONG)
                            .show();
                }
                downloadTask = new SuraWordByWordLoadTask(this);
                downloadTask.execute(new ArgsMap[] {
                    args
                });
            }
        } else {
            mediaPlayer.start();
            paused = false;
        }

    }

    /**
     * Set by the pause button and cleared when play resumes, so the first play tap after a pause
     * continues from the same position instead of reloading the file.
     */
    boolean paused = false;

    /**
     * A click handler taking a View, so it overloads rather than overrides the lifecycle
     * onPause().
     */
    public void onPause(final View v) {
        paused = true;
        mediaPlayer.pause();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Returns null when the asset cannot be opened, and BitmapFactory also returns null for data
     * it cannot decode; setImageBitmap(null) then leaves the view empty.
     */
    private static Bitmap loadAssetBitmap(final Context ctx, final String fileName) {
        final AssetManager manager = ctx.getAssets();
        InputStream inputStream;
        Bitmap image = null;
        try {
            inputStream = manager.open(fileName);
            image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (final IOException ex) {
            image = null;
        }
        return image;
    }

}
