/*
 * Static helpers for a bitmap cache: decode from a file, download and decode from a URL, and write
 * a bitmap as PNG. A cached image would be downloaded once, saved to a path, then read from there.
 */
package com.taltelor.supplysales.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads, downloads and saves bitmaps for the image cache.
 */
public class ImageUtil {

	/**
	 * Decodes the image file at the path; null when it is missing or not an image.
	 */
	public static Bitmap getBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Downloads and decodes the image at the URL; null when the data is not an image.
	 */
	public static Bitmap getBitmapFromUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Each limit is 10000 ms, one for connecting and one for each read; going over throws
		// SocketTimeoutException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// For an HTTP error status, getInputStream throws an IOException instead of returning
			// the error body.
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The inner finally closes the stream before the outer one drops the connection,
				// even when decoding throws.
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Writes the bitmap to the path as PNG, replacing any file there.
	 */
	public static void saveFile(Bitmap bm, String path) throws IOException {
		// Creates or truncates the file; its folder must already exist, or FileNotFoundException
		// is thrown.
		FileOutputStream out = new FileOutputStream(path);
		try {
			// PNG is lossless, so the quality of 100 is ignored.
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
