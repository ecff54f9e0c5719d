/*
 * Sends a body by POST and reads the reply as text, in one of two formats: url-encoded form
 * fields, or multipart with text fields first and file parts after. Both paths share open for
 * connection setup and readBody for the status check and reading. Once open has returned, they
 * disconnect in a finally block. Each call opens its own connection, so no state is shared.
 */
package com.dalranix.open.api.sdk.util;

import com.dalranix.open.api.sdk.FileItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs over HttpURLConnection and returns the response body as text in Const.CHARSET. A reply
 * other than 2xx throws IOException.
 */
public class HttpUtil {

    /**
     * Line break that multipart framing needs between headers, bodies and delimiters.
     */
    private static final String CRLF = "\r\n";

    /**
     * Form post (application/x-www-form-urlencoded) of params.
     */
    public static String doPost(String url, Map<String, String> params, int connectTimeout,
            int readTimeout) throws IOException {
        // Joins the pairs as key=value with '&' between them, in the map's iteration order.
        // URLEncoder turns a space into '+' and '&' into %26, so a="x y" and b="1&2" give
        // a=x+y&b=1%262. A null key or value makes URLEncoder throw NullPointerException.
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0)
                query.append('&');
            query.append(URLEncoder.encode(entry.getKey(), Const.CHARSET)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), Const.CHARSET));
        }
        HttpURLConnection conn = open(url, "application/x-www-form-urlencoded;charset=" + Const.CHARSET,
                connectTimeout, readTimeout);
        try {
            // Closing the stream here finishes the body before readBody asks for the response
            // code.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes(Const.CHARSET));
            }
            return readBody(conn);
        } finally {
            // Runs even when readBody throws on a status outside 2xx.
            conn.disconnect();
        }
    }

    /**
     * Multipart post (multipart/form-data) of params and the file parts, each under its map key.
     */
    public static String doPost(String url, Map<String, String> params, Map<String, FileItem> fileParams,
            int connectTimeout, int readTimeout) throws IOException {
        // Boundary from the current nanoTime in hex, so a nanoTime of 255 gives "----ff"; it must
        // not occur inside any part's bytes.
        String boundary = "----" + Long.toHexString(System.nanoTime());
        HttpURLConnection conn = open(url, "multipart/form-data;boundary=" + boundary,
                connectTimeout, readTimeout);
        try {
            try (OutputStream out = conn.getOutputStream()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF
                            + "Content-Type: text/plain;charset=" + Const.CHARSET + CRLF + CRLF
                            + entry.getValue() + CRLF);
                }
                for (Map.Entry<String, FileItem> entry : fileParams.entrySet()) {
                    FileItem item = entry.getValue();
                    write(out, "--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + item.getFileName() + "\"" + CRLF
                            + "Content-Type: " + item.getMimeType() + CRLF + CRLF);
                    // The file bytes go out raw, between the blank line after the headers and the
                    // trailing CRLF.
                    out.write(item.getContent());
                    write(out, CRLF);
                }
                // The closing delimiter with its trailing "--" marks that no parts follow; without
                // it the body is incomplete.
                write(out, "--" + boundary + "--" + CRLF);
            }
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url, String contentType, int connectTimeout,
            int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        // Without this, getOutputStream throws ProtocolException.
        conn.setDoOutput(true);
        // Both timeouts are in milliseconds; zero means wait without limit.
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(Const.CHARSET));
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if it has not been sent and blocks until the status
        // line arrives, bounded by readTimeout.
        int code = conn.getResponseCode();
        // Any status outside 200..299 throws; a 404 gives "HTTP 404 Not Found" when the server
        // sends that reason phrase, and a missing phrase shows as null. A 204 passes and yields an
        // empty body.
        if (code < 200 || code >= 300)
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Copies 4096 bytes at a time until read returns -1 and only then decodes the whole
            // buffer, so a multibyte character split across two reads still decodes right.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                body.write(buffer, 0, n);
            return body.toString(Const.CHARSET);
        }
    }
}
