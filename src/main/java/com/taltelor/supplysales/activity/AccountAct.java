/*
 * Shows the logged-in user's avatar, nickname and mobile number, and lets the user change each of
 * them. The avatar is downloaded from the login object's photo URL on a background thread and
 * handed to the UI thread through a Handler. Picking a new avatar goes through the system image
 * picker and onActivityResult, which turns the picked URI into a file path, rejects files over 2
 * MB and passes the path to updateAccount. updateAccount stores the new value in updateString and
 * starts UpdateAccountTask. getUpdateResult then reads updateString, so it depends on
 * updateAccount having run first for the same edit.
 */
package com.taltelor.supplysales.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.task.UpdateAccountTask;
import com.taltelor.supplysales.view.RoundImageView;
import com.at.ppm.mobile.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class AccountAct extends FragmentActivity {
	// 获取界面控件
	private ImageView account_iv_return;
	private RoundImageView account_iv_img;
	private RelativeLayout account_rl_img;
	private RelativeLayout account_rl_name;
	private RelativeLayout account_rl_tel;
	private TextView account_tv_name;
	private TextView account_tv_tel;

	// 对象声明
	private UpdateAccountTask updateAccountTask;
	private Bitmap bitmap;
	// 相册选择图片的请求码
	private final int IMAGE_CODE = 0;
	private String updateString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_account);
		// Registers this activity with AppInstance. The return button later calls removeAct before
		// finishing.
		AppInstance.getInstance().addAct(this);
		account_iv_return = (ImageView) findViewById(R.id.account_iv_return);
		account_iv_img = (RoundImageView) findViewById(R.id.account_iv_img);
		account_rl_img = (RelativeLayout) findViewById(R.id.account_rl_img);
		account_rl_name = (RelativeLayout) findViewById(R.id.account_rl_name);
		account_rl_tel = (RelativeLayout) findViewById(R.id.account_rl_tel);
		account_tv_name = (TextView) findViewById(R.id.account_tv_name);
		account_tv_tel = (TextView) findViewById(R.id.account_tv_tel);
		account_tv_name.setText(AppInstance.getInstance().getLoginObject().getNickName());
		account_tv_tel.setText(AppInstance.getInstance().getLoginObject().getMobile());
		
		/* 启动线程来执行下载任务  */  
		final Handler handler = new Handler() {      
		    public void handleMessage(Message msg) {      
		        switch (msg.what) {      
		           // 38183 is the message code the download thread sends once the bitmap field is
		           // assigned, so this reads the freshly decoded image.
		           case 38183:      
		        	   account_iv_img.setImageBitmap(bitmap);      
		               break;      
		           default:         
		        }         
		        super.handleMessage(msg);         
		    }         
		};
		Thread t = new Thread() {      
		    public void run() {      
		       try {      
		    	   // Any failure, such as a malformed URL, a network error or a stream that cannot
		    	   // be read, is only printed. The view then keeps whatever image the layout gave
		    	   // it.
		    	   URL url = new URL(AppInstance.getInstance().getLoginObject().getPhotoUrl());      
		           InputStream is = url.openStream();      
		           bitmap = BitmapFactory.decodeStream(is);      
		           handler.sendEmptyMessage(38183);      
		           is.close();      
		       } catch (Exception e) {      
		           e.printStackTrace();      
		       }      
		    }      
		};      
		t.start();    
		//获取界面控件并为其设置事件监听器
		account_iv_return.setOnClickListener(new OnReturnClickListener());
		account_rl_img.setOnClickListener(new OnAccountClickListener());
		account_rl_name.setOnClickListener(new OnAccountClickListener());
		account_rl_tel.setOnClickListener(new OnAccountClickListener());
	}

	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        ContentResolver resolver = getContentResolver();  
        // A non-OK result, such as the user backing out of the picker, is logged and otherwise
        // ignored.
        if (resultCode != RESULT_OK) {
            System.out.println("=============ActivityResult resultCode error==============");
        } else if (requestCode == IMAGE_CODE) {
            try {   
                Uri originalUri = data.getData(); // 获得图片的uri 
                @SuppressWarnings("unused")
				Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片
                // Asks MediaStore for the DATA column of the picked URI to get a file path. The
                // cursor must be moved to its first row before getString can read it.
                String[] proj = {MediaStore.Images.Media.DATA};
                @SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(originalUri, proj, null, null, null); 
                //获得用户选择的图片路径列的索引值
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);    
                //将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();  
                //最后根据索引值获取图片路径
                String path = cursor.getString(column_index);  
                File dF = new File(path);
                FileInputStream fis = new FileInputStream(dF);
                // available() reports the bytes left to read, and with nothing read yet that is
                // the file length. The limit is 2 × 1024 × 1024 = 2,097,152 bytes, so a 3 MB file
                // (3,145,728 bytes) only shows the toast and no upload starts.
                if(fis.available() > 2 * 1024 * 1024){
                	Toast.makeText(this, "头像图片大小必须小于2MB！", Toast.LENGTH_SHORT).show();
                }else {
                	updateAccount(path, 1);  
				}
                fis.close();
            } catch (FileNotFoundException e) {  
                e.printStackTrace();  
            } catch (IOException e) {
                e.printStackTrace();
			}
        }  
    }
	
	/**
	 * Decodes the image file at the given path. FileNotFoundException is an IOException, so a
	 * missing file returns null instead of throwing.
	 */
	public static Bitmap getLoacalBitmap(String url) {  
	     try {  
	          FileInputStream fis = new FileInputStream(url);  
	          Bitmap bitmap = BitmapFactory.decodeStream(fis);  // 把流转化为Bitmap图片  
	          fis.close();
	          return bitmap;
	     } catch (IOException e) {  
	          e.printStackTrace();  
	          return null;  
	     }  
	}  
    
	/**
	 * The index picks which constructor slot gets the value: 1 puts it right after the user id, 2
	 * in the next slot, 3 in the last. The index itself is also passed on. Any other index starts
	 * no task but still overwrites updateString.
	 */
	public void updateAccount(String string, int index){
		updateString = string;
		switch (index) {
		case 1:
			updateAccountTask = new UpdateAccountTask(AccountAct.this, AppInstance.getInstance().getLoginObject().getUserId(), string, null, null, index);
			updateAccountTask.execute(100);
			break;
		case 2:
			updateAccountTask = new UpdateAccountTask(AccountAct.this, AppInstance.getInstance().getLoginObject().getUserId(), null, string, null, index);
			updateAccountTask.execute(100);
			break;
		case 3:
			updateAccountTask = new UpdateAccountTask(AccountAct.this, AppInstance.getInstance().getLoginObject().getUserId(), null, null, string, index);
			updateAccountTask.execute(100);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Shows the result text in a TipPopupDialog, then applies updateString to the view matching
	 * the index. For index 1 the avatar is reloaded from the local file path that was uploaded.
	 */
	public void getUpdateResult(String string, int index){
		 new TipPopupDialog(AccountAct.this, "提交结果", string, 99).show();
		 switch (index) {
			case 1:
				account_iv_img.setImageBitmap(getLoacalBitmap(updateString));
				break;
			case 2:
				account_tv_name.setText(updateString);
				break;
			case 3:
				account_tv_tel.setText(updateString);
				break;
			default:
				break;
		}
	}
	
	// 返回按钮单击事件监听器内部类
	private class OnReturnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			AppInstance.getInstance().removeAct();
			AccountAct.this.finish();
		}
	}
	
	// 关于相关跳转、提示单击事件监听器内部类
	private class OnAccountClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Any image MIME type is accepted. The picker's answer comes back to onActivityResult
			// with request code IMAGE_CODE (0).
			case R.id.account_rl_img:
				//使用intent启动一个相册程序  
	            Intent innerIntent = new Intent(Intent.ACTION_PICK);   
	            innerIntent.setType("image/*"); 
	            startActivityForResult(innerIntent, IMAGE_CODE);  
				break;
			case R.id.account_rl_name:
				// Name and phone edits open a TipPopupDialog with codes 7 and 8 and an empty
				// initial message.
				new TipPopupDialog(AccountAct.this, "修改昵称", "", 7).show();
				break;
			case R.id.account_rl_tel:
				new TipPopupDialog(AccountAct.this, "修改联系方式", "", 8).show();
				break;
			default:
				break;
			}
		}
	}
}
