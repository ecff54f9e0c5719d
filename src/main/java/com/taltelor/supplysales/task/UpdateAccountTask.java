/*
 * Submits an account change in the background while a loading dialog is shown. onPreExecute shows
 * the dialog. doInBackground passes the user id, url, nickname and mobile to the shared data
 * cache's UpdateAccount. onPostExecute dismisses the dialog and reports back to the calling
 * AccountAct with the stored index.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.AccountAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;

public class UpdateAccountTask extends AsyncTask<Integer, Integer, CacheObject<String>>{

	private LoadingPopupDialog loadingDialog;
	private Context context;
	private long userId;
	private String url;
	private String nickname;
	private String mobile;
	private int index;
	
	public UpdateAccountTask(Context context,long userId,String url,String nickname,String mobile,int index ){
		this.context = context;
		this.userId = userId;
		this.url = url;
		this.nickname = nickname;
		this.mobile = mobile;
		this.index = index;
		loadingDialog = new LoadingPopupDialog(context, "提交中...");
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}
	
	@Override
	protected CacheObject<String> doInBackground(Integer... params) {
		CacheObject<String> jsonResult;
		try {
			jsonResult = AppInstance.getInstance().getDataCache().UpdateAccount(userId,url,nickname,mobile);
		} catch (Exception e) {
			// Any failure becomes a null result, which onPostExecute reports as a network-error
			// toast instead of a result.
			e.printStackTrace();
			jsonResult = null;
		}
		return jsonResult;
	}
		
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CacheObject<String> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if(result==null){
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		}else{
			// The context given to the constructor must be an AccountAct, or this cast throws.
			AccountAct act = (AccountAct)context;
			// Status "00" is passed back silently; any other status is passed back too, and its
			// message is also toasted.
			if(result.getStatu().equals("00")){
				act.getUpdateResult(result.getErrorMessage(),index);
			}else{
				act.getUpdateResult(result.getErrorMessage(),index);
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
