/*
 * Enum naming each kind of background job; createTask maps a constant to a new WorkerTask
 * subclass, which TaskQueue.dispatch then initialises and executes.
 */
package com.lib.net;

import com.proj.islamic.prayer.network.AudioDownloadTask;
import com.proj.islamic.prayer.network.SuraAssetReader;
import com.proj.islamic.prayer.network.SuraTextReader;

public enum DownloadTask {
        GET_IMAGE,
        GET_SURA_LIST,
        GET_SURA_BY_ID,
        PROJECT_GET_SURA_AUDIO,
	    PROJECT_GET_SURA_LIST,
	    PROJECT_LOAD_SURA_VARSE,
	    PROJECT_LOAD_FIXED_SURA_VARSE;
	
        /**
         * Returns a fresh instance on every call, so each queue entry owns its worker; a constant
         * added without a case yields null, and dispatch fails when it initialises that worker.
         */
        public final WorkerTask createTask() {
        	WorkerTask task = null;
            switch (this) {
            case GET_IMAGE:
                    task = new ImageDownloadTask();
                    break;
            case GET_SURA_LIST:
                    task = new SuraListTask();
                    break;
            case GET_SURA_BY_ID:
                    task = new SuraByIdTask();
                    break;
            case PROJECT_GET_SURA_AUDIO:
            	task = new AudioDownloadTask();
            	break;
            // Builds the same worker class as PROJECT_GET_SURA_AUDIO, though TaskEntry still
            // treats the two constants as different tasks.
            case PROJECT_GET_SURA_LIST:
            	task = new AudioDownloadTask();
            	break;
            case PROJECT_LOAD_SURA_VARSE:
            	task = new SuraTextReader();
            	break;
            case PROJECT_LOAD_FIXED_SURA_VARSE:
            	task = new SuraAssetReader();
            	break;
            }  
            
            return task;
        }
}
