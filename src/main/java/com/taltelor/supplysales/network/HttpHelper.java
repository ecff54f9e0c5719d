/*
 * Static helpers for HTTP: form-encoded POSTs in UTF-8 or GB2312, GETs, PUTs, raw-string POSTs,
 * DELETEs, opening a stream and downloading a file. Every request builds a new DefaultHttpClient
 * or HttpURLConnection, and only a 200 status yields the response body. The net* methods catch
 * every exception and return null; the two netPost variants first retry once and share the static
 * returnJosn and needPostAgain. The do* methods add an optional HRX_KEY header, pass failures to
 * the caller and return an empty string for a reply other than 200.
 */
package com.taltelor.supplysales.network;

import android.util.Log;

import com.taltelor.supplysales.config.AppInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

    /**
     * Charset that doPost uses for its body.
     */
    static final String HTTP_DEFAULT = "utf-8";

    /**
     * Shared static result. Each call clears it first, so a status other than 200 returns null.
     */
    static String returnJosn;
    /**
     * Guards the single retry in netPost and netPostGB2312: the failing call clears it, the retry
     * sees false and does not recurse, and it is set back to true afterwards. It is static, so
     * both methods and all threads share it.
     */
    static boolean needPostAgain = true;

    /**
     * 使用get方式访问网络获取数据
     */
    public static String netGet(String httpUrl) {
        HttpGet request = new HttpGet(httpUrl);
        HttpClient httpClient = new DefaultHttpClient();
        returnJosn = null;
        try {

            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                returnJosn = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return returnJosn;
    }

    /**
     * 使用POST方式用工具类<网络访问>时，传字串中的内容含有中文就会出现乱码，自己建含有pragma的request就不会<br/>
     * 因为有中文而乱码所以用本方法，失败时重试一次
     */
    public static String netPostGB2312(String httpUrl,
                                       List<NameValuePair> params) {
        HttpPost request = new HttpPost(httpUrl);
        HttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        returnJosn = null;
        try {
            // Form fields are percent-encoded in GB2312 rather than UTF-8; an unsupported charset
            // also ends up in the catch block.
            request.setEntity(new UrlEncodedFormEntity(params, "gb2312"));

            // 设置超时时间 3000毫秒
            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);

            // Only a 3000 ms connection timeout is set here; no socket read timeout is set.
            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                returnJosn = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Example: the first call throws, needPostAgain goes false and the retry runs once; if
            // that also throws it returns null without recursing, then the flag is restored and
            // the retry's result is returned.
            if (needPostAgain) {
                needPostAgain = false;
                returnJosn = netPostGB2312(httpUrl, params);
                needPostAgain = true;
                return returnJosn;
            }
            return returnJosn = null;
        }
        return returnJosn;
    }

    /**
     * 使用POST方式用工具类<网络访问>时，传字串中的内容含有中文就会出现乱码，自己建含有pragma的request就不会<br/>
     * 因为有中文而乱码所以用本方法，失败时重试一次
     */
    public static String netPost(String httpUrl, List<NameValuePair> params) {
        HttpPost request = new HttpPost(httpUrl);
        HttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        returnJosn = null;
        try {
            request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            // 设置超时时间 3000毫秒
            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);

            System.out.println("PUBLIC=====post=====" + request);
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                returnJosn = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (needPostAgain) {
                needPostAgain = false;
                returnJosn = netPost(httpUrl, params);
                needPostAgain = true;
                return returnJosn;
            }
            return returnJosn = null;
        }
        return returnJosn;
    }

    /**
     * 获取输入流
     */
    public static InputStream GetInputStream(String path) {
        // Returns null when the URL is malformed or the connection fails. Otherwise the caller
        // gets the open stream and must close it, since the connection is not disconnected here.
        java.io.InputStream is = null;
        URL url;
        try {
            url = new URL(path);
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            uc.connect();
            is = uc.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * GET请求，userKey不为空时附加到HRX_KEY请求头
     */
    public static String doGet(String url, String userKey) throws IOException {

        // sb starts empty, so a status other than 200 returns an empty string, while an
        // IOException from execute goes to the caller.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        //超时本地解决
        HttpParams httpParams = new BasicHttpParams();
        //设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
        // Both the connect timeout and the read timeout are 20000 ms, unlike the 3000 ms
        // connect-only timeout of the net* methods.
        HttpConnectionParams.setSoTimeout(httpParams, 20000);
        HttpGet httpRequest = new HttpGet(url);
        HttpClient httpclinet = new DefaultHttpClient(httpParams);
		/* 提交用户key */
        if (userKey != null) {
            httpRequest.addHeader("HRX_KEY", userKey);
        }
        HttpResponse httpResponse = httpclinet.execute(httpRequest);
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            sb = new StringBuilder();
            sb.append(EntityUtils.toString(httpResponse.getEntity()));
            Log.e("======", url + "==访问成功================" + sb);
        } else {
            Log.e("======", "访问失败======" + String.valueOf(httpResponse.getStatusLine().getStatusCode()));
        }
        return sb.toString();
    }

    /**
     * PUT请求，参数以表单形式提交，userKey不为空时附加到HRX_KEY请求头
     */
    public static String doPut(String url, Map<String, String> parms, String userKey) throws Exception {
        Log.e("======", "put 访问 地址是 " + url);
        HttpClient httpclinet = new DefaultHttpClient();
        HttpPut put = new HttpPut(url);
        StringBuilder sb = new StringBuilder();
        sb.append("");

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // A null map sends an empty form body; each map entry becomes one UTF-8 form field, in the
        // map's iteration order.
        if (parms != null) {
            Set<String> mapKey = parms.keySet();
            for (String key : mapKey) {
                pairs.add(new BasicNameValuePair(key, parms.get(key)));
            }
        }
		/* 提交用户key */
        if (userKey != null) {
            put.addHeader("HRX_KEY", userKey);
        }
        put.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
        HttpResponse httpResponse = httpclinet.execute(put);

        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            sb = new StringBuilder();
            sb.append(EntityUtils.toString(httpResponse.getEntity()));
            Log.e("======", url + "===访问成功================" + sb);
        } else {

            Log.e("======", "访问失败======" + String.valueOf(httpResponse.getStatusLine().getStatusCode()));
        }
        return sb.toString();
    }

    /**
     * 下载文件
     */
    public static File GetWebFile(String url, String name, int count) {
        // The target path comes from AppInstance.GetFileName with an empty first argument; an
        // existing file there is overwritten, because the stream opens with append set to false.
        File file = new File(AppInstance.GetFileName("", name));
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            FileOutputStream os = null;
            byte[] temp;
            int len, destPos = 0;
            int length = conn.getContentLength();
            // With no Content-Length (-1), the body is read to its end.
            if (length == -1)
                length = Integer.MAX_VALUE;
            try {
                temp = new byte[1024];
                os = new FileOutputStream(file, false);
                // Reads at most 1024 bytes per pass and never past length: with a Content-Length
                // of 2500, the reads are 1024, 1024 and 452 bytes. A read that returns 0 or -1
                // also ends the loop.
                while (destPos < length
                        && (len = is.read(temp, 0, Math.min(temp.length, length - destPos))) > 0) {
                    os.write(temp, 0, len);
                    destPos += len;
                }
            } finally {
                // The file, stream and connection are closed even when a read or write throws;
                // that IOException then makes the method return null, and the partly written file
                // stays on disk.
                if (os != null) {
                    os.flush();
                    os.close();
                }
                is.close();
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return file = null;
        }
        return file;
    }

    /**
     * Returns the body on a 200 reply and an empty string otherwise; any failure is thrown to the
     * caller.
     */
    public static String doPost(String url, String jsonString, String userKey) throws Exception {
        HttpClient httpclinet = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The body is sent as a raw UTF-8 string, with no content type.
        post.setEntity(new StringEntity(jsonString, HTTP_DEFAULT));
		/* 提交用户key */
        if (userKey != null) {
            post.addHeader("HRX_KEY", userKey);
        }
        HttpResponse httpResponse = httpclinet.execute(post);
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            sb = new StringBuilder();
            sb.append(EntityUtils.toString(httpResponse.getEntity()));
        }
        return sb.toString();
    }

    /**
     * Sends no body; only a 200 reply returns content, and anything else gives an empty string.
     */
    public static String doDelete(String url, String userKey) throws Exception {
        HttpClient httpclinet = new DefaultHttpClient();
        HttpDelete delete = new HttpDelete(url);
        if (userKey != null) {
            delete.addHeader("HRX_KEY", userKey);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        HttpResponse httpResponse = httpclinet.execute(delete);
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            sb = new StringBuilder();
            sb.append(EntityUtils.toString(httpResponse.getEntity()));
        }
        return sb.toString();
    }
}
