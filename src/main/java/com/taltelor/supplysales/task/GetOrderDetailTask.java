/*
 * Fetches the detail of one order behind a modal loading dialog and passes it to OrderFrag. The
 * dialog is created in the constructor, shown in onPreExecute and dismissed first thing in
 * onPostExecute, so it closes on every completed run. A null result shows a network-error toast. A
 * status of "00" hands the detail and the cache's message to the fragment, and any other status
 * toasts that message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.OrderDetailObject;
import com.taltelor.supplysales.fragment.OrderFrag;

public class GetOrderDetailTask extends AsyncTask<Integer, Integer, CacheObject<OrderDetailObject>>
{
	private Context context;
	private long orderId;
	private LoadingPopupDialog loadingDialog;
	private OrderFrag orderFrag;
	
	public GetOrderDetailTask(Context context , long orderId , OrderFrag orderFrag)
	{
		this.context = context;
		this.orderId = orderId;
		this.orderFrag = orderFrag;
		loadingDialog = new LoadingPopupDialog(context, "加载中...");
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<OrderDetailObject> doInBackground(Integer... params) 
	{
		CacheObject<OrderDetailObject> result = null;
		try 
		{
			// Any exception is printed and leaves result null, which onPostExecute treats as a
			// network error.
			result = AppInstance.getInstance().getDataCache().getOrderDetail(orderId);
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
	protected void onPostExecute(CacheObject<OrderDetailObject> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if(result == null)
		{
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if(result.getStatu().equals("00"))
			{
				// The message text is forwarded even on success, next to the detail object.
				orderFrag.setOrderDetailObject(result.getE() , result.getErrorMessage());
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	

}
