/*
 * An ImageView that works as a clickable ad banner and can also play an animated GIF. A click
 * sends a "Banner" analytics event, cancels the runnable given to SetHandler, and opens adsUrl, or
 * a fallback link when it is null, through HelperNavigation. playGif takes a decoder from a static
 * cache keyed by image, then a background thread walks the frames with their delays and posts each
 * one to gifHandler, whose mUpdateResults sets the bitmap. Detaching from the window interrupts
 * that thread, and attaching again restarts the same frame loop from the first frame.
 */
package com.cyradex.liberte.activity.customViews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.models.Ads;
import com.cyradex.liberte.activity.utils.GifDecoder;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HelperNavigation;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CustomImageViewPub extends ImageView implements View.OnClickListener {

    /**
     * onClick removes every pending post of runnable from this handler, so whatever was scheduled
     * with them does not run after a click.
     */
    private Handler handler;
    private Runnable runnable;
    private Ads ads;
    private String adsUrl;

    public CustomImageViewPub(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CustomImageViewPub(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public CustomImageViewPub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public void SetAds(Ads ad) {
        ads = ad;
    }

    public void SetAdsUrl(String url) {
        adsUrl = url;
    }

    public void SetHandler(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String or null, or this cast throws; it becomes the first part of the
        // event label, followed by a space and adsUrl.
        String imageKind = (String)getTag();
        HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder().setCategory("Banner").setLabel(imageKind + " " + adsUrl).setAction("Clicked").build());
        if (handler != null)
            handler.removeCallbacks(runnable);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(adsUrl != null)
            intent.setData(Uri.parse(adsUrl));
        else
            intent.setData(Uri.parse(HelperLinks.manager().getApplinova()));
        HelperNavigation.manager().startIntent(intent);
    }

    private Bitmap mCurrentFrame;
    private GifDecoder mGifDecoder;

    /**
     * Shared by every instance, so each key is read from a stream once; a later playGif with the
     * same key reuses the decoder and never reads its inputStream.
     */
    static Map<String, GifDecoder> gifDecoderDict = new HashMap<>();

    // The thread playing the frames and what it runs, so that it stops at detach and starts
    // again at attach
    private Thread gifThread;
    private Runnable gifFrames;

    public void playGif(InputStream inputStream, String keyImage){

        mGifDecoder = gifDecoderDict.get(keyImage);
        if(mGifDecoder == null) {
            mGifDecoder = new GifDecoder();
            mGifDecoder.read(inputStream);
            gifDecoderDict.put(keyImage, mGifDecoder);
        }

        if (mGifDecoder != null) {
            // Frames are decoded and timed on a background thread, and each frame is handed to
            // gifHandler so that setImageBitmap runs on the thread that created this view. A new
            // call stops the thread of the earlier one.
            if (gifThread != null)
                gifThread.interrupt();
            gifFrames = new Runnable() {
                public void run() {

                    // loopCount 0 never advances the counter, so the GIF repeats until
                    // interrupted. A positive N plays N+1 times: with N = 2 the counter reaches 1,
                    // 2 and 3, and the loop ends when 3 > 2.
                    final int frameCount = mGifDecoder.getFrameCount();
                    final int loopCount = mGifDecoder.getLoopCount();
                    int repetitionCounter = 0;
                    do {
                        for (int i = 0; i < frameCount; i++) {
                            // mUpdateResults reads this field when it runs on the handler thread,
                            // not a copy, so it shows whichever frame was written last by then.
                            mCurrentFrame = mGifDecoder.getFrame(i);
                            int delay = mGifDecoder.getDelay(i);
                            gifHandler.post(mUpdateResults);
                            try {
                                // Each frame stays on screen for its own delay from the decoder,
                                // in milliseconds, before the next one is decoded.
                                Thread.sleep(delay);
                            } catch (InterruptedException exception) {
                                // Stopped by a detach or by a newer playGif
                                return;
                            }
                        }
                        if (loopCount != 0) {
                            repetitionCounter++;
                        }
                    } while (repetitionCounter <= loopCount);
                }
            };
            gifThread = new Thread(gifFrames);
            gifThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation stopped at the last detach starts again
        if (gifFrames != null && gifThread == null) {
            gifThread = new Thread(gifFrames);
            gifThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gifThread != null) {
            gifThread.interrupt();
            // Clearing the field is what lets onAttachedToWindow tell that the animation was
            // stopped and must restart.
            gifThread = null;
        }
    }

    final Handler gifHandler = new Handler();

    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            // A recycled bitmap cannot be drawn, so such a frame is skipped and the previous image
            // stays.
            if(mCurrentFrame != null && !mCurrentFrame.isRecycled()) {
                CustomImageViewPub.this.setImageBitmap(mCurrentFrame);
            }
        }
    };
}
