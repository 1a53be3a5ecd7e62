/*
 * Holds one process-wide instance that serves app-wide utilities once init receives an Activity:
 * device-type flags, a cache path for an RSS file, date and density conversions, private key-value
 * storage, file download, Play Services checks, and orientation and theme lookups. init must run
 * before anything else. Most members read the stored activity, and the flags and path stay unset
 * until init. init also installs a default uncaught-exception handler and passes the same activity
 * to nine other helper singletons before storing it here. Each SimpleDateFormat is built inside
 * its method call, so no formatter is shared between threads.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Helpers extends IHelper {
    private static Helpers instance;
    /**
     * Parse pattern for convertStringToDate: four-digit year, month and day joined by dashes, a
     * space, then 24-hour time with seconds joined by colons.
     */
    private  String dateFromat="yyyy-MM-dd HH:mm:ss";
    /**
     * Display pattern for convertDateToString: hour and minute, a literal dash with a space on
     * each side, then year/month/day.
     */
    private  String convertDateFromat="HH:mm '-' yyyy/MM/dd";
    private String rssPath;

    /**
     * Both flags stay false until init reads them from boolean resources.
     */
    private boolean isTablet;
    private boolean isWatch;

    public boolean isTablet() {
        return isTablet;
    }
    public boolean isWatch() {
        return isWatch;
    }
    static {
        instance=new Helpers();
    }

    private Helpers() {
    }

    public static Helpers manager() {
        return instance;
    }

    public String getRssPath() {
        return rssPath;
    }

    @Override
    public void init(Activity context) {
        isTablet=context.getResources().getBoolean(R.bool.isTablet);
        isWatch=context.getResources().getBoolean(R.bool.isWatch);
        // Only the path is computed here; the file is neither created nor checked.
        File rssFile = new File(context.getCacheDir(),"rss.xml");
        rssPath = rssFile.getAbsolutePath();

        // The handler applies to every thread of the process that has no uncaught-exception
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnexceptedExceptionCatcher(context));

        //Attach all required helper
        HelperDialog.manager().init(context);
        HelperDisplay.manager().init(context);
        HelperHttp.manager().init(context);
        HelperNavigation.manager().init(context);
        HelperLanguage.manager().init(context);
        HelperApplinova.manager().init(context);
        ParamsTag.manager().init(context);
        HttpRequest.manager().init(context);
        HelperLinks.manager().init(context);

        this.context=context;

    }

    /**
     * check internet connectivity
     * @return true if internet is available else false
     */
    public boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, getActiveNetworkInfo returns null and the call on it throws;
            // the catch then leaves the result false.
            isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }

    /**
     * convert string to date in special format
     * @param value is input string
     * @return date parsed with the date format of this helper, or null
     */
    public Date convertStringToDate(String value){
        Date date=null;
        // The literal text "null" gives a null date without parsing. Text that does not match the
        // pattern also gives null, after the stack trace is printed.
        if (value.equals("null")){
            return date;
        }
        SimpleDateFormat formater=new SimpleDateFormat(dateFromat);
        try {
            date=formater.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * convert date to string with the display format of this helper
     * @param value is input date
     * @return string with special format
     */
    public String convertDateToString(Date value){
        String date=null;
        // On a failure, such as a null date, the message is logged and null is returned.
        SimpleDateFormat myFormat = new SimpleDateFormat(convertDateFromat);
        try{
            date = myFormat.format(value);

        }catch(Exception e){
            Log.e(context.getPackageName(),e.getMessage());
        }
        return date;
    }

    /**
     * convert dp value to pixel value
     * @param dp is dp value
     * @return integer pixel value
     */
    public int convertDPtoPixel(float dp){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.0, 10.3 dp gives
        // 21.1, which becomes 21.
        return (int) (displayMetrics.density * dp + 0.5F);

    }

    public int convertPixelsToDp(float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi divided by the 160 baseline gives the scale. The cast truncates, so at 320
        // dpi, 45 px gives 22.5 and returns 22.
        return (int) (px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public void saveParam(String token, String value) {
        Context mContext = context.getApplicationContext();

        // Preferences file is named after the package and private. apply writes
        // asynchronously.
        SharedPreferences mPrefs = mContext.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // Any earlier value under the same token is overwritten.
        editor.putString(token, value);
        editor.apply();

    }
    public String getParam(String token) {
        Context mContext = context.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);

        // A token never saved reads as an empty string, the same as a saved empty value.
        return prefs.getString(token, "");
    }

    public String getFileNameFromURL(String url) {
        String fileName = null;
        // An invalid URL gives null. For a valid one the name is guessed from the URL path alone,
        // because no content disposition or MIME type is passed.
        if (URLUtil.isValidUrl(url)) {
            fileName = URLUtil.guessFileName(url, null, null);
        }
        return fileName;
    }

    public String getFileExtension(String fileName){
        // Returns the text after the last dot: "a.b.pdf" gives "pdf". A name with no dot is
        // returned whole.
        String[] filenameArray = fileName.split("\\.");
        return filenameArray[filenameArray.length-1];
    }

    public String downloadFile(String urlStr) {
        // Only spaces are escaped: "my file.pdf" becomes "my%20file.pdf" before the name is
        // guessed.
        urlStr = urlStr.replace(" ","%20");
        String fullName=null;
        String name=getFileNameFromURL(urlStr);
        // If the URL is invalid, name is null and there is nothing to download.
        if (name == null)
            return null;
        File localFile = new File(context.getExternalFilesDir(null),name);
        fullName = localFile.getAbsolutePath();
        // An existing file is never downloaded again and its path is returned as is; a download
        // that stopped partway left no file.
        if (!localFile.exists()) {
            // .bin files are never downloaded
            if (!fullName.contains(".bin")) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    int count;
                    URL url = new URL(urlStr);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    is = new BufferedInputStream(url.openStream(), 8192);
                    os = new FileOutputStream(fullName);
                    byte data[] = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                    }
                    os.flush();
                    os.close();
                    is.close();
                } catch (Exception e) {
                    // On any failure the streams are closed, the partly written file is deleted so
                    // that the next call downloads it again, and null is returned.
                    try {
                        if (os != null) os.close();
                        if (is != null) is.close();
                    } catch (Exception ignored) {
                        // The download has failed already; a stream that does not close changes nothing
                    }
                    localFile.delete();
                    fullName = null;
                    Log.e(context.getPackageName(), e.getMessage());
                }
            } else {
                // The test runs on the whole absolute path. Any path containing ".bin" anywhere,
                // such as a name with ".binary", returns null without a download.
                fullName = null;
            }

        }
        return fullName;
    }

    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Request code 9000 goes with the dialog; the activity's onActivityResult receives
                // that code.
                GooglePlayServicesUtil.getErrorDialog(resultCode, context,
                        9000).show();
            } else {
                return false;
            }
            // A recoverable error shows the dialog and still returns false, so callers get false
            // in both failure cases.
            return false;
        }
        return true;
    }

    public void lockOrientation() {
        // Tablets lock to landscape, and the sensor may flip between its two directions; all other
        // devices lock to portrait.
        context.setRequestedOrientation(isTablet
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Neither stream is closed here. On an exception the copy stops where it is and only the
     * message is logged, so callers cannot tell a partial copy from a full one.
     */
    public void copyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            Log.e(context.getPackageName(), ex.getMessage());
        }
    }

    public int getToolbarHeight() {
        int[] abSzAttr = new int[] { R.attr.actionBarSize };
        // Resolves actionBarSize from the activity's current theme. getDimension returns pixels,
        // or 0 if the theme does not define the attribute.
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        int res = (int) a.getDimension(0, 0);
        // recycle hands the array back for reuse, so it must not be read after this line.
        a.recycle();
        return res;
    }

    public Drawable getDrawable(int resId) {
        // ContextCompat resolves the drawable on platform versions that lack Context.getDrawable.
        return ContextCompat.getDrawable(context,resId);
    }
}
