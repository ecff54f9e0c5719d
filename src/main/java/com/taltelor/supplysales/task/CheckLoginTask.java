/*
 * Checks a user name and password against the data cache off the UI thread while a loading dialog
 * is shown. A null result, from an exception or a null return, shows a fixed network error toast.
 * Status "00" writes both credentials through AppInstance.spe, commits them and passes the login
 * data to LoginAct.LoginConfirm; any other status shows the returned error message. The context
 * must be a LoginAct, since it is cast on success.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.LoginAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.LoginObject;

public class CheckLoginTask extends
		AsyncTask<Integer, Integer, CacheObject<LoginObject>> {
	private Context context;
	private LoadingPopupDialog loadingDialog;
	private String userName;
	private String passWord;

	public CheckLoginTask(Context context, String userName, String passWord) {
		this.context = context;
		this.userName = userName;
		this.passWord = passWord;
		loadingDialog = new LoadingPopupDialog(context, "帐号登陆中...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<LoginObject> doInBackground(Integer... params) {
		CacheObject<LoginObject> object = null;
		try {
			object = AppInstance.getInstance().getDataCache()
					.checkLogin(userName, passWord);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CacheObject<LoginObject> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			if (result.getStatu().equals("00")) {
				AppInstance.spe.putString("userName", userName);
				AppInstance.spe.putString("passWord", passWord);
				AppInstance.spe.commit();
				LoginAct loginAct = (LoginAct) context;
				loginAct.LoginConfirm(result.getE());
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
