/*
 * Loads one page of news for the home fragment off the UI thread and hands it to HomeFrag on
 * success. The status string picks which SwipeRefreshLayout indicator is switched on in
 * onPreExecute and off again in onPostExecute: "refresh" uses the pull-down indicator, "load" the
 * load-more indicator, and any other value touches neither. A null result, from an exception or
 * from the data cache itself, shows a network-error toast. Otherwise the cache status decides
 * between passing the data to HomeFrag and toasting the cache's error message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.NewsMainListObject;
import com.taltelor.supplysales.fragment.HomeFrag;
import com.taltelor.supplysales.view.SwipeRefreshLayout;

public class GetNewsListTask extends AsyncTask<Integer, Integer, CacheObject<NewsMainListObject>>
{
	private Context context;
	private SwipeRefreshLayout swipeRefreshLayout;
	private HomeFrag homeFrag;
	/**
	 * Read with equals both before and after the request, so it must be non-null; it is also
	 * forwarded to HomeFrag together with the data.
	 */
	private String status;
	private int pageNum;
	private int type;
	
	public GetNewsListTask(HomeFrag homeFrag , SwipeRefreshLayout swipeRefreshLayout , String status , Context context , int pageNum , int type) 
	{
		this.context = context;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.homeFrag = homeFrag;
		this.status = status;
		this.pageNum = pageNum;
		this.type = type;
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
	protected CacheObject<NewsMainListObject> doInBackground(Integer... params) 
	{
		CacheObject<NewsMainListObject> result = null;
		try
		{
			// Runs on the worker thread; any exception is printed and leaves result null, so the
			// UI thread cannot tell a thrown error from a null reply.
			result = AppInstance.getInstance().getDataCache().getNewsList(pageNum , type);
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
	protected void onPostExecute(CacheObject<NewsMainListObject> result) 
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
				// type is passed back unchanged, so the fragment receives the same filter value
				// this page was requested with.
				homeFrag.setNewsMainListObject(result.getE() , status , type);
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
