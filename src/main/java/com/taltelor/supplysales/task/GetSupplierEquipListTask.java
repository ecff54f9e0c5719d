/*
 * Loads the SupplierEquipObject list for one supplier behind a loading dialog and passes it to
 * CompanyAct. The dialog is created in the constructor, shown in onPreExecute and dismissed in
 * onPostExecute before the result is checked. On a "00" status the Context is cast to CompanyAct
 * to receive the list, so the task has to be launched from that activity. A null result shows a
 * network-error toast, and any other status toasts the cache's message.
 */
package com.taltelor.supplysales.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.taltelor.supplysales.activity.CompanyAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.LoadingPopupDialog;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.SupplierEquipObject;

import java.util.ArrayList;

public class GetSupplierEquipListTask extends AsyncTask<Integer, Integer, CacheObject<ArrayList<SupplierEquipObject>>>
{
	private Context context;
	private long supplierId;
	private LoadingPopupDialog loadingDialog;
	
	public GetSupplierEquipListTask(Context context , long supplierId)
	{
		this.context = context;
		this.supplierId = supplierId;
		loadingDialog = new LoadingPopupDialog(context, "载入中...");
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected CacheObject<ArrayList<SupplierEquipObject>> doInBackground(Integer... params) 
	{
		CacheObject<ArrayList<SupplierEquipObject>> result = null;
		try 
		{
			// An exception thrown by the cache is printed and swallowed, leaving result null for
			// onPostExecute.
			result = AppInstance.getInstance().getDataCache().getSupplierEquip(supplierId);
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
	protected void onPostExecute(CacheObject<ArrayList<SupplierEquipObject>> result) 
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
				// The cast succeeds only when the Context handed to the constructor is the
				// CompanyAct that shows the equipment list.
				CompanyAct companyAct = (CompanyAct)context;
				companyAct.setEquipList(result.getE());
			}
			else
			{
				Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}		
	}
}
