/*
 * Supplies the about screen's texts, each parsed from an HTML string resource on every getter
 * call, and click handlers that build intents and pass them to the navigation helper: a share
 * chooser carrying the store URL, and browser views of two pages, one URL from resources and one
 * from the links helper.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HelperNavigation;

/**
 * About screen texts (HTML resources) and its three actions: share the app, open the makers' pages.
 */
public class ViewModelFragmentAboutUS extends BaseObservable {

    /**
     * Used for string resources and the package name.
     */
    private BaseActivity activity;

    public ViewModelFragmentAboutUS(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is cached; each binding read parses the resource again.
     */
    public Spanned getAbout() {
        return Html.fromHtml(activity.getString(R.string.phone_about));
    }

    public Spanned getAbout2() {
        return Html.fromHtml(activity.getString(R.string.phone_about2));
    }

    public Spanned getAboutApplinova() {
        return Html.fromHtml(activity.getString(R.string.phone_about_applinova));
    }

    /**
     * Shares the app's store page through the chooser.
     */
    public void onShare(View view) {
        // The package name is appended directly to the resource prefix, so any separator the store
        // URL needs must already end the resource string.
        String url = activity.getString(R.string.phone_store_url) + activity.getPackageName();
        HelperNavigation.manager().startIntent(HelperNavigation.manager().shareDialog(url, activity.getString(R.string.phone_share_app_text)));
    }

    public void onCyradex(View view) {
        // ACTION_VIEW on the parsed URL; the system picks which app handles it.
        HelperNavigation.manager().startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.phone_url_cyradex))));
    }

    public void onApplinova(View view) {
        // This URL comes from the links helper at call time, not from resources.
        HelperNavigation.manager().startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(HelperLinks.manager().getApplinova())));
    }
}
