/*
 * Shows one offer request passed in as the Serializable extra "OfferDetailObject", and lets the
 * supplier enter a quote for it. onCreate finds the views and, when the request asks for a sample
 * and already has price details, fills and locks the sample fields. It then calls setListener and
 * setFrontViews, which runs setTrendViews, then setOfferViews, then setImageViews when thumbnails
 * exist. setOfferViews fills the textprices and textdays arrays, one entry per comma-separated
 * quantity; checkInput and getQuotePriceDetailVOList later split the same string again, so their
 * indices line up. The offer button validates the input and starts GetOfferResultTask with the
 * collected price details; setOfferResult shows a result dialog.
 */
package com.taltelor.supplysales.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.ImagePopupDialog;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.AttrObject;
import com.taltelor.supplysales.entity.OfferDetailObject;
import com.taltelor.supplysales.entity.QuotePriceDetailObject;
import com.taltelor.supplysales.task.GetOfferResultTask;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferDetailAct extends FragmentActivity {
	
	private TextView offerdetail_tv_name,offerdetail_tv_remain,
					offerdetail_tv_sampledate;
	
	private EditText offerdetail_tv_sampleprice;
	
	private TextView offer_tv_name,offer_tv_count,offer_tv_remarks,offer_tv_sample,offer_tv_location,
					offer_tv_package;
	private Button offer_btn_offer;
	
	private TextView offerdetail_tv_samplecount;
	/**
	 * One date cell per requested quantity, in the order of getRequestNnums split on commas;
	 * setOfferViews creates them, and checkInput and getQuotePriceDetailVOList read them back by
	 * the same index.
	 */
	private TextView[] textdays;
	/**
	 * One price input per requested quantity, using the same indices as textdays.
	 */
	private EditText[] textprices;
	
	private ImageView offerdetail_iv_return;
	
	private RelativeLayout offer_rl_bottom;
	
	private LinearLayout offer_ll_imgs,offer_ll_detail,offerdetail_ll_offer,offerdetail_ll_sample;
	
	/**
	 * Scratch reference reused by getQuotePriceDetailVOList; each entry is a new instance, so the
	 * list never holds the same object twice.
	 */
	private QuotePriceDetailVO quotePriceDetailVO;
	
	private GetOfferResultTask   getOfferResultTask;
	
	private OfferDetailObject offerDetailObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_offerdetail);
		AppInstance.getInstance().addAct(this);
		
		if(getIntent().getSerializableExtra("OfferDetailObject")!=null){
			offerDetailObject = (OfferDetailObject) getIntent().getSerializableExtra("OfferDetailObject");
		}
		offerdetail_tv_name = (TextView) findViewById(R.id.offerdetail_tv_name);
		offerdetail_tv_remain = (TextView) findViewById(R.id.offerdetail_tv_remain);
		
		offer_tv_name = (TextView) findViewById(R.id.offer_tv_name);
		offer_tv_count = (TextView) findViewById(R.id.offer_tv_count);
		offer_tv_remarks = (TextView) findViewById(R.id.offer_tv_remarks);
		offer_tv_sample = (TextView) findViewById(R.id.offer_tv_sample);
		offer_tv_location = (TextView) findViewById(R.id.offer_tv_location);
		offer_tv_package = (TextView) findViewById(R.id.offer_tv_package);
		//在售样 处各项信息
		offerdetail_tv_samplecount = (TextView) findViewById(R.id.offerdetail_tv_samplecount);
		offer_btn_offer = (Button) findViewById(R.id.offer_btn_offer);
		offerdetail_tv_sampleprice = (EditText) findViewById(R.id.offerdetail_tv_sampleprice);
		offerdetail_tv_sampledate = (TextView) findViewById(R.id.offerdetail_tv_sampledate);
		
		offerdetail_iv_return = (ImageView) findViewById(R.id.offerdetail_iv_return);
		offer_rl_bottom = (RelativeLayout) findViewById(R.id.offer_rl_bottom);
		
		offer_ll_imgs = (LinearLayout) findViewById(R.id.offer_ll_imgs);
		offer_ll_detail = (LinearLayout) findViewById(R.id.offer_ll_detail);
		offerdetail_ll_offer = (LinearLayout) findViewById(R.id.offerdetail_ll_offer);
		offerdetail_ll_sample = (LinearLayout) findViewById(R.id.offerdetail_ll_sample);
		
		// Any status other than 1 hides the bottom bar.
		if(offerDetailObject.getStatus()!=1){
			offer_rl_bottom.setVisibility(View.GONE);
		}
		
		// A non-blank proof means the request asks for a sample, and this same test gates the
		// sample row in setFrontViews, checkInput and getQuotePriceDetailVOList.
		if(offerDetailObject.getProof()!=null && offerDetailObject.getProof().trim().length()>0){
			if(offerDetailObject.getPriceDetailList()!=null && offerDetailObject.getPriceDetailList().size()>0){
				for(int i=0;i<offerDetailObject.getPriceDetailList().size();i++){
					// Only entries of type 1 describe the sample; if several exist, the last one's
					// price and delivery time stay in the fields.
					if(offerDetailObject.getPriceDetailList().get(i).getType()==1){
						offerdetail_tv_sampleprice.setText(offerDetailObject.getPriceDetailList().get(i).getSumPrice());
						offerdetail_tv_sampledate.setText(offerDetailObject.getPriceDetailList().get(i).getDeliveryTime());
					}
				}
				// Once price details exist, the sample fields are shown read-only, whether or not
				// a type 1 entry was found.
				offerdetail_tv_sampledate.setEnabled(false);
				offerdetail_tv_sampleprice.setEnabled(false);
			}else{
				// The placeholder text is what checkInput and OnOfferDateClickListener compare
				// against to tell that no date has been chosen yet.
				offerdetail_tv_sampledate.setText("请选择");
			}
		}
		// Listeners go on before the dynamic rows are built; the generated price and date cells
		// get their own listeners in setOfferViews.
		setListener();
		setFrontViews();
	}
	
	private void setFrontViews(){
		if(offerDetailObject.getProof()==null||offerDetailObject.getProof().trim().length()<=0){
			offerdetail_ll_sample.setVisibility(View.GONE);
		}else{
			// The sample count is fixed at 1, matching the request number that
			// getQuotePriceDetailVOList sends for the sample entry.
			offerdetail_tv_samplecount.setText("1");
		}
		
		offerdetail_tv_name.setText(offerDetailObject.getRequesterName());
		offerdetail_tv_remain.setVisibility(View.GONE);
		offer_tv_name.setText(offerDetailObject.getProductName());
		offer_tv_count.setText("数量："+offerDetailObject.getRequestNnums());
		offer_tv_remarks.setText(offerDetailObject.getProductRemark());
		offer_tv_sample.setText(offerDetailObject.getProof());
		offer_tv_location.setText(offerDetailObject.getDeliveryArea());
		offer_tv_package.setText(offerDetailObject.getPacking());
		
	   setTrendViews();
	}
	
	
	private void setListener(){
		offerdetail_iv_return.setOnClickListener(new OnReturnClickListener());
		offer_btn_offer.setOnClickListener(new OnOfferClickListener());
		offerdetail_tv_sampledate.setOnClickListener(new OnOfferDateClickListener());
		offerdetail_tv_sampleprice.setOnFocusChangeListener(new OnPriceFocusChangeListener());
	}

	
  //将属性名称及属性值做成趋势图样式
 	private void setTrendViews(){

 		// Builds one vertical container: for each attribute group, a 30 px white spacer, then a
 		// row with the group name on the left and that group's name/value pairs stacked on the
 		// right, and a closing spacer at the end.
 		LinearLayout grab_trend_ll = new LinearLayout(this);
 		
 		LinearLayout.LayoutParams  mLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
 				LinearLayout.LayoutParams.MATCH_PARENT);
 		offer_ll_detail.addView(grab_trend_ll,mLlp);
 		grab_trend_ll.setOrientation(LinearLayout.VERTICAL);
 		// The margins are set after addView, on the same params object the child now holds, so
 		// they still take effect at the first layout.
 		mLlp.leftMargin = 30;
 		mLlp.rightMargin = 30;
 	
 	    for(int i=0;i<offerDetailObject.getGroupName().size();i++){
 	 
 	    	View whiteLine = new View(this);
 	    	LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
 	 				30);
 	    	grab_trend_ll.addView(whiteLine,mLlp1);
 	    	whiteLine.setBackgroundResource(R.color.white);
 	    	
 	    	LinearLayout grab_llLayout = new LinearLayout(this);
 	    	LinearLayout.LayoutParams mLlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
 					LinearLayout.LayoutParams.WRAP_CONTENT);
 	    	grab_trend_ll.addView(grab_llLayout,mLlp2);
 	    	grab_llLayout.setMinimumHeight(80);
 	    	grab_llLayout.setOrientation(LinearLayout.HORIZONTAL);
 	        
 	        TextView tView = new TextView(this);
 	        LinearLayout.LayoutParams mLlp3 = new LinearLayout.LayoutParams(
 	        		LinearLayout.LayoutParams.MATCH_PARENT,
 	        		LinearLayout.LayoutParams.MATCH_PARENT);
 	        grab_llLayout.addView(tView,mLlp3);
 	    
 	        tView.setTextSize(20);
 	        // Both children of this row are MATCH_PARENT wide, so the negative leftover width is
 	        // split by weight. The weight-4 name cell ends up with about a fifth of the row and
 	        // the weight-1 block with four fifths.
 	        mLlp3.weight=4.0f;
 	        tView.setGravity(Gravity.CENTER);
 	        tView.setTextColor(Color.BLACK);
 	        tView.setText(offerDetailObject.getGroupName().get(i));
 	        tView.setBackgroundResource(R.drawable.shape_detail_text);
 	    
 	        LinearLayout grab_lrLayout = new LinearLayout(this);
 	        LinearLayout.LayoutParams mLlp4 = new LinearLayout.LayoutParams(
 	        		LinearLayout.LayoutParams.MATCH_PARENT,
 					LinearLayout.LayoutParams.WRAP_CONTENT);
 	        grab_llLayout.addView(grab_lrLayout,mLlp4);
 	        grab_lrLayout.setOrientation(LinearLayout.HORIZONTAL);
 	        mLlp4.weight = 1;
 	      
 	        // White 30 px strips on both sides pad the stacked attribute rows inside the
 	        // right-hand block.
 	        View whitesL = new View(this);
 	        LinearLayout.LayoutParams mLlp5 = new LinearLayout.LayoutParams(30,
 	        		LinearLayout.LayoutParams.MATCH_PARENT);
 	        grab_lrLayout.addView(whitesL,mLlp5);
 	        whitesL.setBackgroundResource(R.color.white);
 	    
 	        LinearLayout grab_lLayout  = new LinearLayout(this);
 	        LinearLayout.LayoutParams mLlp6 = new LinearLayout.LayoutParams(
 	        		LinearLayout.LayoutParams.MATCH_PARENT,
 					LinearLayout.LayoutParams.WRAP_CONTENT);
 	        grab_lrLayout.addView(grab_lLayout,mLlp6);
 	        grab_lLayout.setOrientation(LinearLayout.VERTICAL);
 	    
 	        View whitesR = new View(this);
 	        LinearLayout.LayoutParams mLlp7 = new LinearLayout.LayoutParams(30,
 	        		LinearLayout.LayoutParams.MATCH_PARENT);
 	        grab_lrLayout.addView(whitesR,mLlp7);
 	        whitesR.setBackgroundResource(R.color.white);
 	      
 	        //将每个分组中的属性名称与属性值结合，动态放在leftLayout中
 	        List<AttrObject> attrlist = offerDetailObject.getAttrMap().get(offerDetailObject.getGroupName().get(i));
 	        // The attribute list is looked up by group name, so every entry of getGroupName must
 	        // have a list in getAttrMap.
 	        for(int t=0;t<attrlist.size();t++){
 	        
 	        	LinearLayout grab_lLinearLayout = new LinearLayout(this);
 	        	LinearLayout.LayoutParams mLlp8 = new LinearLayout.LayoutParams(
 	        			LinearLayout.LayoutParams.MATCH_PARENT,
 	        			LinearLayout.LayoutParams.WRAP_CONTENT);
 	        	grab_lLayout.addView(grab_lLinearLayout,mLlp8);
 	        	grab_lLinearLayout.setMinimumHeight(80);
 	        	grab_lLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
 	        	grab_lLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
 	        	mLlp8.weight = 1;
 	        
 	        	TextView middleView = new TextView(this);
 	        	LinearLayout.LayoutParams mLlp9 = new LinearLayout.LayoutParams(
 	        			LinearLayout.LayoutParams.MATCH_PARENT,
 	        			LinearLayout.LayoutParams.WRAP_CONTENT);
 	        	grab_lLinearLayout.addView(middleView,mLlp9);
 	        	// With both cells MATCH_PARENT wide, weights 3 and 1 give the grey attribute name
 	        	// about a quarter of the row and the black value about three quarters.
 	        	mLlp9.weight = 3;
 	        	middleView.setTextColor(Color.GRAY);
 	        	middleView.setText(attrlist.get(t).getAttrName());
 	        	middleView.setTextSize(15);
 	        
 	        	TextView textView = new TextView(this);
 	        	LinearLayout.LayoutParams  mLlp10 = new LinearLayout.LayoutParams(
 	        			LinearLayout.LayoutParams.MATCH_PARENT,
 	        			LinearLayout.LayoutParams.WRAP_CONTENT);
 	        	grab_lLinearLayout.addView(textView,mLlp10);
 	        	mLlp10.weight = 1;
 	        	textView.setTextColor(Color.BLACK);
 	        	textView.setText(attrlist.get(t).getAttrValue());
 	        	textView.setTextSize(15);
 	        
 	        	// A 1 px grey divider follows each attribute row inside the stacked block.
 	        	View lineView = new View(this);
 	        	LinearLayout.LayoutParams mLlp11 = new LinearLayout.LayoutParams(
 	        			LinearLayout.LayoutParams.MATCH_PARENT,
 	        			1);
 	        	grab_lLayout.addView(lineView,mLlp11);
 	        	lineView.setBackgroundResource(R.color.line_grey);
 	        }	    
 	    }
 	    View whiteLine = new View(this);
 		LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
 				30);
 		grab_trend_ll.addView(whiteLine,mLlp1);
 		whiteLine.setBackgroundResource(R.color.white);
 		
 		setOfferViews();	
 	}

    private void setOfferViews(){
    	
       // Each comma-separated quantity becomes one row; for example, "100,500,1000" gives three
       // rows, each with a quantity label, a decimal price input and a date cell that starts as
       // the placeholder.
       String[] prices = offerDetailObject.getRequestNnums().split(",");
       
       textprices = new EditText[prices.length];
       textdays = new TextView[prices.length];
       
       for(int i=0;i<prices.length;i++){
    	   
    	   LinearLayout mainLayout = new LinearLayout(this);
    	   LinearLayout.LayoutParams mLlp = new LinearLayout.LayoutParams(
    			   LinearLayout.LayoutParams.MATCH_PARENT, 100);
    	   offerdetail_ll_offer.addView(mainLayout,mLlp);
    	   mainLayout.setOrientation(LinearLayout.HORIZONTAL);
    	   mainLayout.setGravity(Gravity.CENTER_VERTICAL);
    	   
    	   TextView tView = new TextView(this);
    	   LinearLayout.LayoutParams mLlp1 = new LinearLayout.LayoutParams(
    			   LinearLayout.LayoutParams.MATCH_PARENT,90);
    	   mainLayout.addView(tView,mLlp1);
    	   tView.setGravity(Gravity.CENTER_HORIZONTAL);
    	   mLlp1.weight = 1;
    	   tView.setText(prices[i]);
    	   tView.setTextColor(Color.BLACK);
    	   tView.setTextSize(14);
    	   
    	   View whiteLine = new View(this);
    	   LinearLayout.LayoutParams mLlp2 = new LinearLayout.LayoutParams(
    			   30,90);
    	   mainLayout.addView(whiteLine,mLlp2);
    	   whiteLine.setBackgroundResource(R.color.white);
    	   
    	   textprices[i] = new EditText(this);
    	   LinearLayout.LayoutParams mLlp3 = new LinearLayout.LayoutParams(
    			   LinearLayout.LayoutParams.MATCH_PARENT,91);
    	   mainLayout.addView(textprices[i],mLlp3);
    	   mLlp3.weight = 1;
    	   textprices[i].setGravity(Gravity.BOTTOM);
    	   textprices[i].setSingleLine();
    	   textprices[i].setTextSize(13);
    	   // Decimal number input limits typing to digits and a decimal point, so
    	   // OnPriceFocusChangeListener can parse the text as a double.
    	   textprices[i].setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    	   textprices[i].setOnFocusChangeListener(new OnPriceFocusChangeListener());
    	   
    	   View whiteLine1 = new View(this);
    	   LinearLayout.LayoutParams mLlp4 = new LinearLayout.LayoutParams(
    			   30,90);
    	   mainLayout.addView(whiteLine1, mLlp4);
    	   whiteLine1.setBackgroundResource(R.color.white);
    	   
    	   textdays[i] = new TextView(this);
    	   LinearLayout.LayoutParams  mLlp5 = new LinearLayout.LayoutParams(
    			   LinearLayout.LayoutParams.MATCH_PARENT, 90);
    	   mainLayout.addView(textdays[i],mLlp5);
    	   textdays[i].setGravity(Gravity.CENTER);
    	   mLlp5.weight = 1;
    	   textdays[i].setText("请选择");
    	   textdays[i].setTextColor(Color.BLACK);
    	   textdays[i].setTextSize(14);
    	   textdays[i].setBackgroundResource(R.drawable.clickeffect_logout);
    	   textdays[i].setOnClickListener(new OnOfferDateClickListener());
    	   
    	   
    	   // Row i reads price detail entry i. This relies on the list holding at least as many
    	   // entries as there are quantities, in the same order. Filled rows are locked so an
    	   // existing quote is only displayed.
    	   if(offerDetailObject.getPriceDetailList()!=null&&offerDetailObject.getPriceDetailList().size()>0){
    		   textprices[i].setText(offerDetailObject.getPriceDetailList().get(i).getSumPrice());
    		   textdays[i].setText(offerDetailObject.getPriceDetailList().get(i).getDeliveryTime());
    		   textprices[i].setEnabled(false);
    		   textprices[i].setFocusable(false);
    		   textdays[i].setEnabled(false);
    	   }
       }
       
	   // Thumbnails are added only when the thumbnail string is non-empty; otherwise offer_ll_imgs
	   // stays empty.
	   if(offerDetailObject.getImageThumbnail()!=null
			   &&offerDetailObject.getImageThumbnail().length()>0){
		   setImageViews();
	   }   
    }
    
    private void setImageViews(){
    	// The number of thumbnails comes from splitting on semicolons. getImage is split the same
    	// way and read by the same index, so each thumbnail opens its matching full image.
    	ImageView[] imageViews = new ImageView[offerDetailObject.getImageThumbnail().split(";").length];
    	
    	DisplayImageOptions options = setUpOption();
    	for(int i=0;i<imageViews.length;i++){
			imageViews[i] = new ImageView(this);
			// Each thumbnail is a square one sixth of the client width, for example 120 px on a
			// 720 px wide client, with a 10 px left margin.
			LinearLayout.LayoutParams  mRlp = new LinearLayout.LayoutParams(
					AppInstance.getInstance().getClientWidth()/6,
		        	AppInstance.getInstance().getClientWidth()/6);
			offer_ll_imgs.addView(imageViews[i],mRlp);
			mRlp.leftMargin = 10;
			imageViews[i].setOnClickListener(new OnImageClickListener(offerDetailObject.getImage().split(";")[i]));
			ImageLoader.getInstance().displayImage(offerDetailObject.getImageThumbnail().split(";")[i], imageViews[i],options);
		}
    }
    
    /**
     * A code of exactly "00" picks dialog type 98, and any other code picks 99; both show the same
     * title and the result text.
     */
    public void setOfferResult(String result,String code){
    	if(code.equals("00")){
    		new TipPopupDialog(this, "提交结果", result, 98).show();
    	}else{
    		new TipPopupDialog(this, "提交结果", result, 99).show();
    	}
    }
    
    private ArrayList<QuotePriceDetailVO> getQuotePriceDetailVOList(){
    	ArrayList<QuotePriceDetailVO> list = new ArrayList<QuotePriceDetailVO>();
    	
    	String[] prices = offerDetailObject.getRequestNnums().split(",");
    	
		for(int i=0;i<prices.length;i++){
			quotePriceDetailVO = new QuotePriceDetailVO();
			quotePriceDetailVO.setProductIds(offerDetailObject.getProductId()+"");
			// Quantities are parsed as integers, so a quantity part that is not a plain integer
			// throws NumberFormatException here. checkInput runs first, but it does not test this.
			quotePriceDetailVO.setRequestNum(Integer.parseInt(prices[i]));
			quotePriceDetailVO.setDeliveryTime(textdays[i].getText().toString().trim());
			quotePriceDetailVO.setSumPrice(textprices[i].getText().toString().trim());
			// Type 0 marks a per-quantity quote and type 1 the sample quote, the same split
			// onCreate uses when reading existing details.
			quotePriceDetailVO.setType(0);
			list.add(quotePriceDetailVO);
		}
		
		// The sample entry is appended after all quantity entries, always with a request number of
		// 1.
		if(offerDetailObject.getProof()!=null && offerDetailObject.getProof().trim().length()>0){
			quotePriceDetailVO = new QuotePriceDetailVO();
			quotePriceDetailVO.setRequestNum(1);
			quotePriceDetailVO.setProductIds(offerDetailObject.getProductId()+"");
			quotePriceDetailVO.setDeliveryTime(offerdetail_tv_sampledate.getText().toString().trim());
			quotePriceDetailVO.setSumPrice(offerdetail_tv_sampleprice.getEditableText().toString().trim());
			quotePriceDetailVO.setType(1);
			list.add(quotePriceDetailVO);
		}
	    return list;
    }
	
	private class OnReturnClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			OfferDetailAct.this.finish();
		}
		
	}
	
	private class OnOfferDateClickListener implements OnClickListener{
		TextView tView ;
		@Override
		public void onClick(View v) {
			// The same listener is shared by the sample date cell and every generated date cell,
			// so the clicked view is taken from the argument each time.
			tView = (TextView) v;
			// The dialog gets the current text as its starting value, or "1" while the placeholder
			// is still shown, and is handed the clicked view.
			String num = "1";
			if(!tView.getText().toString().trim().equals("请选择")){
				num = tView.getText().toString().trim();
			}
			new TipPopupDialog(OfferDetailAct.this, "选择交期", num, 9,tView).show();
		}
	}
	
	private class OnOfferClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if(checkInput()){
				// Only after validation does this build the supplier id from the login object, the
				// request id and the full price detail list, then start the task with 100 as its
				// argument.
				getOfferResultTask = new GetOfferResultTask(OfferDetailAct.this,
						AppInstance.getInstance().getLoginObject().getSupplierId(),
						offerDetailObject.getRequestId(), getQuotePriceDetailVOList());
				getOfferResultTask.execute(100);
			}else{
				Toast.makeText(OfferDetailAct.this, "请将所有空格填写完整！", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	private boolean checkInput(){
		boolean isCheck = true;
		
		String[] prices = offerDetailObject.getRequestNnums().split(",");
		for(int i=0;i<prices.length;i++){
			// A row fails if its price is blank, or its date is blank or still the placeholder.
			// The loop stops at the first failing row, since one failure is enough.
			if(textprices[i].getEditableText().toString().trim().length()==0
					|| textdays[i].getText().toString().trim().length()==0||textdays[i].getText().toString().trim().equals("请选择")){
				isCheck = false;
				break;
			}
		}
		
		// The sample fields are checked only when a sample is requested, which matches when
		// getQuotePriceDetailVOList adds the sample entry.
		if(offerDetailObject.getProof()!=null&&offerDetailObject.getProof().trim().length()>0){
			if(offerdetail_tv_sampleprice.getEditableText().toString().trim().length()==0
					||offerdetail_tv_sampledate.getText().toString().trim().length()==0||offerdetail_tv_sampledate.getText().toString().trim().equals("请选择")){
				isCheck = false;
			}
		}
		
		return isCheck;
	}
	
	private class OnPriceFocusChangeListener implements OnFocusChangeListener{
		private EditText edt;
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			edt = (EditText) v;
			// On losing focus, a non-blank price is parsed and formatted with four decimals, then
			// two trailing zeros are cut if present. So "12.5" becomes "12.5000" and then "12.50",
			// "3" becomes "3.00", and "0.5" becomes ".50" because the integer part is optional in
			// "#.0000". "1.23456" rounds to "1.2346" and keeps all four digits.
			DecimalFormat df=new DecimalFormat("#.0000");
			//失去焦点时格式化价格
			if(!hasFocus && edt.getEditableText().toString()!=null
					&&edt.getEditableText().toString().trim().length()>0){
				Double d = Double.parseDouble(edt.getEditableText().toString());
				edt.setText(df.format(d)+"");
				if(edt.getText().toString().endsWith("00")){
					String string = edt.getText().toString();
					edt.setText(string.subSequence(0, string.length()-2));
				}
			}
		}
		
	}
	
	private class OnImageClickListener implements OnClickListener{
		String image ;
		/**
		 * Holds the full-size image URL for one thumbnail, chosen by index in setImageViews.
		 */
		private OnImageClickListener(String image){
			this.image = image;
		}
			@Override
			public void onClick(View v) {
				new ImagePopupDialog(OfferDetailAct.this, image).show();
			}
			
	}
	
	private DisplayImageOptions setUpOption(){
		// Images show the img_pd drawable while loading and are cached in memory and on disk. The
		// options are then cloned to add a rounded-corner displayer with a 20 px radius.
		Drawable drawable = this.getResources().getDrawable(R.drawable.img_pd);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(drawable)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
		return new DisplayImageOptions.Builder()
    	.cloneFrom(options)
    	.displayer(new RoundedBitmapDisplayer(20))
    	.build();
	}
}
