/*
 * Loads one news item by id from the data cache in the background, under a loading dialog, and
 * hands it to HomeFrag. On status "00", setNewsDetailObject receives both the content and the
 * result's message text. A null result, from an exception or a null return, shows a fixed network
 * error toast, and any other status shows the returned error message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.NewsDetailObject;
import com.taltelor.supplysales.fragment.HomeFrag;

/**
 * 资讯详情
 *
 */
public class GetNewsDetailTask extends
		AsyncTask<Integer, Integer, CacheObject<NewsDetailObject>> {
	private Context context;
	private LoadingPopupDialog loadingDialog;
	private long id;
	private HomeFrag homeFrag;

	public GetNewsDetailTask(Context context, long id, HomeFrag homeFrag) {
		this.context = context;
		this.id = id;
		this.homeFrag = homeFrag;
		loadingDialog = new LoadingPopupDialog(context, "加载中...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<NewsDetailObject> doInBackground(Integer... params) {
		CacheObject<NewsDetailObject> object = null;
		try {
			object = AppInstance.getInstance().getDataCache()
					.getNewsDetail(id);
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
	protected void onPostExecute(CacheObject<NewsDetailObject> result) {
		super.onPostExecute(result);
		// The dialog is dismissed before any branch, so it closes on success, on an error status
		// and on network failure alike.
		loadingDialog.dismiss();
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			if (result.getStatu().equals("00")) {
				homeFrag.setNewsDetailObject(result.getE(),
						result.getErrorMessage());
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
