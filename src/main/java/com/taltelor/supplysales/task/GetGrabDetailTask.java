/*
 * Loads the detail of one grab order by id from the data cache in the background, under a loading
 * dialog. On status "00", GrabFrag.setGrabDetailObject receives the detail, the message text and
 * index. A null result shows a fixed network error toast, and any other status shows the returned
 * error message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.GrabDetailObject;
import com.taltelor.supplysales.fragment.GrabFrag;

/**
 * 抓单详情
 *
 */
public class GetGrabDetailTask extends
		AsyncTask<Integer, Integer, CacheObject<GrabDetailObject>> {
	private Context context;
	private LoadingPopupDialog loadingDialog;
	private long grabOrderId;
	private GrabFrag grabFrag;
	/**
	 * index is never sent to the data cache; it only travels back to grabFrag with the result.
	 */
	private int index;

	public GetGrabDetailTask(Context context, long grabOrderId,
			GrabFrag grabFrag, int index) {
		this.context = context;
		this.grabOrderId = grabOrderId;
		this.grabFrag = grabFrag;
		this.index = index;
		loadingDialog = new LoadingPopupDialog(context, "加载中...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<GrabDetailObject> doInBackground(Integer... params) {
		CacheObject<GrabDetailObject> object = null;
		try {
			object = AppInstance.getInstance().getDataCache().getGrabDetail(
					grabOrderId);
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
	protected void onPostExecute(CacheObject<GrabDetailObject> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			if (result.getStatu().equals("00")) {
				grabFrag.setGrabDetailObject(result.getE(),
						result.getErrorMessage(), index);
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
