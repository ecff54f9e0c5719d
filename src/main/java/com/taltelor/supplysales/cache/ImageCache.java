/*
 * Maps image names to file names and loads bitmaps from the network or from disk. Names are stored
 * with '/' turned into '_' and "png" turned into "bitmap", so "img/a.png" is saved as
 * "img_a.bitmap". Reading back applies the same mapping.
 */
package com.taltelor.supplysales.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.util.ImageUtil;
import com.at.ppm.mobile.R;

import java.io.File;
import java.io.IOException;

public class ImageCache
{
	private static final String TAG = "ImageCache";
	Context context;
	private File cacheDir;
	public ImageCache(Context context)
	{
		this.context = context;
		// Uses the configured cache folder when external storage is mounted, and otherwise the
		// app's internal cache directory.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(Config
					.GetImageCache());
		else
		{
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) cacheDir.mkdirs();
	}
	public void clear()
	{
		File[] files = cacheDir.listFiles();
		// listFiles returns null if the folder cannot be listed, so nothing is deleted. Only the
		// folder's direct entries are deleted.
		if (files == null) return;
		for (File f : files)
			f.delete();
	}
	public Bitmap getBitmapFronURL(String Url, String name) 
	{
		
		Bitmap bitmap ;
		// Reverses the stored form, so "img_a.png" is fetched from Url + "img/a.png".
		name=name.replace("_", "/");
		Log.e("下载文件","name:"+name);
		try {
			bitmap = ImageUtil.getBitmapFromUrl(Url+name);
			
		} catch (Exception e) {
			// On any failure the bundled logo is returned instead, so the result is not left
			// unset.
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.act_login_logo);
			e.printStackTrace();
		}
		return bitmap ;
	}
	public static void saveFile(Bitmap bm,String path,String fileName) throws IOException
	{
		fileName=fileName.replace("/", "_");
		fileName=fileName.replace("png", "bitmap");
		Log.e("保存文件","path:"+path);
		ImageUtil.saveFile(bm, path+fileName);
	}
	public static Bitmap getBitmap(String imageFilePath,String name)
	{
		// A null name returns null. A "jpg" in the name also maps to "bitmap".
		if(name==null)
			return null;
		name=name.replace("/", "_");
		name=name.replace("png", "bitmap");
		name=name.replace("jpg", "bitmap");
		return ImageUtil.getBitmap(imageFilePath+name);
	}
}
