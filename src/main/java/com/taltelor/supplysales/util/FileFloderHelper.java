/*
 * Static folder helpers: one makes a folder path with its parents, the other empties a folder tree
 * while keeping the top folder.
 */
package com.taltelor.supplysales.util;

import java.io.File;

/**
 * Folder helpers for the app's folders on the external storage.
 */
public class FileFloderHelper {

	/**
	 * Makes the folder, with its missing parents, if it does not exist yet.
	 */
	public static void CreateFloder(String path) {
		File floder = new File(path);
		// The result of mkdirs is ignored, so a failed create goes unnoticed here.
		if (!floder.exists())
			floder.mkdirs();
	}

	/**
	 * Empties the given folder: every file and subfolder in it is deleted, the folder itself
	 * stays. A missing folder or a plain file path does nothing.
	 */
	public static void DeleteFile(String path) {
		// listFiles gives null for a missing path or a plain file, hence the early return.
		File[] files = new File(path).listFiles();
		if (files == null)
			return;
		for (File f : files) {
			// A folder is emptied first because File.delete fails on a non-empty folder; e.g. for
			// a/b/c.png, c.png goes, then b.
			if (f.isDirectory())
				DeleteFile(f.getPath());
			f.delete();
		}
	}
}
