/*
 * On click, closes the dialog and queues an image download of the activity's imagePath on its task
 * queue with the activity as callback, showing a non-cancelable progress dialog meanwhile.
 */
package com.proj.islamic.prayer.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.lib.net.ArgsMap;
import com.lib.net.DownloadTask;

final class SuraWordByWordImageLoadListener implements
			DialogInterface.OnClickListener {
		
		SuraWordByWordImageLoadListener(SuraWordByWordActivity activity) {
			this.activity = activity;
			
		}
		final SuraWordByWordActivity activity;
		
				@Override
				public final void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					ArgsMap args = new ArgsMap();
					Log.i("j", "imageServerPath = " + activity.imagePath);
					args.put("url", activity.imagePath);
					args.put("bmp_op", true);

					// The progress dialog is created once and reused on later clicks, and it is
					// shown before dispatch so it is up while the download runs.
					if (activity.progressDialog == null) {

						activity.progressDialog = new ProgressDialog(activity);
						activity.progressDialog.setCancelable(false);
					}

					activity.progressDialog.show();
					activity.progressDialog.setMessage("Loading....");
					activity.taskQueue.enqueue(DownloadTask.GET_IMAGE, activity,
							args);

					activity.taskQueue.dispatch();

				}
			}
