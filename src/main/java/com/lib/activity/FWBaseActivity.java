/*
 * Base activity that gives each screen its own TaskQueue, bound to the activity as its context in
 * onCreate.
 */
package com.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lib.net.TaskQueue;

public class FWBaseActivity extends Activity {
	public TaskQueue taskQueue = new TaskQueue();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskQueue.init(this);
	}
}
