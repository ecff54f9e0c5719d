/*
 * Holds one upload part and settles its mime type once, at construction, so HttpUtil's multipart
 * post can write each part's Content-Type header straight from getMimeType.
 */
package com.dalranix.open.api.sdk;

import java.net.URLConnection;

/**
 * One file part of an upload: its file name, its bytes and its mime type, which is guessed from
 * the file name.
 */
public class FileItem {

	private String fileName;

	private byte[] content;

	private String mimeType;

	public FileItem(String fileName, byte[] content) {
		this.fileName = fileName;
		this.content = content;
		this.mimeType = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
		// A null file name, or a name whose extension the JDK does not know, falls back to the
		// generic binary type, so getMimeType never returns null.
		if (this.mimeType == null)
			this.mimeType = "application/octet-stream";
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() {
		return content;
	}

	public String getMimeType() {
		return mimeType;
	}
}
