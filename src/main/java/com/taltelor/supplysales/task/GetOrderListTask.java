/*
 * Loads one page of orders for a supplier, filtered by orderStatus, and hands it to OrderFrag. The
 * status string picks the swipe indicator: "refresh" uses the pull-down spinner and "load" the
 * load-more spinner. The indicator is set before the request and cleared after it, whether or not
 * the request succeeded. A null result shows a network-error toast. A "00" status passes the page
 * to the fragment with its mode and filter, and anything else toasts the cache's message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.OrderMainListObject;
import com.taltelor.supplysales.fragment.OrderFrag;
import com.taltelor.supplysales.view.SwipeRefreshLayout;

public class GetOrderListTask extends AsyncTask<Integer, Integer, CacheObject<OrderMainListObject>>
{
	private Context context;
	private SwipeRefreshLayout swipeRefreshLayout;
	private OrderFrag orderFrag;
	private String status;
	/**
	 * An int here, while the offer list keeps its filter as a long; the value is passed to the
	 * cache and back to OrderFrag unchanged.
	 */
	private int orderStatus;
	private int pageNo;
	private long supplierId;
	
	public GetOrderListTask(OrderFrag orderFrag , SwipeRefreshLayout swipeRefreshLayout , String status , Context context , int orderStatus , int pageNo , long supplierId) 
	{
		this.context = context;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.orderFrag = orderFrag;
		this.status = status;
		this.orderStatus = orderStatus;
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
	protected CacheObject<OrderMainListObject> doInBackground(Integer... params) 
	{
		CacheObject<OrderMainListObject> result = null;
		try
		{
			// The cache takes supplierId, pageNo, orderStatus in that order, which is not the
			// constructor's order, so the two have to be kept in step.
			result = AppInstance.getInstance().getDataCache().getOrderList(supplierId ,  pageNo , orderStatus);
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
	protected void onPostExecute(CacheObject<OrderMainListObject> result) 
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
				// status tells the fragment whether this page came from a refresh or a load-more,
				// and orderStatus which filter it belongs to.
				orderFrag.setOrderListObject(result.getE() , status , orderStatus);
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
