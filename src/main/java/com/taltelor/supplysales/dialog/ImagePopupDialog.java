/*
 * Shows one image, loaded by URL through Universal Image Loader, inside a DragImageView centred in
 * a full-screen relative layout. The constructor stores the URL and calls popupShowView. That
 * method builds the view, passes the screen size to the image view on layout, starts the
 * asynchronous load and sets the content view. Tapping the container or pressing back dismisses
 * the dialog.
 */
package com.taltelor.supplysales.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltelor.supplysales.common.ModalDialog;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.view.DragImageView;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description: Shows an image from a URL in a draggable view;
 * a click on the layout closes the dialog.
 */
public class ImagePopupDialog extends ModalDialog {

	private Context mContext;
	private LayoutInflater inflater;
    private RelativeLayout dialog_rl_dragimg;
    private DragImageView dialog_dragimg;
    private String imgUrl;


	public ImagePopupDialog(Context context, String imgUrl) {
		super(context);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = context;
		this.imgUrl = imgUrl;
		popupShowView();
	}

	public void popupShowView() {

		inflater = LayoutInflater.from(mContext);
        View mainView = inflater.inflate(R.layout.dialog_dragimg, null);
        dialog_rl_dragimg = (RelativeLayout) mainView.findViewById(R.id.dialog_rl_dragimg);
        // Clicks that reach the container dismiss the dialog.
        dialog_rl_dragimg.setOnClickListener(new OnLayoutClickListener());
		
		dialog_dragimg = new DragImageView(mContext);
        RelativeLayout.LayoutParams mLlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog_rl_dragimg.addView(dialog_dragimg, mLlp);
		dialog_dragimg.setScaleType(ImageView.ScaleType.FIT_START);
        // addRule changes the same params object already passed to addView, so centring applies at
        // the next layout pass.
        mLlp.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The width is multiplied before it is divided. A client width of 1080 gives 2160 / 3 =
		// 720.
		dialog_dragimg.setMinimumWidth(AppInstance.getInstance().getClientWidth() * 2/3);
        DisplayImageOptions options = setUpOption();

        // The context must be an Activity, or this cast throws ClassCastException.
        dialog_dragimg.setmActivity((Activity) mContext);
        
		ViewTreeObserver vto = dialog_dragimg.getViewTreeObserver();   
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
  
            int state_height = 0;  
            @Override
            public void onGlobalLayout() {           

                // The listener is never removed, so this block runs on each layout pass until the
                // visible frame's top is non-zero. If the top stays 0, the screen size is set
                // again on every pass.
                if(state_height == 0){
                    Rect frame = new Rect();
                    ImagePopupDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
                    state_height = frame.top;  
                    dialog_dragimg.setScreen_H(AppInstance.getInstance().getScreenHeight() );  
                    dialog_dragimg.setScreen_W(AppInstance.getInstance().getScreenWidth());  
                }
            }
        });  

        // The load runs asynchronously. The placeholder from setUpOption shows until the image
        // arrives, and results are cached in memory and on disk.
        ImageLoader.getInstance().displayImage(imgUrl, dialog_dragimg, options);  
        setContentView(dialog_rl_dragimg, new RelativeLayout.LayoutParams(AppInstance.getInstance().getClientWidth(), 
                AppInstance.getInstance().getScreenHeight()));       
	}
    
    //Press the back to hide Dialog
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and dismisses the dialog. Other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	// The set parameters ImageLoader, the preset picture before loading
    private DisplayImageOptions setUpOption() {
        // Builds the placeholder and cache settings, copies them into a second builder with
        // cloneFrom, and returns that copy.
        Drawable drawable =mContext.getResources().getDrawable(R.drawable.img_pd);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        DisplayImageOptions options2 =new DisplayImageOptions.Builder()
                .cloneFrom(options)
                .build();
		return options2;
    }
    
	private class OnLayoutClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}

	}
 


}
