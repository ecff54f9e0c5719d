/*
 * Submits a grab for one order on behalf of a supplier, under a loading dialog, and reports the
 * outcome to GrabDetailAct. Both a "00" status and a failure status reach setButtonResult with the
 * message and status, so the activity sees every answer from the data cache; a failure also shows
 * the message as a toast. Only a null result skips the activity and shows a fixed network error
 * toast.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.GrabDetailAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;

/**
 * 抓单
 *
 */
public class GetGrabResultTask extends
		AsyncTask<Integer, Integer, CacheObject<String>> {
	private Context context;
	private LoadingPopupDialog loadingDialog;
	private long supplierId, grabOrderId;
	private int index;

	public GetGrabResultTask(Context context, long supplierId,
			long grabOrderId, int index) {
		this.context = context;
		this.supplierId = supplierId;
		this.grabOrderId = grabOrderId;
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
		CacheObject<String> object = null;
		try {
			object = AppInstance
					.getInstance()
					.getDataCache()
					.getGrabResult(supplierId, grabOrderId, index);
		} catch (Exception e) {
			// The exception is printed and swallowed; the null return becomes the network error
			// toast.
			e.printStackTrace();
		}
		return object;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CacheObject<String> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			// The cast is made only when a result arrived, so the context must be a GrabDetailAct
			// whenever the data cache answers.
			GrabDetailAct grabDetailAct = (GrabDetailAct) context;
			if (result.getStatu().equals("00")) {
				grabDetailAct.setButtonResult(result.getErrorMessage(),
						result.getStatu());
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
				grabDetailAct.setButtonResult(result.getErrorMessage(),
						result.getStatu());
			}
		}
	}
}
