/*
 * Holds the display state for one article in the tablet layout and shares some of it with the
 * screen-wide ViewModelTabMainPage taken from the activity. The constructor calls initText, which
 * reads the saved text-size value and the night-mode flag. It then wraps the article's title and
 * description in font tags whose colour contrasts with the background colour it sets on the main
 * view model. Click handlers toggle night mode, open the size dialog, share the article or open
 * the full-size image.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.activities.FullImageActivity;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.HelperDisplay;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;

import java.util.List;

public class ViewModelTabFragmentArticleDetail extends BaseObservable implements View.OnClickListener, IViewModel {
    private final static String whiteColor = "#FFdddddd";
    private final static String blackColor = "#FF000000";
    /**
     * HTML for the bound title and description, rebuilt by initText; each setter calls
     * notifyChange so bound views refresh.
     */
    private String titleHtml;
    private String descriptionComplete;
    private ViewModelTabMainPage mainViewModel;
    private BaseTabActivity activity;
    private boolean isNightMode;

    private Article model;

    public ViewModelTabFragmentArticleDetail(BaseTabActivity activity, Article model) {
        // The main view model must be assigned before initText, because initText calls
        // setChosenColor on it.
        this.mainViewModel = activity.getCurrentMainViewModel();
        this.activity = activity;
        this.model = model;
        initText();
    }

    public void initText() {

        // The stored text-size value is kept as a string; an empty string means nothing has been
        // saved yet.
        String progression = Helpers.manager().getParam(ParamsTag.manager().getSeekProg());
        if (progression.equals("")) {
            progression = String.valueOf(activity.getResources().getInteger(R.integer.seekDefault));
            // Saves the resource default so later reads, including ViewModelTabMainPage's
            // constructor, find a value.
            Helpers.manager().saveParam(ParamsTag.manager().getSeekProg(), progression);
        }

        isNightMode = HelperApplinova.manager().getIsModeNight();

        // The text colour and the background colour passed to the main view model are always
        // opposite constants, so text contrasts with its background.
        if (!isNightMode) {
            setDescriptionComplete(genText(model.getDescriptionComplete(), blackColor, progression));
            setTitleHtml(genText(model.getTitleHtml(), blackColor, ""));
            mainViewModel.setChosenColor(whiteColor);
        } else {
            setDescriptionComplete(genText(model.getDescriptionComplete(), whiteColor, progression));
            setTitleHtml(genText(model.getTitleHtml(), whiteColor, ""));
            mainViewModel.setChosenColor(blackColor);
        }
    }

    /**
     * Maps the colour constant to a font colour and wraps the text. For example, blackColor with
     * progression "3" gives <font id='desc' size='3' color='4d4d4d'>text</font>. An empty
     * progression, as used for titles, leaves out the size attribute.
     */
    private String genText(String textToConvert, String color, String progression) {
        String textColor;
        if (color.equals(blackColor))
            textColor = "4d4d4d";
        else textColor = "white";
        String text;
        if (!progression.isEmpty())
            text = "<font id='desc'  size='" + progression + "' color='" + textColor + "'>" + textToConvert + "</font>";
        else text = "<font id='desc' color='" + textColor + "'>" + textToConvert + "</font>";

        return text;
    }

    /**
     * Must run after the activity's layout holds these buttons, since findViewById is called on
     * the activity.
     */
    public void initPopupMenu() {
        activity.findViewById(R.id.btnQFacebook).setOnClickListener(this);
        activity.findViewById(R.id.btnQNight).setOnClickListener(this);
        activity.findViewById(R.id.btnQShare).setOnClickListener(this);
        activity.findViewById(R.id.btnQSize).setOnClickListener(this);
    }


    public Article getModel() {
        return model;
    }

    public void setModel(Article model) {
        this.model = model;
        notifyChange();
    }


    public String getTitleHtml() {
        return titleHtml;
    }

    public void setTitleHtml(String titleHtml) {
        this.titleHtml = titleHtml;
        notifyChange();
    }

    public String getDescriptionComplete() {
        return descriptionComplete;
    }

    public void setDescriptionComplete(String descriptionComplete) {
        this.descriptionComplete = descriptionComplete;
        notifyChange();
    }

    public ViewModelTabMainPage getMainViewModel() {
        return mainViewModel;
    }

    /**
     * Starts the image screen only when there is a non-empty URL, passing each extra as a
     * "key@value" string.
     */
    public void onFullImageView(View view) {
        if (model.getImageUrl() != null && !model.getImageUrl().isEmpty())
            HelperNavigation.manager().startActivity(FullImageActivity.class, "urlImg@" + model.getImageUrl(), "isAds@" + model.isAds());
    }

    @Override
    public void setSizeText(String sizeText) {
        mainViewModel.setSizeText(sizeText);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnQFacebook:

                onFacebookShare(v);

                break;
            case R.id.btnQNight:
                // Flips the flag, marks the button activated, dims or restores brightness, then
                // stores "true" or "false". The text colours are not rebuilt here; only initText
                // sets them.
                if (!isNightMode) {
                    isNightMode = true;
                    v.setActivated(isNightMode);
                    HelperDisplay.manager().changeBrightness(50);
                } else {
                    isNightMode = false;
                    v.setActivated(isNightMode);
                    HelperDisplay.manager().toDefaultBrightness();
                }
                Helpers.manager().saveParam(ParamsTag.manager().getIsNightMode(), "" + isNightMode);
                break;
            case R.id.btnQSize:
                HelperDialog.manager().seekBarDialog(this);
                break;
            case R.id.btnQShare:
                String linkToShare;
                String TextToShare;
                // For ad items the full description stands in as the shared link, and for others
                // the article link is used.
                if (model.isAds())
                    linkToShare = model.getDescriptionComplete();
                else
                    linkToShare = model.getLink();

                // Falls back to the full description with HTML stripped when there is no short
                // description.
                TextToShare = model.getDescription() != null ? model.getDescription().toString() : null;
                if (TextToShare == null)
                    TextToShare = Html.fromHtml(model.getDescriptionComplete()).toString();
                HelperNavigation.manager().startIntent(HelperNavigation.manager().shareDialog(linkToShare, TextToShare));
                // Sends an analytics event labelled with the article title after the share chooser
                // is started.
                HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                        .setCategory("Shared Article")
                        .setLabel(model.getTitle().toString())
                        .setAction("Shared")
                        .build());
                break;

        }
    }

    @Override
    public void setIslistEmpty(boolean islistEmpty) {

    }

    @Override
    public void updateView() {

    }

    public void onFacebookShare(View view) {


        // The shared content is always the article link, even for ad items.
        String urlToShare = model.getLink();
        Context context = view.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, urlToShare);

        // See if Facebook app is installed on user's phone
        boolean facebookAppFound = false;
        // Looks for an installed app that handles plain-text sends and whose package name matches.
        // Only the first match is targeted.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }

        }

        // As fallback, launch sharer.php in a browser
        if (!facebookAppFound) {
            // With no matching app, the intent is replaced by a browser view of the web share page
            // carrying the link.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        context.startActivity(intent);
    }

    // Refreshes the displayed text once the HTML has been processed
    class LoadListener {
        /**
         * Ignores the html argument and reruns initText, so colours and size follow the current
         * saved settings.
         */
        public void processHTML(String html) {
            initText();
        }
    }
}
