/*
 * Offers an app update through an alert dialog, then hands the work to either the system package
 * installer or UpdateService. Update builds the dialog. Its confirm button asks isHave whether an
 * .apk already sits under AppInstance.GetUpdatePath(): if so it opens that file for install, and
 * if not it starts UpdateService with the URL and version as extras. Its cancel button either
 * kills the process, when no CallBack was given, or reports the cancel to the CallBack.
 * deleteFiles removes every .apk from the same folder.
 */
package com.taltelor.supplysales.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.service.UpdateService;
import com.at.ppm.mobile.R;

import java.io.File;

public class UpdateApp {
	Context mContext ;
	CallBack back;
	private String appName ="";
	private String URL = "";
	private String vs = "";
	private String Info = "";
	private long appSize;
	private String updateFileStr = AppInstance.GetUpdatePath();
	private int vercode;
	AlertDialog updateDialog ;
	public interface CallBack{
		public void cancelUpdate();
	}
	/**
	 * packageN becomes the name part of the update file, which is built as path + name + "_" +
	 * version + ".apk".
	 */
	public UpdateApp(Context mContext,String packageN){
		this.mContext = mContext;
		appName = packageN;
	}
	
	public void Update(final String URL,final String vs,final CallBack back){
		String haveUpdate = "";
		String cancelUpdate = "";
		// A null CallBack makes the dialog final: the negative button is labelled close and ends
		// the process instead of returning control to the caller.
		if(back == null){
			haveUpdate = mContext.getString(R.string.updateapp_have_new_version_msg);
			cancelUpdate = mContext.getString(R.string.close);
		} else {
			haveUpdate = mContext.getString(R.string.updateapp_have_new_version_msg);
			cancelUpdate = mContext.getString(R.string.cancel);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(haveUpdate);
		builder.setTitle(mContext.getString(R.string.alert));
		builder.setPositiveButton(mContext.getString(R.string.enter), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!isHave()){
					Intent updateIntent = new Intent(mContext, UpdateService.class);		
					updateIntent.putExtra("DownURL",URL);
					updateIntent.putExtra("vs",vs);
					mContext.startService(updateIntent);
				} else {
					// Example: path "/x/", appName "app" and vs "2.1" give "/x/app_2.1.apk", the
					// file this branch hands to the installer.
					String fileName = updateFileStr + appName + "_" + vs + ".apk";
					Intent i = new Intent();
					i.setAction("android.intent.action.VIEW");
					i.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
					mContext.startActivity(i);
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(cancelUpdate, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(back == null){
					int nPid = android.os.Process.myPid(); 
					android.os.Process.killProcess(nPid); 
				} else {
					// The CallBack is stored in the field before it is called, so the field holds
					// the last CallBack that cancelled.
					UpdateApp.this.back = back;
					UpdateApp.this.back.cancelUpdate();
				}
			}
		});
		updateDialog = builder.create();
		updateDialog.show();
	}
	
	public boolean isHave(){
		// Builds the name from the appName and vs fields with the same pattern as Update, and
		// reports only whether that file exists.
		File updateFile = new File(updateFileStr + appName + "_" + vs + ".apk");
		return updateFile.exists();
	}
	
	public void deleteFiles(){
		File f_path = new File(updateFileStr);
		File[] files = f_path.listFiles();
		String Extension = ".apk";
		for (int i = 0; i < files.length; i++)
		{
			File f = files[i];
			if (f.isFile())
				if (f.getPath().substring(f.getPath().length()-Extension.length()).equals(Extension))
					f.delete();
		}
	}

}
