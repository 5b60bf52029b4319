/*
 * Queue record pairing a task kind, callback and args with the worker started for it; worker stays
 * null while the entry is pending.
 */
package com.lib.net;

@SuppressWarnings("rawtypes")
final class TaskEntry {
	final TaskQueue queue;
	public DownloadTask task;
	public DownloadCallback callback;
	public ArgsMap args;
	public WorkerTask worker;
	
	public TaskEntry(final TaskQueue queue,
			         final DownloadTask downloadTask,
			         final DownloadCallback downloadCallback,
			         final ArgsMap args) {
		this.queue = queue;
		this.task = downloadTask;
		this.callback = downloadCallback;
		this.args = args;
		this.worker = null;
	}
	
	@Override
	public final String toString() {
		return "h";
	}
	
	/**
	 * Equal when the task constant and callback instance are identical and args have equal map
	 * contents; worker and ArgsMap flags are ignored, and this decides enqueue deduplication.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if ((obj instanceof TaskEntry)) {
			final TaskEntry otherEntry = (TaskEntry)obj;
			return (this.task == otherEntry.task) 
					&& (this.callback == otherEntry.callback) 
					&& ((this.args == null) ? otherEntry.args == null 
										: this.args.equals(otherEntry.args));
		}
		return false;
	}
}
