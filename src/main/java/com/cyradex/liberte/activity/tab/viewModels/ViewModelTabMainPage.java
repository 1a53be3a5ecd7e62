/*
 * Screen-wide observable state shared by the tablet fragments. It holds a titles string, a
 * category, the background colour chosen by the article view model, and the text-size value. The
 * constructor sets up the top ad image and loads the size value. Each setter calls notifyChange so
 * bound views update.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.databinding.BaseObservable;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;

public class ViewModelTabMainPage extends BaseObservable {

    private String titles = "";
    public BaseTabActivity parentActivty;
    private String chosenColor;
    private String sizeText;
    private String category;

    public String getTitles() {
        return titles;

    }

    public void setTitles(String titles) {
        this.titles = titles;
        notifyChange();
    }

    public ViewModelTabMainPage(BaseTabActivity parentActivty) {

        this.parentActivty = parentActivty;
        // Requires the activity's layout to already contain the ad banner view.
        CustomImageViewPub imPub = (CustomImageViewPub) parentActivty.findViewById(R.id.adsBanerAB);
        HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageTop);
        // An empty saved value falls back to the integer resource default, converted to a string.
        // The default is not saved here.
        String sizeProgression = Helpers.manager().getParam(ParamsTag.manager().getSeekProg());
        if (!sizeProgression.equals(""))
            setSizeText(sizeProgression);
        else
            setSizeText("" + parentActivty.getResources().getInteger(R.integer.seekDefault));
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

    public String getChosenColor() {
        return chosenColor;
    }

    public void setChosenColor(String chosenColor) {
        this.chosenColor = chosenColor;
        notifyChange();
    }


}
