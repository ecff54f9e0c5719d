/*
 * Submits a list of quoted price lines for one supplier and request behind a submitting dialog and
 * reports the outcome to OfferDetailAct. Unlike the fetch tasks, it calls back to the activity on
 * both success and failure, passing the message and status code. A failure also shows the message
 * as a toast. The constructor's Context is cast to OfferDetailAct in onPostExecute, so the task
 * has to be started from that activity. A null result only shows a network-error toast and never
 * reaches the activity.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.OfferDetailAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;

import java.util.List;

public class GetOfferResultTask extends AsyncTask<Integer, Integer, CacheObject<String>>
{
	private Context context;
	private long supplierId;
	private long requestId;
	private LoadingPopupDialog loadingDialog;
	/**
	 * Stored by reference and read by the data cache on the worker thread, so the list should not
	 * be changed by the caller while the task runs.
	 */
	private List<QuotePriceDetailVO> quoteProductDOs;
	
	public GetOfferResultTask(Context context , long supplierId , long requestId , List<QuotePriceDetailVO> quoteProductDOs)
	{
		this.context = context;
		this.supplierId = supplierId;
		this.requestId = requestId;
		this.quoteProductDOs = quoteProductDOs;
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
			result = AppInstance.getInstance().getDataCache().getOfferResult(supplierId, requestId, quoteProductDOs);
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
	protected void onPostExecute(CacheObject<String> result) {
		super.onPostExecute(result);
		loadingDialog.dismiss();
		if(result == null)
		{
			Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
		}
		else
		{
			OfferDetailAct offerDetailAct = (OfferDetailAct)context;
			if(result.getStatu().equals("00"))
			{
				offerDetailAct.setOfferResult(result.getErrorMessage() , result.getStatu());
			}
			else
			{
				// Both branches make the same activity call with the same arguments; only the
				// failure path adds the toast.
				offerDetailAct.setOfferResult(result.getErrorMessage() , result.getStatu());
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	

}
