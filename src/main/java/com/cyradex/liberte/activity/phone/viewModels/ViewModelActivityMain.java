/*
 * Keeps the main screen's bindable state: text size, category, menu item, a chosen background
 * color and a refresh string. Each setter calls notifyChange, so every bound view re-reads all
 * properties, not just the one that changed. The constructor looks up the ad banner once, and
 * refreshAds later reloads that banner with the top image campaign.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.databinding.BaseObservable;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.interfaces.IAdsRefresher;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;

public class ViewModelActivityMain extends BaseObservable implements IAdsRefresher {
    public BaseActivity parentActivty;
    private final CustomImageViewPub imPub;
    private MenuItem menuItem;
    private String sizeText, category,dummyRefresh;
    private String chosenColor;

    public ViewModelActivityMain(BaseActivity activity) {
        parentActivty = activity;
        // The banner is looked up once, when the view model is built; if the layout has no such
        // view this stays null.
        imPub = (CustomImageViewPub) parentActivty.findViewById(R.id.adsBanerAB);
    }

    public void setChosenColor(String chosenColor) {
        this.chosenColor = chosenColor;
        notifyChange();
    }

    public String getChosenColor() {
        return chosenColor;
    }

    public String getDummyRefresh() {
        return dummyRefresh;
    }

    public void setDummyRefresh(String dummyRefresh) {
        this.dummyRefresh = dummyRefresh;
        notifyChange();
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
        notifyChange();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
        notifyChange();
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        notifyChange();
    }

    @Override
    public void refreshAds() {
        // When the banner was not found, refreshing ads does nothing.
        if (imPub != null) HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageTop);
    }
}
