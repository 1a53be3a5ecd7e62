package com.cyradex.liberte.activity.phone.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.cyradex.liberte.activity.R;

/**
 * Shows one image full screen, from the URL in the "urlImg" extra ("isAds" is accepted with it);
 * back returns to the article.
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code with no layout. The black background and FIT_CENTER show the
        // whole image letterboxed at any aspect ratio.
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);

        String url = getIntent().getStringExtra("urlImg");
        // The large article logo is shown in place of the image until the download finishes.
        UrlImageViewHelper.setUrlDrawable(image, url, R.drawable.logo_article_grand);
    }
}
