package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;

/**
 * Process-wide singleton; every navigation call uses the Activity last passed to init, so init
 * must run before any instance method.
 */
public class HelperNavigation extends IHelper{
    private static HelperNavigation instance = new HelperNavigation();

    private HelperNavigation() {

    }

    public static HelperNavigation manager() {
        return instance;
    }

    @Override
    protected void init(Activity context) {
        this.context = context;
    }

    /**
     * start new activity with parameter
     * @param to is new activity's class
     * @param extra is optional parameter by format <key>@<value> or <key>:<value>
     */
    public void startActivity(Class<?> to,String ... extra){
        context.startActivity(createIntent(to,extra));
    }


    /**
     * create intent with expected specification
     * @param to is new activity's class
     * @param extra is optional parameter by format <key>@<value> or <key>:<value>
     */
    public Intent createIntent(Class<?> to,String... extra) {
        Intent intent = new Intent();
        intent.setClass(context, to);

        // Each extra is split on '@' first; only when that does not give exactly two parts is ':'
        // tried, so a value containing '@' twice falls back to ':'.
        if (extra.length>0) {
            for (String s : extra) {
                String[] keyValue = s.split("@");
                if (keyValue.length == 2) {
                    intent.putExtra(keyValue[0], keyValue[1]);
                } else {
                    keyValue = s.split(":", 2);
                    // A string with neither separator yields a one-element array here, and reading
                    // keyValue[1] throws ArrayIndexOutOfBoundsException.
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }

        return intent;
    }

    /**
     * create intent with expected specification
     * @param to is new activity's class
     * @param extra is optional parameter by format <key>@<value> or <key>:<value>
     */
    public static Intent createIntent(Context c,Class<?> to,String... extra) {
        Intent intent = new Intent();
        intent.setClass(c, to);

        if (extra.length>0) {
            for (String s : extra) {
                String[] keyValue = s.split("@");
                if (keyValue.length == 2) {
                    intent.putExtra(keyValue[0], keyValue[1]);
                } else {
                    keyValue = s.split(":", 2);
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }

        return intent;
    }


    /**
     * start existing activity with expected intent
     * @param intent is intent with built specification
     */
    public void startIntent(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * start new activity with parameter and awaiting its result
     * @param to is new activity's class
     * @param extra is optional parameter by format <key>:<value>, only the first one is used
     */
    public void startActivityForResult(Class<?> to,String ... extra) {
        Intent intent = new Intent();
        intent.setClass(context, to);

        // Only extra[0] is read; it is split on ':' alone, unlike createIntent, which also accepts
        // '@'.
        if (extra.length>=1){
            String[] keyValue = extra[0].split(":", 2);
            intent.putExtra(keyValue[0], keyValue[1]);
        }

        // Results arrive in onActivityResult of the init Activity with request code 40.
        context.startActivityForResult(intent, 40);
    }

    public  Intent shareDialog(String url,String desc){
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // The URL is appended after the description and the dialog_message_url text, with no
        // separator added here.
        share.putExtra(Intent.EXTRA_TEXT, desc +context.getString(R.string.dialog_message_url)+url);

        share.putExtra(Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
        share=Intent.createChooser(share,context.getString(R.string.share_with));
        // NEW_TASK lets the chooser be started from a non-Activity context.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return share;
    }
}
