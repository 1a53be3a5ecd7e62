/*
 * Keeps one instance that loads seven name strings from resources and sets one fixed name when
 * init receives an Activity, then returns them through getters. Every getter returns null until
 * init has run.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;

public class ParamsTag extends IHelper {
    private static ParamsTag instance;
    private String ArticleAds;
    private String RegId;
    private String WebVersionState;
    private String nbArticles;
    private String isTutorialRunned;
    private String isNightMode;
    private String seekProg;
    private String adsResponse;
    static {
        // Created when the class loads, so manager never returns null, though the fields stay
        // unset until init.
        instance = new ParamsTag();
    }

    public static ParamsTag manager() {
        return instance;
    }


    @Override
    protected void init(Activity context) {
        this.context = context;

        ArticleAds = context.getString(R.string.tag_article_ads);
        RegId = context.getString(R.string.tag_reg_id);
        WebVersionState=context.getString(R.string.tag_web_version_state);
        nbArticles=context.getString(R.string.tag_nb_articles);
        isTutorialRunned=context.getString(R.string.tag_is_tutorial_runned);
        isNightMode=context.getString(R.string.tag_is_night_mode);
        seekProg=context.getString(R.string.tag_seek_prog);
        // The only name not read from resources, so it stays the same across locales and resource
        // qualifiers.
        adsResponse="adsResponse";

    }

    public String getWebVersionState() {
        return WebVersionState;
    }

    public String getRegId() {
        return RegId;
    }

    public String getArticleAds() {
        return ArticleAds;
    }

    public String getNbArticles() {
        return nbArticles;
    }
    public String getIsTutorialRunned() {
        return isTutorialRunned;
    }

    public String getIsNightMode() {
        return isNightMode;
    }

    public String getSeekProg() {
        return seekProg;
    }

    public String getAdsResponse() {
        return adsResponse;
    }
}
