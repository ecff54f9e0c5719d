/*
 * Helpers that read a file's name, its extension and its full byte content; a null or missing file
 * yields empty strings from the name helpers.
 */
package com.dalranix.open.api.sdk.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Takes everything after the first dot of the name, so "a.tar.gz" gives "tar.gz", "readme"
     * gives "" and ".bashrc" gives "bashrc".
     */
    public static String getFileExtention(final File file) throws IOException {
        String name = getBaseName(file);
        String result;
        if (StringUtil.isEmpty(name)) {
            result = "";
        }
        else {
            int index = name.indexOf(".");
            result = index == -1 ? "" : name.substring(index + 1);
        }
        return result;
    }

    public static String getBaseName(final File file) throws IOException {
        String baseName;
        if (file != null && file.exists()) {
            baseName = file.getName();
        }
        else {
            baseName = "";
        }
        return baseName;
    }

    /**
     * Copies the file one byte at a time into memory, so the whole file must fit in a byte array;
     * a null file throws NullPointerException and a missing one FileNotFoundException.
     */
    public static byte[] getContent(final File file) throws IOException {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(out, 4096);

            while (true) {
                int ch = in.read();
                if (ch == -1) {
                    break;
                }

                bos.write(ch);
            }

            // push buffered bytes into the byte array before reading it
            bos.flush();
            return out.toByteArray();
        }
        finally {

            if (bos != null) {
                bos.close();
            }
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }

        }
    }
}
