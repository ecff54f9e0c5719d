/*
 * Loads one page of offers for a supplier, filtered by requestStatus, and feeds it to OfferFrag.
 * The status string drives the swipe indicators: "refresh" toggles the pull-down spinner and
 * "load" toggles the load-more spinner. Each is turned on before the request and off after it,
 * whatever the outcome. A null result shows a network-error toast. A "00" status hands the page to
 * the fragment with the mode and filter it was fetched for, and any other status toasts the
 * cache's message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.OfferMainListObject;
import com.taltelor.supplysales.fragment.OfferFrag;
import com.taltelor.supplysales.view.SwipeRefreshLayout;

public class GetOfferListTask extends AsyncTask<Integer, Integer, CacheObject<OfferMainListObject>>
{
	private Context context;
	private SwipeRefreshLayout swipeRefreshLayout;
	private OfferFrag offerFrag;
	private String status;
	/**
	 * Filter value sent to the data cache and echoed back to OfferFrag, so the fragment knows
	 * which filter produced the page.
	 */
	private long requestStatus;
	private int pageNo;
	private long supplierId;
	
	public GetOfferListTask(OfferFrag offerFrag , SwipeRefreshLayout swipeRefreshLayout , String status , Context context , long requestStatus , int pageNo , long supplierId) 
	{
		this.context = context;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.offerFrag = offerFrag;
		this.status = status;
		this.requestStatus = requestStatus;
		this.pageNo = pageNo;
		this.supplierId = supplierId;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		if(status.equals("refresh"))
			swipeRefreshLayout.setRefreshing(true);
		else if(status.equals("load"))
			swipeRefreshLayout.setLoading(true);		
	}

	@Override
	protected CacheObject<OfferMainListObject> doInBackground(Integer... params) 
	{
		CacheObject<OfferMainListObject> result = null;
		try
		{
			// The argument order here is supplierId, requestStatus, pageNo, which differs from the
			// constructor's order, so a change to either signature has to keep these lined up.
			result = AppInstance.getInstance().getDataCache().getOfferList(supplierId , requestStatus , pageNo);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onCancelled() 
	{
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CacheObject<OfferMainListObject> result) 
	{
		super.onPostExecute(result);
		if(status.equals("refresh"))
			swipeRefreshLayout.setRefreshing(false);
		else if(status.equals("load"))
			swipeRefreshLayout.setLoading(false);
		if(result == null)
		{
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if(result.getStatu().equals("00"))
			{
				// Both status and requestStatus go back with the data, letting the fragment decide
				// whether to replace or append and under which filter.
				offerFrag.setOfferListObject(result.getE() , status , requestStatus);
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
