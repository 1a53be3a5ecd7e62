/*
 * A single shared instance runs blocking HTTP GET requests with OkHttp, using a new client with
 * 120-second connect and read timeouts for each call. Because execute() blocks, callers belong off
 * the main thread. Any failure is logged under the package name and a fallback value is returned.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.util.Log;

import com.cyradex.liberte.activity.interfaces.IHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class HelperHttp extends IHelper {

    private static HelperHttp instance = new HelperHttp();
    private HelperHttp(){}
    public static HelperHttp manager(){
        return instance;
    }

    /**
     * In seconds, for both connect and read.
     */
    private final int timeOut = 120;

    @Override
    protected void init(Activity context) {
        this.context = context;
    }

    /**
     * Returns the whole body as text, or "" on any failure, so an empty body and an error look the
     * same.
     */
    public String get(String url) {
        String content = "";
        OkHttpClient mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(timeOut, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(timeOut, TimeUnit.SECONDS);
        Request request = new Request.Builder().url(url).build();
        try {
            Response mHttpResponse = mHttpClient.newCall(request).execute();
            content = mHttpResponse.body().string();
        } catch (Exception e) {
            Log.e(context.getPackageName(), e.getMessage());
        }
        return content;
    }

    /**
     * Returns the body as an open stream, or null on failure; the caller owns the stream and must
     * close it.
     */
    public InputStream getInputStream(String url)
    {
        InputStream content = null;
        OkHttpClient mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(timeOut, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(timeOut, TimeUnit.SECONDS);
        Request request = new Request.Builder().url(url).build();
        try {
            Response mHttpResponse = mHttpClient.newCall(request).execute();
            content = mHttpResponse.body().byteStream();
        } catch (Exception e) {
            Log.e(context.getPackageName(), String.valueOf(e.getMessage()));
        }
        return content;
    }

    protected static String post(String url, int valPage) {
        return "";
    }
}
