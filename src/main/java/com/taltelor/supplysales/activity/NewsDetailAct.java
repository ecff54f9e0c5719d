/*
 * Shows one news item received as the serialized NewsDetailObject extra: its title, creation date,
 * description rendered from HTML, and any images. onCreate must look up the views before
 * setOrderDetailObject fills them. setTrendViews appends one ImageView per semicolon-separated
 * image URL. The return icon calls AppInstance.removeAct before finishing.
 */
package com.taltelor.supplysales.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.NewsDetailObject;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsDetailAct extends FragmentActivity {

	private NewsDetailObject newsDetailObject;
	private ImageView newsdetail_iv_return;
	private TextView newsdetail_tv_title;
	private TextView newsdetail_tv_date;
	private TextView newsdetail_tv_description;
	private LinearLayout newsdetail_ll_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_newsdetail);
		AppInstance.getInstance().addAct(this);
		// The field is assigned only when the extra is present.
		if (getIntent().getSerializableExtra("NewsDetailObject")!=null) {
			newsDetailObject=(NewsDetailObject) getIntent().getSerializableExtra("NewsDetailObject");
		}
		newsdetail_tv_title=(TextView) findViewById(R.id.newsdetail_tv_title);
		newsdetail_tv_date=(TextView)findViewById(R.id.newsdetail_tv_date);
		newsdetail_tv_description=(TextView) findViewById(R.id.newsdetail_tv_description);
		newsdetail_iv_return=(ImageView) findViewById(R.id.newsdetail_iv_return);
		newsdetail_ll_img=(LinearLayout) findViewById(R.id.newsdetail_ll_img);
		setListener();
		// Runs after the views are looked up, since it writes into them.
		setOrderDetailObject();
	}
    private void setListener() {
    	newsdetail_iv_return.setOnClickListener(new OnReturnClickListener());
	}

	private class OnReturnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The system back key does not pass through this listener, so removeAct runs only for
			// the return icon.
			AppInstance.getInstance().removeAct();
			finish();
		}
		
	}
	// 资讯图片，多张以分号分隔，逐张加入图片区
    private void setTrendViews(){
		// A null or blank image string adds no views.
		if (newsDetailObject.getImage() != null && newsDetailObject.getImage().trim().length() > 0) {
			// split drops trailing empty parts, so "a.jpg;b.jpg;" yields two entries and two
			// ImageViews.
			for (String image : newsDetailObject.getImage().split(";")) {
				ImageView imageView = new ImageView(this);
				// Keeps the image's aspect ratio while the width fills the layout and the height
				// wraps.
				imageView.setAdjustViewBounds(true);
				newsdetail_ll_img.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Loading is asynchronous; the view is added first and filled when the image
				// arrives.
				ImageLoader.getInstance().displayImage(image, imageView);
			}
		}
    }
	
	public void setOrderDetailObject() {
		newsdetail_tv_title.setText(newsDetailObject.getTitle());
		newsdetail_tv_date.setText(newsDetailObject.getCreateGmt());
		// The description is HTML and is rendered to styled text.
		newsdetail_tv_description.setText(Html.fromHtml(newsDetailObject.getDescription()));
		setTrendViews();
	}
}
