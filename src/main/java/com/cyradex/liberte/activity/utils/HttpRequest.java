/*
 * Performs blocking HTTP GETs with OkHttp for the activity given to init, which must run first
 * because both calls read it. get sends an APP-TOKEN header taken from a string resource and
 * returns the body text, or an empty string on failure. getInputStream sends no header and returns
 * the open body stream, or null on failure. Each call builds its own client with 120-second
 * connect and read timeouts.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.util.Log;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class HttpRequest extends IHelper {

    private static HttpRequest instance=new HttpRequest();
    public static HttpRequest manager() {
        return instance;
    }

    protected static String Post(String url, int id) {
        return "";
    }

    @Override
    protected void init(Activity context) {
        this.context=context;
    }

    public String get(String url) {
        String body = "";
        OkHttpClient mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(120, TimeUnit.SECONDS);


        Request request = new Request.Builder()
                .url(url)
                .header("APP-TOKEN", context.getString(R.string.guid))
                .build();
        try {
            // execute blocks the calling thread, so this must not run on the main thread, where
            // Android throws NetworkOnMainThreadException.
            Response mHttpResponse = mHttpClient.newCall(request).execute();
            body=mHttpResponse.body().string();

        } catch (Exception e) {
            Log.e(context.getPackageName(),e.getMessage());
        }

        return body;
    }

    public InputStream getInputStream(String url) {
        InputStream input = null;
        OkHttpClient mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(120, TimeUnit.SECONDS);


        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response mHttpResponse = mHttpClient.newCall(request).execute();
            // The caller owns the returned stream and must close it to release the connection.
            input=mHttpResponse.body().byteStream();
        } catch (Exception e) {
            Log.e(context.getPackageName(),e.getMessage());
        }

        return input;
    }
}
