/*
 * Submits a ship action for one order and its index behind a submitting dialog and reports the
 * outcome to whichever screen started it. The constructor used fixes isActivity. The four-argument
 * form stores an OrderFrag and reports to it. The three-argument form leaves orderFrag null and
 * casts the Context to OrderDetailAct instead. Success and failure both report the message back,
 * and failure also shows it as a toast. A null result only shows a network-error toast and calls
 * neither screen.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.OrderDetailAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.fragment.OrderFrag;

public class GetShipResultTask extends AsyncTask<Integer, Integer, CacheObject<String>>
{
	private Context context;
	private long orderId;
	private int index;
	private LoadingPopupDialog loadingDialog;
	private OrderFrag orderFrag;
	/**
	 * False when built with a fragment, true when built without one; onPostExecute uses it to
	 * choose the callback target.
	 */
	private boolean isActivity;
	
	public GetShipResultTask(Context context , long orderId , int index , OrderFrag orderFrag)
	{
		this.context = context;
		this.orderId = orderId;
		this.index = index;
		this.orderFrag = orderFrag;
		isActivity = false;
		loadingDialog = new LoadingPopupDialog(context, "提交中...");
	}
	
	/**
	 * This form requires context to be an OrderDetailAct, because onPostExecute casts it when
	 * isActivity is true.
	 */
	public GetShipResultTask(Context context , long orderId , int index)
	{
		this.context = context;
		this.orderId = orderId;
		this.index = index;
		isActivity = true;
		loadingDialog = new LoadingPopupDialog(context, "提交中...");
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<String> doInBackground(Integer... params) 
	{
		CacheObject<String> result = null;
		try 
		{
			// orderId and index are passed through unchanged; a thrown exception is printed and
			// turns into a null result.
			result = AppInstance.getInstance().getDataCache().getShipResult(orderId, index);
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
	protected void onPostExecute(CacheObject<String> result) 
	{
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
				// The fragment callback receives only the message, while the activity callback
				// also receives the status code.
				if(!isActivity)
				{
					orderFrag.setButtonResult(result.getErrorMessage());
				}
				else
				{
					OrderDetailAct orderDetailAct = (OrderDetailAct)context;
					orderDetailAct.setButtonResult(result.getErrorMessage(), result.getStatu());
				}
			}
			else
			{
				// The failure branch makes the same callback as success, then adds a toast of the
				// same message.
				if(!isActivity)
				{
					orderFrag.setButtonResult(result.getErrorMessage());
				}
				else
				{
					OrderDetailAct orderDetailAct = (OrderDetailAct)context;
					orderDetailAct.setButtonResult(result.getErrorMessage(), result.getStatu());
				}
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	

}
