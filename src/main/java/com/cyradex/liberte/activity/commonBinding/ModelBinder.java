/*
 * Static data-binding adapters that layouts reach through custom bind attributes on article views.
 * They tie a favorite checkbox to its article, load images from a URL with a bundled placeholder,
 * and render article HTML in a WebView. Two of them adjust that page afterwards by running
 * JavaScript on its element with id desc, setting its size attribute or its text color.
 */
package com.cyradex.liberte.activity.commonBinding;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;

import java.nio.charset.Charset;

public class ModelBinder {
    /**
     * setOnchageBackground compares against this case-insensitively to choose white text.
     */
    private static final String blackColor = "#FF000000";

    @BindingAdapter("bind:onCheckChange")
    public static void setOnChecBoxChange(CheckBox chc,Article article) {
        // Each binding replaces the listener. With a null article a change is ignored; otherwise
        // the new state is stored on the article and save is called on it.
        chc.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if(article != null) {
                article.setFavoris(isChecked);
                article.save();
            }
        });
    }
    @BindingAdapter("bind:onLoadImage")
    public static void setOnLoadImage(ImageView iv,Article article) {

        if (article != null && article.getImageUrl() != null && !article.getImageUrl().isEmpty()) {

            // The placeholder shows while loading. The callback crops a loaded image to fill the
            // view, or centers the placeholder inside it when no bitmap came back.
            UrlImageViewHelper.setUrlDrawable(iv,
                    article.getImageUrl(),
                    R.drawable.logo_article_grand,
                    (ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) -> {
                        if(loadedBitmap != null)
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        else
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    });
        }
        else {
            iv.setImageResource(R.drawable.logo_article_grand);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }
    @BindingAdapter("bind:loadHtml")
    public static void setOnLoadHtml(WebView webView,String html) {

        String styleHtml = "<div align='justify'>"+html+"<div/>";
        String mimeType = "text/html; charset=UTF-8";

        // An empty load first replaces whatever content the view held before.
        webView.loadData("", "", "");
        // Base64, so that a '#' or '%' in the article is not read as part of the data URL
        byte[] htmlBytes = styleHtml.getBytes(Charset.forName(webView.getContext().getString(R.string.utf8)));
        webView.loadData(Base64.encodeToString(htmlBytes, Base64.NO_PADDING), mimeType, "base64");
        // Returning true marks every long press as handled, so the WebView does not act on it.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);

        // The scripts run later by setOnSizeChange and setOnchageBackground need JavaScript
        // enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Transparent background, no scroll bars
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Swallow move events so the WebView itself does not scroll
        webView.setOnTouchListener((view, motionEvent) -> motionEvent.getAction() == MotionEvent.ACTION_MOVE);
    }

    @BindingAdapter("bind:imageUrl")
    public static void setArticleimage(ImageView iv,String url) {

        // Unlike setOnLoadImage, a null or empty URL leaves the view untouched, and a loaded image
        // is fitted whole rather than cropped.
        if (url != null && !url.isEmpty()) {

            UrlImageViewHelper.setUrlDrawable(iv,
                    url,
                    R.drawable.logo_article_grand,
                    (ImageView imageView, Bitmap loadedBitmap, String loadedUrl, boolean loadedFromCache) -> {
                        if(loadedBitmap != null)
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        else
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    });
        }

    }

    @BindingAdapter("bind:onSizeChange")
    public static void setOnSizeChange(View v,String size) {

        if(v instanceof WebView)
        {
            WebView webView = ((WebView)v);
            // Before KitKat there is no evaluateJavascript, so the same script runs by loading a
            // javascript: URL. Views that are not WebViews are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("document.getElementById('desc').setAttribute('size', '"+size+"')", null);
            }
            else {
                webView.loadUrl("javascript:document.getElementById('desc').setAttribute('size', '"+size+"')");
            }
        }
    }

    @BindingAdapter("bind:onchageBackground")
    public static void setOnchageBackground(View v,String colorHtml) {

        if(colorHtml != null) {
            v.setBackgroundColor(Color.parseColor(colorHtml));

            String colorTxt;
            // Only a match with the black constant picks white text. "#ff000000" gives white,
            // while "#000000", though also black, gives #4d4d4d. A string that parseColor cannot
            // read makes it throw.
            if(colorHtml.equalsIgnoreCase(blackColor))
                colorTxt = "white";
            else
                colorTxt = "#4d4d4d";
            // The background goes on any view, but the text-color script runs only in a WebView.
            if(v instanceof WebView)
            {
                WebView webView = ((WebView)v);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.getElementById('desc').style.color = '"+colorTxt+"';", null);
                }
                else {
                    webView.loadUrl("javascript:document.getElementById('desc').style.color = '"+colorTxt+"';");
                }
            }
        }
    }
}
