/*
 * Shows one grab order's details, passed in through the launching Intent, and lets the user grab
 * or ignore it. onCreate reads the GrabDetailObject and isHistory extras, decides whether the
 * bottom button bar shows, wires the click listeners, then calls setGrabDetailObject.
 * setGrabDetailObject fills the fixed text views and calls setTrendViews, which builds the grouped
 * attribute table in code and, when thumbnails exist, calls setImageViews to add tappable
 * thumbnails. The grab and ignore buttons only open a TipPopupDialog with a numeric type. setTask
 * and setButtonResult are public so other classes can start the GetGrabResultTask for this order
 * and report its outcome.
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
import com.taltelor.supplysales.entity.GrabDetailObject;
import com.taltelor.supplysales.task.GetGrabResultTask;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class GrabDetailAct extends FragmentActivity {
	
	private TextView grabdetail_tv_name,grabdetail_tv_remain,grab_tv_name,grab_tv_count,grab_tv_remarks,grab_tv_outtime,grab_tv_paytype;
	private ImageView grabdetail_iv_return;
	private Button grab_btn_ignore,grab_btn_grab;
	private LinearLayout grab_ll_imgs,grab_ll_detail ;
	private RelativeLayout grab_rl_bottom;
	/**
	 * Only set from the launching Intent; every method below dereferences it, so the extra has to
	 * be present.
	 */
	private GrabDetailObject grabDetailObject;
	/**
	 * Holds the task most recently started by setTask; each call replaces it.
	 */
	private GetGrabResultTask getGrabResultTask ;
	/**
	 * Decides which status shows the bottom bar; it defaults to true when the object extra is
	 * present but this flag is not.
	 */
	private boolean isHistory ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_grabdetail);
		// Registers this activity app-wide; the return listener calls removeAct before finishing.
		AppInstance.getInstance().addAct(this);

		if(this.getIntent().getSerializableExtra("GrabDetailObject")!=null){
			grabDetailObject = (GrabDetailObject) this.getIntent().getSerializableExtra("GrabDetailObject");
			isHistory = this.getIntent().getBooleanExtra("isHistory", true);
		}

		System.out.println("Status = "+grabDetailObject.getStatus()+" StatusName = "+grabDetailObject.getStatusName());
		grabdetail_tv_name = (TextView) this.findViewById(R.id.grabdetail_tv_name);
		grabdetail_tv_remain = (TextView) this.findViewById(R.id.grabdetail_tv_remain);
		grab_tv_name = (TextView) this.findViewById(R.id.grab_tv_name);
		grab_tv_count = (TextView) this.findViewById(R.id.grab_tv_count);
		grab_tv_remarks = (TextView) this.findViewById(R.id.grab_tv_remarks);
		grab_tv_outtime = (TextView) this.findViewById(R.id.grab_tv_outtime);
		grab_tv_paytype = (TextView) this.findViewById(R.id.grab_tv_paytype);
		grab_btn_ignore = (Button) this.findViewById(R.id.grab_btn_ignore);
		grab_btn_grab = (Button) this.findViewById(R.id.grab_btn_grab);
		grabdetail_iv_return = (ImageView) this.findViewById(R.id.grabdetail_iv_return);
		grab_ll_imgs = (LinearLayout) this.findViewById(R.id.grab_ll_imgs);
		grab_ll_detail = (LinearLayout) this.findViewById(R.id.grab_ll_detail);
		grab_rl_bottom = (RelativeLayout) this.findViewById(R.id.grab_rl_bottom);
		// The bar starts hidden and is shown in just two cases: a non-history order with status 1,
		// or a history order with status 0; e.g. isHistory false with status 0 leaves it gone.
		grab_rl_bottom.setVisibility(View.GONE);
		if(!isHistory){
			if(grabDetailObject.getStatus()==1)
				grab_rl_bottom.setVisibility(View.VISIBLE);
		}
		else{
			if(grabDetailObject.getStatus()==0)
				grab_rl_bottom.setVisibility(View.VISIBLE);
		}
		// setGrabDetailObject also builds the dynamic views, so it must run after every
		// findViewById above.
		setListener();
		setGrabDetailObject();
	}
	
	
	private void setListener() {
		grabdetail_iv_return.setOnClickListener(new OnReturnClickListener()) ;
		grab_btn_ignore.setOnClickListener(new OnIgnoreClickListener());
		grab_btn_grab.setOnClickListener(new OnGrabClickListener());
	}
	
	/**
	 * Builds one block per group name inside a new vertical container appended to grab_ll_detail:
	 * a group label on the left and a column of attribute name/value rows on the right, with 30 px
	 * white spacers between blocks.
	 */
	private void setTrendViews() {
		LinearLayout grab_trend_ll = new LinearLayout(this);
		
		LinearLayout.LayoutParams mLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		grab_ll_detail.addView(grab_trend_ll, mLlp);
		grab_trend_ll.setOrientation(LinearLayout.VERTICAL);
		// Margins and weights here and below are set after addView; they still apply because the
		// view keeps this same LayoutParams object and reads it at the next layout pass.
		mLlp.leftMargin = 30;
		mLlp.rightMargin = 30;
		
		
		
		
		// Group order follows getGroupName(); getAttrMap() is only used to look up each group's
		// rows.
		for (int i = 0; i < grabDetailObject.getGroupName().size(); i++) {
			//white line
			View whiteLine = new View(this);
			LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30);
			grab_trend_ll.addView(whiteLine, mLlp1);
			whiteLine.setBackgroundResource(R.color.white);
			
			LinearLayout grab_llLayout =  new LinearLayout(this);
			LinearLayout.LayoutParams mLlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			grab_trend_ll.addView(grab_llLayout, mLlp2);
			grab_llLayout.setMinimumHeight(80);
			grab_llLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			
			TextView tView =  new TextView(this);
			LinearLayout.LayoutParams mLlp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			grab_llLayout.addView(tView, mLlp3);
			tView.setTextSize(20);
			// Both children of this row use MATCH_PARENT width, so LinearLayout shares width
			// inversely to weight: in a 1000 px row the remainder is 1000 - 2000 = -1000, the
			// label gets 1000 - 800 = 200 px and the attribute side 1000 - 200 = 800 px.
			mLlp3.weight = 4;
			tView.setGravity(Gravity.CENTER);
			tView.setTextColor(Color.BLACK);
			tView.setText(grabDetailObject.getGroupName().get(i));
			tView.setBackgroundResource(R.drawable.shape_detail_text);
			
			
			
			
			LinearLayout grab_lrLayout  = new LinearLayout(this);
			LinearLayout.LayoutParams mLlp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			grab_llLayout.addView(grab_lrLayout, mLlp4);
			grab_lrLayout.setOrientation(LinearLayout.HORIZONTAL);
			mLlp4.weight = 1;
			
			// Fixed 30 px white strips on both sides pad the attribute column horizontally.
			View whitesL = new View(this);
			LinearLayout.LayoutParams mLlp5 = new LinearLayout.LayoutParams(30, LinearLayout.LayoutParams.MATCH_PARENT);
			grab_lrLayout.addView(whitesL, mLlp5);
			whitesL.setBackgroundResource(R.color.white);
			
			
			
			LinearLayout grab_lLayout  = new LinearLayout(this);
			LinearLayout.LayoutParams mLlp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			grab_lrLayout.addView(grab_lLayout, mLlp6);
			grab_lLayout.setOrientation(LinearLayout.VERTICAL);
			
			View whitesR = new View(this);
			LinearLayout.LayoutParams mLlp7 = new LinearLayout.LayoutParams(30, LinearLayout.LayoutParams.MATCH_PARENT);
			grab_lrLayout.addView(whitesR, mLlp7);
			whitesR.setBackgroundResource(R.color.white);
			
			
			// Each group name is expected to map to its attribute list in getAttrMap(). The loop
			// reads the list's size directly.
			List<AttrObject> attrlist = grabDetailObject.getAttrMap().get(grabDetailObject.getGroupName().get(i));
			for (int t = 0; t < attrlist.size(); t++) {
				LinearLayout grab_lLinearLayout  = new LinearLayout(this);
				LinearLayout.LayoutParams mLlp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				grab_lLayout.addView(grab_lLinearLayout, mLlp8);
				grab_lLinearLayout.setMinimumHeight(80);
				grab_lLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				grab_lLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				mLlp8.weight = 1;
				
				TextView middleView =  new TextView(this);
				LinearLayout.LayoutParams mLlp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				grab_lLinearLayout.addView(middleView, mLlp9);
				// Same inverse split as the group row: the name at weight 3 and the value at
				// weight 1, both MATCH_PARENT, give the name a quarter of the row and the value
				// three quarters.
				mLlp9.weight = 3;
				middleView.setTextColor(Color.GRAY);
				middleView.setText(attrlist.get(t).getAttrName());
				middleView.setTextSize(15);
				
				TextView textView =  new TextView(this);
				LinearLayout.LayoutParams mLlp10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				grab_lLinearLayout.addView(textView, mLlp10);
				mLlp10.weight = 1;
				textView.setTextColor(Color.BLACK);
				textView.setText(attrlist.get(t).getAttrValue());
				textView.setTextSize(15);

				// A 1 px grey divider follows every attribute row, including the last one in a
				// group.
				View lineView =  new View(this);
				LinearLayout.LayoutParams mLlp11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				grab_lLayout.addView(lineView, mLlp11);
				lineView.setBackgroundResource(R.color.line_grey);
			}
		}
		//white line
		View whiteLine = new View(this);
		LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30);
		grab_trend_ll.addView(whiteLine, mLlp1);
		whiteLine.setBackgroundResource(R.color.white);
		
		// Thumbnails are only added when the string is non-null and non-empty; setImageViews
		// itself makes no such check.
		if (grabDetailObject.getImageThumbnail() != null && grabDetailObject.getImageThumbnail().length() > 0) {
			setImageViews();
        }
	}
	
	
	

	/**
	 * Adds one square thumbnail per ';'-separated entry of getImageThumbnail(). The same index
	 * into getImage() gives the full image shown on tap, so that string needs at least as many
	 * entries.
	 */
	private void setImageViews() {
		ImageView[] imageViews = new ImageView[grabDetailObject.getImageThumbnail().split(";").length];
		DisplayImageOptions options = setUpOption();
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = new ImageView(this);
			// Each side is a sixth of the client width, e.g. 1080 / 6 = 180 px; integer division
			// drops any remainder.
			LinearLayout.LayoutParams mRlp = new LinearLayout.LayoutParams(AppInstance.getInstance().getClientWidth() / 6, AppInstance.getInstance().getClientWidth() / 6);
			grab_ll_imgs.addView(imageViews[i],mRlp);
			mRlp.leftMargin = 10; 
			 imageViews[i].setOnClickListener(new OnImageClickListener(grabDetailObject.getImage().split(";")[i]));
             
			 // Universal Image Loader fetches the thumbnail asynchronously, using the placeholder
			 // and caching set in setUpOption.
			 ImageLoader.getInstance().displayImage(grabDetailObject.getImageThumbnail().split(";")[i], imageViews[i],options);
		}
	
	}
	
	
	/**
	 * Fills the static text views, then builds the dynamic table. Calling it again would append a
	 * second table, because setTrendViews and setImageViews only add views.
	 */
	public void setGrabDetailObject(){
		grabdetail_tv_name.setText(grabDetailObject.getRequesterName());
		// Status 0 shows the remaining day count; any other status shows the object's status name
		// instead.
		if(grabDetailObject.getStatus()==0){
			grabdetail_tv_remain.setText("剩余"+grabDetailObject.getRemainDays()+"天");
		}
		else
		{
			grabdetail_tv_remain.setText(grabDetailObject.getStatusName());
		}
		grab_tv_name.setText(grabDetailObject.getProductName());
		// Quantity, unit price and total go on one line, separated by three spaces, with no
		// rounding or number formatting.
		grab_tv_count.setText("数量："+grabDetailObject.getQuantity()+"   "+"单价："+grabDetailObject.getSalePrice()+"   "+"总价："+grabDetailObject.getSaleAmount());
		grab_tv_remarks.setText(grabDetailObject.getProductRemark());
		grab_tv_outtime.setText(grabDetailObject.getDeliveryTime());
		// Maps the settlement type to a label and falls back to the other-payment text for any
		// value except the two known ones; getSettlementType() must not be null, because equals is
		// called on it.
		String payment = "其他支付" ;
		if(grabDetailObject.getSettlementType().equals("onlinePayment"))
			payment = "在线支付" ;
		else if(grabDetailObject.getSettlementType().equals("accountPeriod"))
			payment = "帐期支付" ;
		
		grab_tv_paytype.setText(payment);
		setTrendViews();
	}
	
	
	private class OnGrabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only opens the confirmation dialog with type 2; nothing is sent from here.
			new TipPopupDialog(GrabDetailAct.this,"提示","确定抢单吗？", 2).show();
		}
		
	}
	

	private class OnIgnoreClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Type 3 tells the ignore confirmation apart from the grab one.
			new TipPopupDialog(GrabDetailAct.this, "提示", "确定忽略该抢单吗？", 3).show();
		}
		
	}
	
	/**
	 * "00" is the only code treated as success and is shown with dialog type 98; any other code,
	 * including an empty one, uses type 99. A null code throws.
	 */
	public void setButtonResult(String result,String code){
		if(code.equals("00"))
			new TipPopupDialog(GrabDetailAct.this, "提交结果", result, 98).show();
		else
			new TipPopupDialog(GrabDetailAct.this, "提交结果", result, 99).show();	
	}
	public void setTask(int index){
		// Uses the logged-in supplier's id, this order's id and the given index; getGrabOrderId()
		// must be a numeric string, or Long.parseLong throws NumberFormatException.
		getGrabResultTask = new GetGrabResultTask(GrabDetailAct.this,AppInstance.getInstance().getLoginObject().getSupplierId(),Long.parseLong(grabDetailObject.getGrabOrderId()),index) ;
		getGrabResultTask.execute(new Integer[] {100 }) ;
	}
	
	private class OnReturnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Undoes the addAct from onCreate before finishing.
			AppInstance.getInstance().removeAct();
			GrabDetailAct.this.finish() ;
		}
	}
	
	/**
	 * Each thumbnail gets its own listener, holding the full-image string chosen for its index.
	 */
	private class OnImageClickListener implements View.OnClickListener{
		
		String image;
        private OnImageClickListener(String image){
        	this.image = image;
        }
        
		@Override
		public void onClick(View v) {
				new ImagePopupDialog(GrabDetailAct.this, image).show();
		}
	}
	
	/**
	 * Builds the options in two steps: a base with the placeholder and memory and disk caching,
	 * then a copy made with cloneFrom that only adds 20 px rounded corners. Only the rounded
	 * options are returned.
	 */
	private DisplayImageOptions setUpOption(){
		Drawable drawable = getResources().getDrawable(R.drawable.img_pd);
		// 加载和显示图片的配置（加载中图片、内存缓存、磁盘缓存、圆角）
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(drawable)
        .cacheInMemory(true).cacheOnDisk(true).build();
        DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
        		.cloneFrom(options)
        		.displayer(new RoundedBitmapDisplayer(20)).build();
        return optionsRound;
	}
}
