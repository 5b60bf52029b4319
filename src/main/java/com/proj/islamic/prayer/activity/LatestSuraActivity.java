/*
 * Shows one sura's verses in a list with a header and plays their audio verse by verse. onCreate
 * reads the sura from intent extras. It then either downloads and unpacks the sura zip or, for a
 * fixed set of ids, queues a local load; onResult fills the list with the result. Playback starts
 * in startFirstVersePlay with verse 0, the bismillah, and onStatus advances it each time a file
 * finishes. Each verse plays in the default language and then in the current language, from a
 * local file or after downloading a missing one. The static keepPlaying and paused flags gate this
 * chain and are shared by every instance.
 */
package com.proj.islamic.prayer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.activity.FWBaseActivity;
import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;
import com.lib.net.DownloadTask;
import com.lib.player.MediaPlayerManager;
import com.lib.player.PlayerCallback;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.adapter.VerseAdapter;
import com.proj.islamic.prayer.data.SuraExtra;
import com.proj.islamic.prayer.player.PlaybackController;
import com.proj.islamic.prayer.support.ImageUrlRegistry;
import com.proj.islamic.prayer.support.LanguageSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LatestSuraActivity extends FWBaseActivity implements AdapterView.OnItemClickListener,
		DownloadCallback, PlayerCallback, com.proj.islamic.prayer.player.PlaybackListener {
  /**
   * Read from the "ID" extra; -1 when the extra is absent.
   */
  int suraId;
  String folderName = null;
  String fileName = null;
  String suraName = null;
  /**
   * Last verse number the playback chain reaches; onStatus raises it to 24 for sura 59.
   */
  int suraVerseCount = 0;
  String verseCountText = "";
  Context context;
  List verseList;
  VerseAdapter verseAdapter;
  ListView verseListView;
  String suraDirPath;
  String zipName;
  String imageDirPath;
  String verseDataPath;
  SeekBar seekBar = null;
  ImageUrlRegistry suraDataHelper = null;
  SuraExtra verseData = null;
  ArrayList verseItems = new ArrayList();
  View headerView;
  String bismillahDir;
  private String externalRoot =
      Environment.getExternalStorageDirectory().getAbsolutePath();

  String suraAudioDir;
  ProgressDialog progressDialog;
  ArgsMap pendingArgs = null;
  String currentLanguage;
  String lastPlayedLanguage;
  String defaultLanguage;
  VerseAudioDownloadTask audioDownloadTask = null;
  MediaPlayerManager audioPlayer = null;
  /**
   * Verse being played. 0 is the bismillah, and onStatus sets it back to 0 once the last verse is
   * passed.
   */
  int currentVerse = 1;
  TextView suraNameView;
  TextView suraInfoView;
  Button playButton;
  Button pauseButton;

  PlaybackController player;
  /**
   * Whether playback goes on to the next verse when one finishes.
   */
  static AtomicBoolean keepPlaying = new AtomicBoolean(true);
  /**
   * When set, startFirstVersePlay resumes the controller instead of restarting from the bismillah;
   * it is cleared there and in onBackPressed.
   */
  static AtomicBoolean paused = new AtomicBoolean(false);

  @Override
  public void onCreate(Bundle instance) {
    super.onCreate(instance);
    

    this.setContentView(R.layout.activity_sura_view);

    context = this;

    // suras whose verses are loaded locally instead of downloaded as a zip
    HashMap hash = new HashMap();
    hash.put(1, 1);
    hash.put(59, 59);
    hash.put(97, 97);
    hash.put(103, 103);
    hash.put(105, 105);
    hash.put(106, 106);
    hash.put(107, 107);
    hash.put(108, 108);
    hash.put(109, 109);
    hash.put(110, 110);
    hash.put(111, 111);
    hash.put(112, 112);
    hash.put(113, 113);
    hash.put(114, 114);

    suraDataHelper = new ImageUrlRegistry();

    Intent intent = this.getIntent();
    /*
     * Get Sura name and id
     */

    suraName = intent.getStringExtra("name");
    suraVerseCount = intent.getIntExtra("count", -1);
    suraNameView =(TextView)findViewById(R.id.sura_name);
    suraNameView.setText(suraName);
    
    suraInfoView = (TextView)findViewById(R.id.sura_information);
    verseCountText =(getIntent().getStringExtra("verse_count_text"));
    suraInfoView.setText("Verses: "+verseCountText);
    
    suraId = intent.getIntExtra("ID", -1);
    folderName = intent.getStringExtra("folder_name");
    fileName = intent.getStringExtra("fn");

    zipName = getIntent().getStringExtra("KEY_ZIP_NAME");
    player = new PlaybackController();
    player.setListener(this);
    
    defaultLanguage = "arabic";
    currentLanguage = LanguageSettings.getLanguage();
    /**
     * First list the verses
     */
    verseAdapter = new VerseAdapter(this.getApplicationContext());
    verseListView = (ListView) findViewById(R.id.verse_list);
    verseListView.setOnItemClickListener(this);
    
    // The zip is saved under IslamicPrayer/sura/<suraId>/ on external storage and unpacked into
    // the same id folder; suraDirPath below is that folder plus zipName.
    String zipUrl = "http://www.sura-host.example/islamicprayer/sura/" +zipName+ "/"+zipName+".zip";
    String outputZipFile = Environment.getExternalStorageDirectory().getAbsolutePath()
    		+ "/IslamicPrayer/sura/"+suraId+"/"+ zipName +".zip";
    
    Log.d("Islamicprayer", "Output zip file" + outputZipFile);
    
    String outputTempDir = Environment.getExternalStorageDirectory().getAbsolutePath()
    		+ "/temp/";
    String outputUnzipDir=Environment.getExternalStorageDirectory()
			.getAbsolutePath()+"/IslamicPrayer/sura/"+suraId+"/";
    
    /********Screen width selects the verse image size*******/
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Holds the display width in pixels. Widths below 720 select the 560w verse images, for
    // example 480 px gives 560w and 1080 px gives 720w.
    int screenDensity= metrics.widthPixels;
    /****************************************/
    
    suraDirPath=outputUnzipDir+zipName;
    if(screenDensity<720){imageDirPath =suraDirPath+"/varse/imagearabic/560w/";}
    else { imageDirPath =suraDirPath+"/varse/imagearabic/720w/"; }
    verseDataPath=suraDirPath+"/varse/dat/"+fileName ;
    // Only whether get returns null matters, never the stored value; ids missing from the map
    // download the zip.
    if(hash.get(suraId)==null)
    {
    	
    	 // Arguments in order: source URL, local zip file, temporary directory, unzip directory.
    	 new SuraZipDownloadTask(this).execute(zipUrl,outputZipFile,outputTempDir,outputUnzipDir);
    	
    }
    
    else{
    	ArgsMap arg = new ArgsMap();
    	arg.put("fn", fileName);
    	arg.put("ctx", this);
    	arg.put("sura_id", suraId);
    	

    	// Passes this activity as the callback; onResult reads the loaded verses under the
    	// "varse_list" key.
    	taskQueue.enqueue(DownloadTask.PROJECT_LOAD_FIXED_SURA_VARSE, this, arg);
    	taskQueue.dispatch();
    }
    /****************************************/
    /** Set up bismillah directory path and folders**/
		bismillahDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/IslamicPrayer/sura/bismillah";
		// Creates the bismillah folders for arabic and for the current language up front, so the
		// verse-0 paths from getAudioPath point into existing directories.
		File arabicBismillah = new File(bismillahDir + "/" + "arabic");
		if (!arabicBismillah.exists()) {
			arabicBismillah.mkdirs();
		}

		File bismillah = new File(bismillahDir + "/" + LanguageSettings.getLanguage());
		if (!bismillah.exists()) {
			bismillah.mkdirs();
		}
		
    playButton = (Button) this.findViewById(R.id.play_btn_id);
    playButton.setOnClickListener(new SuraAudioDownloadListener(this));
    pauseButton = (Button) this.findViewById(R.id.pause_btn_id);
    pauseButton.setOnClickListener(new SuraPauseListener(this));
    // Starts with play shown and pause hidden; onStatus restores this pair after the last verse.
    playButton.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.GONE);

    final LayoutInflater layoutInflater = (LayoutInflater) this
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    headerView = layoutInflater.inflate(
            R.layout.activity_sura_view, null);
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
	 
	    // Clearing keepPlaying stops the verse chain: the file now playing finishes, but onStatus
	    // starts nothing after it.
	    keepPlaying.set(false);
	    super.onConfigurationChanged(newConfig);
  }


  

  @Override
  protected void onResume() {
	
	 
    super.onResume();
   

  }


	@Override
	protected void onPause() {
	
	
		super.onPause();
		
	}
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  protected Dialog onCreateDialog(int dialogId) {
    Dialog dialog = null;
    switch(dialogId) {
    case 0:
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        dialog = progressDialog;
        break;
    case 1000:
      ProgressDialog verseProgressDialog = new ProgressDialog(this);
      dialog = verseProgressDialog;
      verseProgressDialog.setMessage("Download sura varse...");
      break;
    case 103:
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Downloading file..");
      progressDialog.setCancelable(false);
      dialog = progressDialog;
      break;
      // Verse file doesn't exist
    case 100:
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Error")
      .setMessage(
          "Some or any verse don't exist in sd card. Download sura?")
      .setPositiveButton("Yes", new DialogDismissListener(this))
      .setNegativeButton("No",
      new SuraShowRetryPanelListener(this)
      );
      dialog = builder.create();
      break;
      //File download fail
    case 101:
      builder = new AlertDialog.Builder(this);
      builder.setTitle("Error")
      .setMessage(
          "Download fail.\nPlease check your sd card or internet and try again")
      .setPositiveButton("OK", new SuraDismissDialog101Listener(this));

      dialog = builder.create();
      break;
      // 404 response
    case 404:
      builder = new AlertDialog.Builder(this);
      builder.setTitle("Error").setMessage("Server response fail").setPositiveButton(
          "OK",
          new SuraDismissDialog404Listener(this));

      dialog = builder.create();
      break;
      //Server connection error
    case 104:
      builder = new AlertDialog.Builder(this);
      builder.setTitle("Error").setMessage(
          "Server connection fail. Please check internet").setPositiveButton(
          "OK",
          new SuraDismissDialog104Listener(this));
      dialog = builder.create();
      break;
    case 102:
      builder = new AlertDialog.Builder(this);
      builder.setTitle("Error").setMessage(
          "Some varse's audio download fail. Try again to download?").setPositiveButton(
          "Yes", new SuraRetryDownloadListener(this)).setNegativeButton(
              "No", new SuraDismissDialog102Listener(this)
      );

      dialog = builder.create();
      break;
    case 2000:

      builder = new AlertDialog.Builder(this);
      builder.setTitle("Error").setMessage(
          "Download fail.\nNow trying to varse by varse download").setPositiveButton("OK",
              new SuraRetryDownloadListener(this));
      dialog = builder.create();
      break;
    }

    return dialog == null ? super.onCreateDialog(dialogId) : dialog;
  }

  final View createHeaderView() {
    return ((LayoutInflater)
        this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.sura_header_layout, null);
  }

  

  @Override
  protected void onDestroy() {
   
    
    verseList = null;
    verseAdapter = null;
    super.onDestroy();

  }

  @Override
  public final void onResult(ArgsMap args) {
   

    // A new header is added on every callback; it takes list position 0, which onItemClick skips.
    verseListView.addHeaderView(createHeaderView());


    List list = (List) args.get("varse_list");
    Log.i("t", "list " + list);
    // With no list the adapter stays unset, but updateViews still runs so the loading state is
    // cleared.
    if(list != null) {
      verseAdapter.setItems(list, true);
      verseListView.setAdapter(verseAdapter);
      verseAdapter.notifyDataSetChanged();
    }

    updateViews();
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
   

    // position 0 is the header view
    if(position != 0) {
    	// Because the header sits at position 0, the position equals the verse number: position 3
    	// maps to <suraId>-3.png both on the server and under suraDirPath/word.
    	String imageUrl = "http://www.sura-host.example/islamicprayer/sura/"+zipName+"/word/"+suraId+"-"+position+".png";  //.../word/1-1.png
    	String wordPath = suraDirPath + "/word/" + suraId + "-"+ position + ".png";
		Log.i("", "imagePath = " + imageUrl);
		Intent intent = new Intent(this.getApplicationContext(),
				SuraWordByWordActivity.class);
		intent.putExtra("img_path", imageUrl);
		intent.putExtra("img_local_path", wordPath);
		String storageRoot = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String extension = ".mp3";
		// Local arabic audio for the tapped verse, inside the unpacked sura folder's
		// <zipName>_audio directory.
		String verseAudioPath = storageRoot
				+ "/IslamicPrayer/sura/" + suraId +"/"+zipName+"/"+zipName+"_audio/arabic/" + suraId + "-"
				+ position + extension;
		//Path of sura audio for loop  play
		intent.putExtra("cnnrvsp", storageRoot+ "/IslamicPrayer/sura/" + suraId+"/"+zipName+"/"+zipName+"_audio/arabic");
		intent.putExtra("crvlp", verseAudioPath);
		// For sura 59 the remote audio URL and verse_num shift by 17, for example position 2
		// becomes verse 19, while the local image and audio paths above keep the unshifted number.
		if(suraId==59){position+=17;}
		
		intent.putExtra("crvsp", getAudioUrl("arabic", position));
		intent.putExtra("sura_name", suraName);
		intent.putExtra("verse_num", position);
		intent.putExtra("sura_id", suraId);
		this.startActivity(intent);
    }

  }
 

  
  @Override
  public void onBackPressed() {
    // Stops the chain before releasing the player and cancels any audio download without
    // interrupting it. It also clears paused, so the next start begins again from the bismillah.
    keepPlaying.set(false);
    if (audioDownloadTask != null) {
      audioDownloadTask.cancel(false);
    }
    
    player.release();
    paused.set(false);
    this.finish();
  }


  public void onPlayPause(View view) {
    player.togglePlayback();
  }

  /**
   * Overload taking a View, usable as a click handler; it is not the lifecycle onStop().
   */
  public void onStop(View view) {
    player.release();
  }

  /**
   * Static entry point that acts on the given activity: it resumes a paused controller, or starts
   * a fresh chain on the shared MediaPlayerManager from verse 0.
   */
  static void startFirstVersePlay(LatestSuraActivity activity) {
    if (paused.get()) {
      activity.player.resume();
      paused.set(false);
    } else {
      keepPlaying.set(true);
      activity.audioPlayer = MediaPlayerManager.getInstance();
      activity.audioPlayer.reset();
      activity.audioPlayer.setCallback(activity);
      if (keepPlaying.get()) {
        // Verse 0 is the bismillah; with the default language arabic, getAudioPath returns
        // bismillahDir/arabic/0.mp3.
        activity.currentVerse = 0;
        String audioPath = activity.getAudioPath(activity.defaultLanguage, 0);
        Log.i("cn", "startFirstVarsePlay " + audioPath);
        if (new File(audioPath).exists()) {
          activity.audioPlayer.play(audioPath);
          // Recording the default language makes onStatus play the same verse in currentLanguage
          // next.
          activity.lastPlayedLanguage = activity.defaultLanguage;
        } else {
          ArgsMap args = new ArgsMap();
          args.put("ctx", activity.getApplicationContext());
          args.put("language", "arabic");
          String audioUrl = activity.getAudioUrl("arabic", 0);
          Log.i("gg", " url = " + audioUrl);
          args.put("url", audioUrl);
          args.put("varse_no", "0");
          // Without a network only a toast is shown and nothing is started.
          if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity,
                "Please connect to internet to download audio",
                Toast.LENGTH_LONG).show();
          } else {
            activity.audioDownloadTask = new VerseAudioDownloadTask(activity);
            activity.audioDownloadTask.execute(args);
          }
        }
      }
    }
  }

  static void playDownloadedAudio(LatestSuraActivity activity, String audioPath) {
    activity.playAudio(audioPath);
  }

  /**
   * Resets the shared MediaPlayerManager instance and registers this activity again before each
   * play, so this activity receives the new file's callbacks.
   */
  private void playAudio(String audioPath) {
    Log.i("ff", "==== " + audioPath);
    audioPlayer = MediaPlayerManager.getInstance();
    audioPlayer.reset();
    audioPlayer.setCallback(this);
    audioPlayer.play(audioPath);
  }

  /**
   * True when ConnectivityManager returns an active network info object, otherwise false.
   */
  final boolean isNetworkAvailable() {
    ConnectivityManager service = (ConnectivityManager)
    this.getSystemService(Context.CONNECTIVITY_SERVICE);
    return service.getActiveNetworkInfo() != null;
  }

  /**
   * Arguments for VerseAudioDownloadTask: context, language, the verse number as text, and its
   * download URL from getAudioUrl.
   */
  private ArgsMap buildArgs(String language, int verseNo) {
    ArgsMap args = new ArgsMap();
    args.put("ctx", getApplicationContext());
    args.put("language", language);
    args.put("varse_no", String.valueOf(verseNo));
    args.put("url", getAudioUrl(language, verseNo));
    return args;
  }

  /**
   * Verse 0 maps to the bismillah file shared by all suras; otherwise, for example, sura 2 verse 5
   * in language L maps to suraAudioDir/L/2-5.mp3.
   */
  final String getAudioPath(String language, int verseNo) {
	 
	String audioFilePath;
	if(verseNo == 0) {
		audioFilePath=bismillahDir + "/" + language + "/0.mp3";
	}else{
		 audioFilePath =suraAudioDir + "/"+language+"/"+suraId + "-"+ verseNo + ".mp3";
	}
    return audioFilePath;
  }
  

  /**
   * Same numbering as getAudioPath on the server: verse 0 is the bismillah under its language
   * folder, and other verses are <suraId>-<verse>.mp3 under the sura's audio/<language> folder.
   */
  final String getAudioUrl(String language, int verseNo) {
    String audioUrl;
    if(verseNo == 0) {
    	audioUrl= "http://www.sura-host.example/islamicprayer/sura/bismillah/"+language+ "/0.mp3";
    }else{
    	audioUrl= "http://www.sura-host.example/islamicprayer/sura/"+zipName+"/audio/"+language+ "/"+suraId+"-" + verseNo + ".mp3";
    }
    return audioUrl;
  }

  @Override
  public final void onStatus(int status) {


    // Trace with a current language X other than arabic: the arabic bismillah ends and verse 0
    // plays in X. When that ends, lastPlayedLanguage is X, so the verse becomes 1 and arabic verse
    // 1 plays, then X verse 1, and so on.
    switch(status) {
    // playback of the current file finished
    case 0 :
      // Each finished file advances the chain. After the default language, the same verse plays in
      // currentLanguage, unless that is the default language too. After that, the next verse plays
      // in the default language.
      if(keepPlaying.get()) {
        if(defaultLanguage.equals(lastPlayedLanguage) && !defaultLanguage.equals(currentLanguage)) {
          lastPlayedLanguage = currentLanguage;
          String audioPath = getAudioPath(currentLanguage, currentVerse);

          if(new File(audioPath).exists()) {
            playAudio(audioPath);
          } else {
        	  
            ArgsMap args = buildArgs(currentLanguage, currentVerse);
            // Without a network only a toast is shown and nothing plays, so no further status
            // arrives to continue the chain.
            if(!isNetworkAvailable()) {
              Toast.makeText(this,
              "Please connect to internet to download audio",
              Toast.LENGTH_LONG).show();
            } else {
              audioDownloadTask = null;
              audioDownloadTask = new VerseAudioDownloadTask(this);
              audioDownloadTask.execute(args);
            }
          }
        } else {

        		// Sura 59 jumps from the bismillah to verse 18 (17 plus the increment below) and
        		// sets the end to 24.
        		if(currentVerse==0&& suraId==59){
        			currentVerse = 17;
        			suraVerseCount=24;
                		}
          currentVerse++;
          // Past the last verse nothing is started, which ends the chain.
          if (currentVerse > suraVerseCount) {
            Log.i("cn", "==mCurrentVarseNo > mSuraVerseCoun , mCurrentVarseNo "
                + currentVerse);
          } else {
            lastPlayedLanguage = defaultLanguage;
            Log.i("cn", "==nextPlay mCurrentVarseNo "
                + currentVerse);
            String audioPath = getAudioPath(defaultLanguage, currentVerse);

            if(new File(audioPath).exists()) {
              playAudio(audioPath);


            } else {
              ArgsMap args = buildArgs(defaultLanguage, currentVerse);
              audioDownloadTask =
                  new VerseAudioDownloadTask(this);
              audioDownloadTask.execute(args);
            }
          }
        }
      }

      // Runs even when keepPlaying is off: once past the last verse, the play button is shown
      // again and the counter goes back to 0.
      if (currentVerse > suraVerseCount) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        currentVerse = 0;
      }
      Log.i("bbb", "========= " + currentVerse);
      break;
    default:
      break;
    }
  }

  @Override
  public final void onComplete() {}

  public final void updateViews() {
    // runOnUiThread runs SuraHideLoadingTask on the UI thread, immediately if already there,
    // otherwise posted.
    this.runOnUiThread(new SuraHideLoadingTask(this));
  }
}
