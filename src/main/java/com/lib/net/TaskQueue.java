/*
 * Schedules background workers: enqueue adds deduplicated entries to a FIFO pending list, dispatch
 * moves them into running while fewer than maxRunning are active, and onTaskFinished drops a
 * worker's entry when it ends. init must come first, since it sets the context and the limit of
 * 10; before it maxRunning is 0 and dispatch starts nothing. Nothing in this class calls dispatch,
 * so more work starts only when a caller does.
 */
package com.lib.net;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TaskQueue {	  
	private static final String TAG = TaskQueue.class.getSimpleName();
	
	private Context context = null;
	private int maxRunning;
	private ArrayList pending = new ArrayList();
	private ArrayList spare = new ArrayList();
	// Copy-on-write so loops over running see a snapshot and can remove entries mid-iteration.
	private List running = new CopyOnWriteArrayList();
	public boolean paused = false;
	
	public final void init(final Context context) {
		this.context = context;
		maxRunning = 10;
	}
	
	public final void enqueue(final DownloadTask downloadTask,
			 				  final DownloadCallback downloadCallback, 
							  final ArgsMap args) {
		
		final TaskEntry newEntry = new TaskEntry(this,
												 downloadTask,
												 downloadCallback,
												 args);
		
		// Only pending is checked, so a task equal to one already running is still queued.
		if (!pending.contains(newEntry)) {
			boolean elementPresent = false;
			for (final Iterator it = pending.iterator(); it.hasNext();) {
				if (newEntry.equals(it.next())) {
					elementPresent = true;
					break;
				}
			}

			if (!elementPresent)
				pending.add(newEntry);
		}		
	}
		
	public final void dispatch() {
		if (!this.paused) {
			while (this.maxRunning > this.running.size()) {
				final TaskEntry entry = dequeue();
				if (entry == null)
					return;
				entry.worker = entry.task.createTask();
				entry.worker.init(this.context, this, entry.task, entry.callback);
				entry.worker.execute(new ArgsMap[]{entry.args});
				this.running.add(entry);
			}
		}
	}
		
	public final void requeueAll() {
		for (final Iterator it = this.running.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry)it.next();
			// Entries with null or active args are cancelled and put back at the tail of pending;
			// inactive ones are simply lost when running is cleared below.
			if ((entry.args == null) || (entry.args.active)) {
				entry.worker.cancelTask();
				entry.worker = null;
				enqueue(entry.task, entry.callback, entry.args);
			}
		}
		
		this.running.clear();
	}
		
	private TaskEntry dequeue() {
		if (1 > this.pending.size())
			return null;
		
		final TaskEntry entry = (TaskEntry)this.pending.get(0);
		this.pending.remove(0);
		return entry;
	}
		
	public final void onTaskFinished(final WorkerTask task) {
		for (final Iterator it = this.running.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry)it.next();
			if (task == entry.worker) {
				Log.i(TAG,"<FINISH TASK_QUEUE=" + entry.toString() + ">");
				this.running.remove(entry);
				break;
			}
		}
	}
}
