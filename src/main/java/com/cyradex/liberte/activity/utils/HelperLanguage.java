/*
 * A single shared instance switches the UI locale of the resources belonging to the Activity given
 * to init. Text already shown keeps its old language until it is read from resources again.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cyradex.liberte.activity.interfaces.IHelper;

import java.util.Locale;

public class HelperLanguage extends IHelper{

    private static HelperLanguage instance = new HelperLanguage();
    private HelperLanguage(){}
    public static HelperLanguage manager(){
        return instance;
    }

    @Override
    protected void init(Activity context) {
        this.context = context;
    }

    /*Изменение языка интерфейса*/
    public void changeLocaleLanguage(String locale) {
        Resources res = context.getResources();
        // A copy, so the current configuration is changed only by updateConfiguration.
        Configuration config = new Configuration(res.getConfiguration());
        config.locale = new Locale(locale.toLowerCase(Locale.getDefault()));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
