/*
 * Delivers a bitmap for a filename to a listener by checking, in order, a process-wide
 * soft-reference memory map, the disk copy read through ImageCache from readPath, and finally a
 * background DownAsyncTask that fetches from imagepath, saves to readPath and fills the memory
 * map. The static task map is shared by every instance and keyed by filename, and it keeps a
 * second task from starting while one for the same name is still registered. A task unregisters
 * itself after calling back, and cancel stops and unregisters it.
 */
package com.taltelor.supplysales.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.taltelor.supplysales.cache.ImageCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaders {

	// 用map集合来管理加载任务,避免重复加载
	private static HashMap<String, DownAsyncTask> map = new HashMap<String, DownAsyncTask>();
	/**
	 * Synchronized because worker threads write it from doInBackground while callers read it; soft
	 * references let the VM reclaim bitmaps under memory pressure.
	 */
	private static Map<String, SoftReference<Bitmap>> imageCaches = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	ImageCache cache;

	Context context;
	/** 构造 **/
	public ImageLoaders(Context context) {
		this.context = context;
		cache = new ImageCache(context);
	}
	
	/**
	 * 该方法用来加载图片,传入路径(就是存放图片的地方)  文件名,  和监听器
	 * @param filename
	 * @param readPath
	 * @param imagepath
	 * @param mOnImageDownloads
	 */
	public void imageDownload(String filename,String readPath,String imagepath,
			OnImageDownloads mOnImageDownloads) {
		imageDownload(context, filename,readPath,imagepath,mOnImageDownloads);
	}

	/**
	 * 取消加载
	 * @param filename 要停止的任务
	 */
	public void cancel(String filename) {
		if (filename != null && map != null && map.get(filename) != null) {
			// After cancel(true) AsyncTask skips onPostExecute, so the listener is not called for
			// this name.
			map.get(filename).cancel(true);
			removeTaskFormMap(filename);
		}
	}

	public void imageDownload(Context context, String filename,
			String readPath, String imagepath,
			OnImageDownloads mOnImageDownloads) {
		SoftReference<Bitmap> currBitmap = imageCaches.get(filename);
		Bitmap softRefBitmap = null;
		if (currBitmap != null)
			softRefBitmap = currBitmap.get();
		// A memory hit needs both a stored reference and a bitmap that has not yet been reclaimed.
		if (currBitmap != null && softRefBitmap != null) {
			mOnImageDownloads.onDownloadSucc(softRefBitmap, filename);
		} else {
			Bitmap bitmap = ImageCache.getBitmap(readPath, filename);
			// The disk copy is used only when no memory entry was ever stored for this name;
			// otherwise, or on a disk miss, a download starts unless one is already registered.
			if (currBitmap == null && bitmap != null) {
				mOnImageDownloads.onDownloadSucc(bitmap, filename);

			} else {

				// A null filename never starts a task and gets no callback.
				if (filename != null && needCreateNewTask(filename)) {

					DownAsyncTask task = new DownAsyncTask(context, filename,
							readPath, imagepath, mOnImageDownloads);
					task.execute();
					map.put(filename, task);
				}

			}
		}
	}

	/**
	 * 根据传入的文件名去检查任务是否需要开启
	 * 
	 * @param filename
	 * @return true 需要 ; false 不需要
	 */
	private boolean needCreateNewTask(String filename) {
		boolean b = true;
		if (isTasksContains(filename)) {
			b = false;
		}
		return b;
	}

	/**
	 * 看下map集合是否已包含相对应文件名的任务 , 如果已经包含有就不重复进行了
	 * 
	 * @param filename
	 * @return
	 */
	private boolean isTasksContains(String filename) {
		boolean b = false;
		if (map != null && map.get(filename) != null) {
			b = true;
		}
		return b;
	}

	/**
	 * 每当完成一个任务时候就从map集合里删除
	 * 
	 * @param filename
	 */
	private void removeTaskFormMap(String filename) {
		if (filename != null && map != null && map.get(filename) != null) {
			map.remove(filename);
		}
	}

	private class DownAsyncTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Doubles as the key for the task map and the memory map, and is passed back to the
		 * listener.
		 */
		private String name;// 标示
		private OnImageDownloads mOnImageDownloads;
		private String readPath;
		private String imagepath;

		public DownAsyncTask(Context context, String filename,
				String readPath, String imagepath, OnImageDownloads mOnImageDownloads) {
			name = filename;
			this.mOnImageDownloads = mOnImageDownloads;
			this.readPath = readPath;
			this.imagepath = imagepath;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap data = null;
			// Any exception is printed and the bitmap fetched so far, possibly null, is still
			// returned and passed to the listener.
			try {
				if (name != null) {
					data = cache.getBitmapFronURL(imagepath, name);
					ImageCache.saveFile(data, readPath, name);
					imageCaches.put(name, new SoftReference<Bitmap>(data));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Removal sits inside this check, so a task created with a null listener stays
			// registered and blocks later tasks for its name.
			if (mOnImageDownloads != null) {
				mOnImageDownloads.onDownloadSucc(result, name);
				removeTaskFormMap(name);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 图片下载 接口
	 */
	public interface OnImageDownloads {

		public void onDownloadSucc(Bitmap bitmap, String name);
	}

}
