/*
 * Static checks on the external storage: whether it is writable now, and its root path ready for
 * appending.
 */
package com.taltelor.supplysales.util;

import android.os.Environment;

/**
 * Storage helpers for the external storage (SD card).
 */
public class Util {

	/**
	 * True while the external storage is mounted for reading and writing.
	 */
	public static boolean isSdCardExist() {
		// Only the read-write mounted state counts; read-only mounted storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The external storage root, ending with a separator so that a subpath can be appended
	 * directly, e.g. "/sdcard/" + "at/supplysales/".
	 */
	public static String getSdCardDir() {
		// The File is turned into its path text by concatenation.
		return Environment.getExternalStorageDirectory() + "/";
	}
}
