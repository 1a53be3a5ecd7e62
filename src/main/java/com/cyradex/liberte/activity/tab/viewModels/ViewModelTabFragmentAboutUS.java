/*
 * Exposes three HTML string resources as styled text for data binding, plus click handlers that
 * leave the screen. Each getter parses its resource again on every call and keeps no cache.
 * onShare builds a store link and passes HelperNavigation's share intent to that helper's
 * startIntent. onCyradex and onApplinova both go through openPage, which starts an ACTION_VIEW
 * intent from the held activity. The activity passed to the constructor is the only state, and
 * every handler needs it.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HelperNavigation;

/**
 * Tablet about screen: the three texts and the share and makers' page handlers (tablet twin of
 * the phone ViewModelFragmentAboutUS).
 */
public class ViewModelTabFragmentAboutUS extends BaseObservable {

    /**
     * Supplies the resources, the package name and startActivity, so it must be non-null before
     * any getter or handler runs.
     */
    private BaseTabActivity activity;

    public ViewModelTabFragmentAboutUS(BaseTabActivity activity) {
        this.activity = activity;
    }

    public Spanned getAbout() {
        return Html.fromHtml(activity.getString(R.string.tab_about_text));
    }

    public Spanned getAbout2() {
        return Html.fromHtml(activity.getString(R.string.tab_about_text2));
    }

    public Spanned getAboutApplinova() {
        return Html.fromHtml(activity.getString(R.string.tab_about_applinova));
    }

    /**
     * Shares the store page of the application through the chooser.
     */
    public void onShare(View view) {
        // The package name is appended to the resource value unchanged, so the resource has to end
        // exactly where an application id belongs.
        String link = activity.getString(R.string.tab_url_store) + activity.getPackageName();
        HelperNavigation.manager().startIntent(HelperNavigation.manager().shareDialog(link, activity.getString(R.string.tab_share_app_text)));
    }

    public void onCyradex(View view) {
        openPage(activity.getString(R.string.tab_url_cyradex));
    }

    public void onApplinova(View view) {
        openPage(HelperLinks.manager().getApplinova());
    }

    private void openPage(String url) {
        // Uri.parse does not validate, so the URL string goes to whichever app handles the view
        // intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
