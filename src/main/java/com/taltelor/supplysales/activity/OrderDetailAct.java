/*
 * Shows one order passed in as a serialized Intent extra, filling fixed text views and then
 * building the grouped attribute table and thumbnail row in code. onCreate binds the views and
 * shows the bottom bar only when the order status is 6. It then wires the listeners and calls
 * setOrderDetailObject, which fills the header text, maps the payment terms to a label and calls
 * setTrendViews; that method calls setImageViews when thumbnails exist. The ship button only opens
 * a confirmation dialog; setTask starts a GetShipResultTask for this order, and setButtonResult
 * shows its outcome. The activity registers with AppInstance on create, and the return button
 * calls removeAct before finishing.
 */
package com.taltelor.supplysales.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.ImagePopupDialog;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.AttrObject;
import com.taltelor.supplysales.entity.OrderDetailObject;
import com.taltelor.supplysales.task.GetShipResultTask;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class OrderDetailAct extends FragmentActivity
{
	/**
	 * The order on screen, taken from the "OrderDetailObject" extra; every later method reads it
	 * directly, so whoever launches this activity must supply that extra.
	 */
	private OrderDetailObject orderDetailObject;
	// Views
	private TextView orderdetail_tv_name, orderdetail_tv_remain, order_tv_name, order_tv_count,
			order_tv_remarks, order_tv_outtime, order_tv_paytype;
	private Button order_btn_order;
	private ImageView orderdetail_iv_return;
	private LinearLayout order_ll_imgs, order_ll_detail;
	private RelativeLayout order_rl_bottom;
	/**
	 * Holds the ship request started by setTask; each call replaces it with a new task.
	 */
	private GetShipResultTask getShipResultTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_orderdetail);
		//添加Activity到堆栈
        AppInstance.getInstance().addAct(this);
		if (getIntent().getSerializableExtra("OrderDetailObject") != null)
		{
			orderDetailObject = (OrderDetailObject) getIntent().getSerializableExtra(
					"OrderDetailObject");
		}
		orderdetail_tv_name = (TextView) findViewById(R.id.orderdetail_tv_name);
		orderdetail_tv_remain = (TextView) findViewById(R.id.orderdetail_tv_remain);
		order_tv_name = (TextView) findViewById(R.id.order_tv_name);
		order_tv_count = (TextView) findViewById(R.id.order_tv_count);
		order_tv_remarks = (TextView) findViewById(R.id.order_tv_remarks);
		order_tv_outtime = (TextView) findViewById(R.id.order_tv_outtime);
		order_tv_paytype = (TextView) findViewById(R.id.order_tv_paytype);
		order_btn_order = (Button) findViewById(R.id.order_btn_order);
		orderdetail_iv_return = (ImageView) findViewById(R.id.orderdetail_iv_return);
		order_ll_imgs = (LinearLayout) findViewById(R.id.order_ll_imgs);
		order_ll_detail = (LinearLayout) findViewById(R.id.order_ll_detail);
		order_rl_bottom = (RelativeLayout) findViewById(R.id.order_rl_bottom);
		// The bottom bar holding the ship button starts hidden, and only an order status of
		// exactly 6 makes it visible.
		order_rl_bottom.setVisibility(View.GONE);
		if (orderDetailObject.getOrderStatus() == 6)
		{
			order_rl_bottom.setVisibility(View.VISIBLE);
		}

		setListener();
		// Must run after every findViewById above, because it writes into all of those views and
		// adds children to order_ll_detail and order_ll_imgs.
		setOrderDetailObject();
	}

	// 设置监听
	private void setListener()
	{
		orderdetail_iv_return.setOnClickListener(new OnReturnClickListener());
		order_btn_order.setOnClickListener(new OnOrderClickListener());
	}

	/*
	 * 设置订单详情组
	 */
	private void setTrendViews()
	{
		// 第一层布局控件
		LinearLayout order_trend_ll = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams mLlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		order_ll_detail.addView(order_trend_ll, mLlp);
		order_trend_ll.setOrientation(LinearLayout.VERTICAL);
		// 设置第一层布局边距
		mLlp.leftMargin = 30;
		mLlp.rightMargin = 30;

		/**
		 * 每个group一行：左侧为小组标题，右侧为横向布局（左右竖线，中间竖向布局），
		 * 在竖向布局中填入该小组的每条属性。
		 */
		for (int i = 0; i < orderDetailObject.getGroupName().size(); i++)
		{
			// 分隔组
			View whiteLine = new View(this);
			// Each group starts with a 30-pixel white spacer; the spacer added after the loop
			// closes off the last group.
			android.widget.LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 30);
			order_trend_ll.addView(whiteLine, mLlp1);
			whiteLine.setBackgroundResource(R.color.white);

			// 小组
			LinearLayout order_llLayout = new LinearLayout(this);
			android.widget.LinearLayout.LayoutParams mLlp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			order_trend_ll.addView(order_llLayout, mLlp2);
			// Each group row is at least 80 pixels tall, even when the group has few attributes.
			order_llLayout.setMinimumHeight(80);
			order_llLayout.setOrientation(LinearLayout.HORIZONTAL);
			// 小组标题
			TextView tView = new TextView(this);
			android.widget.LinearLayout.LayoutParams mLlp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			order_llLayout.addView(tView, mLlp3);
			tView.setTextSize(20);
			// The title (weight 4) and the detail block (weight 1) split the row's width by
			// weight.
			mLlp3.weight = 4;
			tView.setGravity(Gravity.CENTER);
			tView.setTextColor(Color.BLACK);
			tView.setText(orderDetailObject.getGroupName().get(i));
			tView.setBackgroundResource(R.drawable.shape_detail_text);

			// 小组详情左右布局
			LinearLayout order_lrLayout = new LinearLayout(this);
			android.widget.LinearLayout.LayoutParams mLlp4 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			order_llLayout.addView(order_lrLayout, mLlp4);
			order_lrLayout.setOrientation(LinearLayout.HORIZONTAL);
			mLlp4.weight = 1;
			// 小组详情左侧竖线
			View whitesL = new View(this);
			// Two 30-pixel white strips, one on each side, frame the attribute column.
			android.widget.LinearLayout.LayoutParams mLlp5 = new LinearLayout.LayoutParams(30,
					LinearLayout.LayoutParams.MATCH_PARENT);
			order_lrLayout.addView(whitesL, mLlp5);
			whitesL.setBackgroundResource(R.color.white);
			// 小组详情内容布局
			LinearLayout order_lLayout = new LinearLayout(this);
			android.widget.LinearLayout.LayoutParams mLlp6 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			order_lrLayout.addView(order_lLayout, mLlp6);
			order_lLayout.setOrientation(LinearLayout.VERTICAL);
			// 小组详情右侧竖线
			View whitesR = new View(this);
			android.widget.LinearLayout.LayoutParams mLlp7 = new LinearLayout.LayoutParams(30,
					LinearLayout.LayoutParams.MATCH_PARENT);
			order_lrLayout.addView(whitesR, mLlp7);
			whitesR.setBackgroundResource(R.color.white);
			// 小组内容列表
			List<AttrObject> attrlist = orderDetailObject.getAttrMap().get(
					orderDetailObject.getGroupName().get(i));
			for (int t = 0; t < attrlist.size(); t++)
			{
				LinearLayout order_lLinearLayout = new LinearLayout(this);
				// Builds one row per attribute: a grey name with weight 3 beside a black value
				// with weight 1.
				android.widget.LinearLayout.LayoutParams mLlp8 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				order_lLayout.addView(order_lLinearLayout, mLlp8);
				order_lLinearLayout.setMinimumHeight(80);
				order_lLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				order_lLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				mLlp8.weight = 1;

				TextView middleView = new TextView(this);
				android.widget.LinearLayout.LayoutParams mLlp9 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				order_lLinearLayout.addView(middleView, mLlp9);
				mLlp9.weight = 3;
				middleView.setTextColor(Color.GRAY);
				middleView.setText(attrlist.get(t).getAttrName());
				middleView.setTextSize(15);
				TextView textView = new TextView(this);
				android.widget.LinearLayout.LayoutParams mLlp10 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				order_lLinearLayout.addView(textView, mLlp10);
				mLlp10.weight = 1;
				textView.setTextColor(Color.BLACK);
				textView.setText(attrlist.get(t).getAttrValue());
				textView.setTextSize(15);
				// 详情分隔
				View lineView = new View(this);
				android.widget.LinearLayout.LayoutParams mLlp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				order_lLayout.addView(lineView, mLlp11);
				lineView.setBackgroundResource(R.color.line_grey);
			}
		}// 遍历循环完毕

		View whiteLine = new View(this);
		android.widget.LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 30);
		order_trend_ll.addView(whiteLine, mLlp1);
		whiteLine.setBackgroundResource(R.color.white);
		// Image views are built only when the thumbnail string is non-null and non-empty.
		if (orderDetailObject.getImageThumbnail() != null
				&& orderDetailObject.getImageThumbnail().length() > 0)
		{
			setImageViews();
		}
	}

	/**
	 * 设置订单上图片查看Views
	 */
	private void setImageViews()
	{
		// The number of thumbnails is the number of ';'-separated parts, so "a.jpg;b.jpg" gives
		// two views. Index i also selects from getImage().split(";"), so the full-size list must
		// line up with the thumbnails in the same order.
		ImageView[] imageViews = new ImageView[orderDetailObject.getImageThumbnail().split(";").length];
		DisplayImageOptions options = setUpOption();
		for (int i = 0; i < imageViews.length; i++)
		{
			imageViews[i] = new ImageView(this);
            // Each thumbnail is a square one sixth of the client width, so a width of 720 gives
            // 120 by 120.
            LinearLayout.LayoutParams mRlp = new LinearLayout.LayoutParams(
                    AppInstance.getInstance().getClientWidth() / 6, AppInstance.getInstance().getClientWidth() / 6);
            order_ll_imgs.addView(imageViews[i], mRlp);
            mRlp.leftMargin = 10;
			// Tapping a thumbnail opens the full-size image at the same position, while the view
			// itself loads only the thumbnail URL.
			imageViews[i].setOnClickListener(new OnImageClickListener(orderDetailObject
					.getImage().split(";")[i]));
			ImageLoader.getInstance().displayImage(
					orderDetailObject.getImageThumbnail().split(";")[i], imageViews[i], options);
		}
	}

	public void setOrderDetailObject()
	{
		orderdetail_tv_name.setText(orderDetailObject.getRequesterName());
		orderdetail_tv_remain.setText(orderDetailObject.getStatusName());
		order_tv_name.setText(orderDetailObject.getProductName());
		// Quantity, unit price and total are joined on one line, each separated by three spaces.
		order_tv_count.setText("数量：" + orderDetailObject.getQuantity() + "   单价："
				+ orderDetailObject.getSalePrice() + "   总价：" + orderDetailObject.getSaleAmount());
		order_tv_remarks.setText(orderDetailObject.getRemarks());
		order_tv_outtime.setText(orderDetailObject.getDeliveryTime());
		// This label is kept for any payment terms other than the two codes checked below.
		String payment = "其他支付";
		if (orderDetailObject.getPaymentTerms().equals("onlinePayment"))
		{
			payment = "在线支付";
		}
		else if (orderDetailObject.getPaymentTerms().equals("accountPeriod"))
		{
			payment = "帐期支付";
		}
		order_tv_paytype.setText(payment);

		setTrendViews();
	}

	/**
	 * 设置点击按钮之后的结果
	 * 
	 * @param result
	 *            : 结果信息
	 * @param code
	 *            "00" 结果是成功
	 */
	public void setButtonResult(String result, String code)
	{
		// Per the method's doc, "00" means success; both branches show the result text and differ
		// only in the dialog type passed.
		if (code.equals("00"))
		{
			new TipPopupDialog(this, "提交结果", result, 98).show();
		}
		else
		{
			new TipPopupDialog(this, "提交结果", result, 99).show();
		}
	}

	public void setTask(int index)
	{
		// The order id string is parsed to a long, so a non-numeric id throws
		// NumberFormatException; index is passed on unchanged.
		getShipResultTask = new GetShipResultTask(this, Long.parseLong(orderDetailObject
				.getOrderId()), index);
		getShipResultTask.execute(100);
	}

	private class OnReturnClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
            // Calls removeAct to match the addAct call in onCreate, then finishes the activity.
            AppInstance.getInstance().removeAct();
			OrderDetailAct.this.finish();
		}

	}

	private class OnImageClickListener implements View.OnClickListener
	{

		/**
		 * The full-size image URL is captured when the listener is built, one listener per
		 * thumbnail.
		 */
		String image;

		private OnImageClickListener(String image)
		{
			super();
			this.image = image;
		}

		@Override
		public void onClick(View v)
		{
			new ImagePopupDialog(OrderDetailAct.this, image).show();
		}
	}

	private class OnOrderClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Shipping is not started here; the click only opens a confirmation dialog of type 4.
			new TipPopupDialog(OrderDetailAct.this, "提示", "确定发货吗？", 4).show();
		}

	}

	/**
	 * First builds the base options: the img_pd drawable as the loading placeholder, plus memory
	 * and disk caching. It then clones those settings and adds a rounded displayer with radius 20.
	 */
	private DisplayImageOptions setUpOption()
	{

		Drawable drawable = this.getResources().getDrawable(R.drawable.img_pd);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawable).cacheInMemory(true).cacheOnDisk(true).build();
		return new DisplayImageOptions.Builder().cloneFrom(options)
				.displayer(new RoundedBitmapDisplayer(20)).build();
	}
}
