/*
 * Loads the home page order counts for a supplier from the data cache in the background, under a
 * loading dialog. On status "00", HomeFrag.setHomeCountObject receives the counts along with
 * isMiddle, which the task only passes back. A null result shows a fixed network error toast, and
 * any other status shows the returned error message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.HomeCountObject;
import com.taltelor.supplysales.fragment.HomeFrag;

/**
 * 订单首页统计
 *
 */
public class GetHomeCountTask extends
		AsyncTask<Integer, Integer, CacheObject<HomeCountObject>> {
	private Context context;
	private HomeFrag homeFrag;
	private LoadingPopupDialog loadingDialog;
	private long supplierId;
	private boolean isMiddle;

	public GetHomeCountTask(HomeFrag homeFrag, Context context, long supplierId, boolean isMiddle) {
		this.context = context;
		this.supplierId = supplierId;
		this.homeFrag = homeFrag;
		this.isMiddle = isMiddle;
		loadingDialog = new LoadingPopupDialog(context, "载入中...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<HomeCountObject> doInBackground(Integer... params) {
		CacheObject<HomeCountObject> object = null;
		try {
			object = AppInstance.getInstance().getDataCache()
					.getHomeCounts(supplierId);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so onPostExecute receives null on any failure.
			e.printStackTrace();
		}
		return object;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CacheObject<HomeCountObject> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			if (result.getStatu().equals("00")) {
				homeFrag.setHomeCountObject(result.getE(), isMiddle);
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
