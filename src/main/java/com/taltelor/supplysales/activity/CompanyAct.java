/*
 * Supplier company menu with three visible rows: main products, qualifications and equipment. Each
 * row starts a task built with this activity and the logged-in supplier id. The three public
 * setters take the matching list type and open a FullScreenPopupDialog, passing mode codes 3, 4
 * and 5. The return button unregisters from AppInstance and finishes.
 */
package com.taltelor.supplysales.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.FullScreenPopupDialog;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.SupplierCeriObject;
import com.taltelor.supplysales.entity.SupplierEquipObject;
import com.taltelor.supplysales.entity.SupplierProductObject;
import com.taltelor.supplysales.task.GetSupplierCerisListTask;
import com.taltelor.supplysales.task.GetSupplierEquipListTask;
import com.taltelor.supplysales.task.GetSupplierProductListTask;
import com.at.ppm.mobile.R;

import java.util.ArrayList;

public class CompanyAct extends FragmentActivity {
	// 获取界面控件
	private ImageView company_iv_return;
	private RelativeLayout company_rl_info;
	private RelativeLayout company_rl_main;
	private RelativeLayout company_rl_qualify;
	private RelativeLayout company_rl_machine;
	
	// 对象声明
	private GetSupplierProductListTask getSupplierProductListTask;
	private GetSupplierCerisListTask getSupplierCerisListTask;
	private GetSupplierEquipListTask getSupplierEquipListTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_company);
		AppInstance.getInstance().addAct(this);
		// 获取界面控件
		company_iv_return = (ImageView) findViewById(R.id.company_iv_return);
		company_rl_info = (RelativeLayout) findViewById(R.id.company_rl_info);
		company_rl_main = (RelativeLayout) findViewById(R.id.company_rl_main);
		company_rl_qualify = (RelativeLayout) findViewById(R.id.company_rl_qualify);
		company_rl_machine = (RelativeLayout) findViewById(R.id.company_rl_machine);
		
		// The info row is hidden here, so its click case below fires only if something makes the
		// row visible again.
		company_rl_info.setVisibility(View.GONE);
		
		// 为界面控件设置事件监听器
		company_iv_return.setOnClickListener(new OnReturnClickListener());
		company_rl_info.setOnClickListener(new OnCompanyClickListener());
		company_rl_main.setOnClickListener(new OnCompanyClickListener());
		company_rl_qualify.setOnClickListener(new OnCompanyClickListener());
		company_rl_machine.setOnClickListener(new OnCompanyClickListener());
	}

	/**
	 * Reduces each product object to its name before building the dialog. An empty list gives a
	 * dialog with no entries.
	 */
	public void setProductList(ArrayList<SupplierProductObject> productList){
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < productList.size(); i++) {
			list.add(productList.get(i).getProductName());
		}
		System.out.println("111");
		new FullScreenPopupDialog(CompanyAct.this, "主要产品", "", 3, list).show();
	}
	
	/**
	 * Unlike products, qualification and equipment objects go to the dialog whole, unconverted.
	 */
	public void setCeriList(ArrayList<SupplierCeriObject> qualifyList){
		new FullScreenPopupDialog(CompanyAct.this, "生产资质", "", 4, qualifyList).show();
	}
	
	public void setEquipList(ArrayList<SupplierEquipObject> machineList){
		new FullScreenPopupDialog(CompanyAct.this, "设备产能", "", 5, machineList).show();
	}
	
	// 返回按钮单击事件监听器内部类
	private class OnReturnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			AppInstance.getInstance().removeAct();
			CompanyAct.this.finish();
		}
	}
	
	// 公司相关跳转、提示按钮单击事件监听器内部类
	private class OnCompanyClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.company_rl_info:
				// Opens a TipPopupDialog with message "4" and code 9.
				new TipPopupDialog(CompanyAct.this, "选择交期", "4", 9).show();
				break;
			case R.id.company_rl_main:
				// A new task object is created on every tap. Each task receives this activity and
				// the supplier id from the login object.
				getSupplierProductListTask = new GetSupplierProductListTask(
						CompanyAct.this, AppInstance.getInstance().getLoginObject().getSupplierId());
				getSupplierProductListTask.execute(100);
				break;
			case R.id.company_rl_qualify:
				getSupplierCerisListTask = new GetSupplierCerisListTask(
						CompanyAct.this, AppInstance.getInstance().getLoginObject().getSupplierId());
				getSupplierCerisListTask.execute(100);
				break;
			case R.id.company_rl_machine:
				getSupplierEquipListTask = new GetSupplierEquipListTask(
						CompanyAct.this, AppInstance.getInstance().getLoginObject().getSupplierId());
				getSupplierEquipListTask.execute(100);
				break;
			default:
				break;
			}
		}
	}
}
