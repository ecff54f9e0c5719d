/*
 * Downloads an update .apk in the background and drives one status notification through the
 * download. onStart reads the "DownURL" and "vs" extras sent by UpdateApp, posts a 0% notification
 * and starts updateRunnable on a new thread. The runnable calls downloadUpdateFile, which writes
 * the file and refreshes the percentage, then sends one message to updateHandler. The handler runs
 * on the thread that created the service. Depending on downloadSucceeded, it either opens the
 * package installer or posts a failure notice, and in both cases it then stops the service.
 */
package com.taltelor.supplysales.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.taltelor.supplysales.config.AppInstance;
import com.at.ppm.mobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	private String updateFileStr;
	private boolean downloadSucceeded = true;
	private String URL = "";
	private String Vs = "";
	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	/**
	 * Every notify and the final cancel in this class use this id, so each update replaces the
	 * same notification.
	 */
	public int notif_id = R.color.background_tab_pressed;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(final Intent intent, final int startId) {
		// If intent is null, the NullPointerException lands here and the service returns without
		// posting a notification or downloading.
		try{
			updateFileStr = AppInstance.GetUpdatePath();	
			URL = intent.getStringExtra("DownURL");
			Vs = intent.getStringExtra("vs");
		}catch(final Exception exception){
			exception.printStackTrace();
			return;
		}
		updateNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		updateNotification = new Notification();
		updateIntent = new Intent();
		updateIntent.setAction("bianlitong.UpdateService");   
		// Tapping the progress notification fires this intent with the custom action; after a
		// successful download the handler swaps it for the install intent.
		updatePendingIntent = PendingIntent.getActivity(UpdateService.this,0,updateIntent, 0);
		updateNotification.icon = R.drawable.ic_launcher;
		updateNotification.tickerText = this.getResources().getString(R.string.updateapp_download_begin_msg);
		updateNotification.setLatestEventInfo(this, AppInstance.getInstance().getAppName(), "0%", updatePendingIntent);                           
		updateNotificationManager.notify(notif_id, updateNotification);
		new Thread(new updateRunnable()).start();
	}
	
	/**
	 * The Handler is created while the service is constructed, so messages from the download
	 * thread run on that thread's Looper, where the notification and activity calls happen.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			if(downloadSucceeded){
				Uri uri = Uri.fromFile(new File(updateFileStr + AppInstance.getInstance().getAppName() + '_' + Vs + ".apk"));   
		    	Intent installIntent = new Intent(Intent.ACTION_VIEW);
		    	installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		    	updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0); 
		    	updateNotificationManager.cancel(0);
		    	updateNotification.setLatestEventInfo(UpdateService.this,AppInstance.getInstance().getAppName(), UpdateService.this.getResources().getString(R.string.updateapp_download_over_msg),updatePendingIntent);
		    	updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
		    	updateNotificationManager.notify(notif_id, updateNotification); 
		    	// FLAG_ACTIVITY_NEW_TASK is required because the installer is started from a
		    	// Service, which has no activity task of its own.
		    	installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		    	startActivity(installIntent);
		    	updateNotificationManager.cancel(notif_id);
		        stopSelf();
			} else {
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
				updateNotification.setLatestEventInfo(UpdateService.this,AppInstance.getInstance().getAppName(), UpdateService.this.getResources().getString(R.string.updateapp_download_fail_msg),updatePendingIntent);
				updateNotificationManager.notify(notif_id, updateNotification); 
		    	stopSelf();
			}
		}
	};
	
	class updateRunnable implements Runnable {
		/**
		 * The message is obtained once, when the runnable is created, and carries no data; the
		 * handler decides by reading downloadSucceeded.
		 */
		Message message = updateHandler.obtainMessage();
		public void run() {
            try {
            	// A positive byte count takes the success branch. Any exception, including the one
            	// thrown for a 404, sets downloadSucceeded to false before the message is sent.
            	if(downloadUpdateFile(URL, new File(updateFileStr + AppInstance.getInstance().getAppName() + '_' + Vs + ".apk")) > 0){
            		downloadSucceeded = true;
            		updateHandler.sendMessage(message);
            	} else {
            		updateHandler.sendMessage(message);
            	}
            }catch (final Exception ex){
            	ex.printStackTrace();
            	downloadSucceeded = false;
            	updateHandler.sendMessage(message);
            }
		}
	};
	
	/**
	 * Streams the response into saveFile in 30720-byte chunks, overwriting any earlier file, and
	 * returns the number of bytes written. The content length is read before the body so progress
	 * can be shown as a percentage. Connect and read time out after 10 and 20 seconds. The
	 * connection and both streams are closed in finally, whether the copy finishes or throws.
	 */
	public long downloadUpdateFile(final String downloadUrl, final File saveFile) throws Exception {
		int downloadCount = 0;
		int currentSize = 0;
        long totalSize = 0;
        int updateTotalSize = 0;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			final URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			if (currentSize > 0)
					httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize+ "-");
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			updateTotalSize = httpConnection.getContentLength();
			// A 404 is turned into an exception so the caller's catch marks the download as
			// failed.
			if (httpConnection.getResponseCode() == 404)
				throw new Exception("fail!");
			is = httpConnection.getInputStream();
			fos = new FileOutputStream(saveFile, false);
			byte[] buffer = new byte[30720];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				totalSize += readsize;
				// refresh the progress notification in steps of 3 percent
				if ((downloadCount == 0) || (int) (totalSize * 100/ updateTotalSize)- 3 > downloadCount) {
					// Example with 1,000,000 bytes: the first chunk always refreshes and sets the
					// counter to 3. At 70,000 bytes (7%), 7-3 > 3 refreshes and sets it to 6. At
					// 80,000 (8%), 5 > 6 fails. At 100,000 (10%), 7 > 6 refreshes again.
					downloadCount += 3;
					updateNotification.setLatestEventInfo(UpdateService.this,  this.getResources().getString(R.string.updateapp_download_now_msg),
							(int) (totalSize * 100 / updateTotalSize) + "%", updatePendingIntent);
					updateNotificationManager.notify(notif_id, updateNotification);
				}
			}
		} finally {
			if (httpConnection != null)
				httpConnection.disconnect();
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
		}
		return totalSize;
	}
}
