/*
 * Fetches offer detail for one supplier and request pair behind a modal loading dialog, then
 * delivers it to OfferFrag. The dialog is built in the constructor with the given Context. It is
 * shown in onPreExecute and dismissed in onPostExecute before the result is inspected. A null
 * result shows a network-error toast. A status of "00" passes the data and the message text to the
 * fragment, and any other status toasts that message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.OfferDetailObject;
import com.taltelor.supplysales.fragment.OfferFrag;

public class GetOfferDetailTask extends AsyncTask<Integer, Integer, CacheObject<OfferDetailObject>>
{
	private Context context;
	private long supplierId;
	private long requestId;
	private LoadingPopupDialog loadingDialog;
	private OfferFrag offerFrag;
	
	public GetOfferDetailTask(Context context , long supplierId , long requestId , OfferFrag offerFrag)
	{
		this.context = context;
		this.supplierId = supplierId;
		this.requestId = requestId;
		this.offerFrag = offerFrag;
		loadingDialog = new LoadingPopupDialog(context, "加载中...");
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<OfferDetailObject> doInBackground(Integer... params) 
	{
		CacheObject<OfferDetailObject> result = null;
		try 
		{
			// Exceptions are printed and swallowed here, so the UI thread sees them as the same
			// null result as a failed connection.
			result = AppInstance.getInstance().getDataCache().getOfferDetail(supplierId, requestId);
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
	protected void onPostExecute(CacheObject<OfferDetailObject> result) {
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
				// Even on success the message field is forwarded, so the fragment gets whatever
				// text the cache object carries along with the detail.
				offerFrag.setOfferDetailObject(result.getE() , result.getErrorMessage());
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	

}
