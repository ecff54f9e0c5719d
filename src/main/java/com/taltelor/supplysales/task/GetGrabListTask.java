/*
 * Fetches one page of grab orders for a supplier and grab status, showing progress on the
 * SwipeRefreshLayout instead of a dialog. status chooses the indicator: "refresh" uses
 * setRefreshing and "load" uses setLoading, and onPostExecute switches the same one off. On status
 * "00" the list goes to GrabFrag.setGrabListObject together with status and grabStatus. A null
 * result shows a fixed network error toast, and any other status shows the returned error message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.GrabMainListObject;
import com.taltelor.supplysales.fragment.GrabFrag;
import com.taltelor.supplysales.view.SwipeRefreshLayout;

/**
 * 抓单列表
 *
 */
public class GetGrabListTask extends
		AsyncTask<Integer, Integer, CacheObject<GrabMainListObject>> {
	private Context context;
	private SwipeRefreshLayout swipeRefreshLayout;
	private String status;
	private GrabFrag grabFrag;
	private int pageNo;
	private long supplierId;
	private int grabStatus;

	public GetGrabListTask(GrabFrag grabFrag,
			SwipeRefreshLayout swipeRefreshLayout, String status,
			Context context, int pageNo, long supplierId, int grabStatus) {
		this.context = context;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.grabFrag = grabFrag;
		this.status = status;
		this.pageNo = pageNo;
		this.supplierId = supplierId;
		this.grabStatus = grabStatus;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Any status other than "refresh" or "load" shows no indicator at all; status must not be
		// null, because equals is called on it.
		if (status.equals("refresh"))
			swipeRefreshLayout.setRefreshing(true);
		else if (status.equals("load"))
			swipeRefreshLayout.setLoading(true);
	}

	@Override
	protected CacheObject<GrabMainListObject> doInBackground(
			Integer... params) {
		CacheObject<GrabMainListObject> object = null;
		try {
			object = AppInstance.getInstance().getDataCache().getGrabList(
					supplierId, pageNo, grabStatus);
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
	protected void onPostExecute(CacheObject<GrabMainListObject> result) {
		super.onPostExecute(result);
		// The indicator is switched off before the null check, so it stops even when the request
		// failed.
		if (status.equals("refresh"))
			swipeRefreshLayout.setRefreshing(false);
		else if (status.equals("load"))
			swipeRefreshLayout.setLoading(false);
		if (result == null) {
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		} else {
			if (result.getStatu().equals("00")) {
				grabFrag.setGrabListObject(result.getE(), status, grabStatus);
			} else {
				Toast.makeText(context, result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
