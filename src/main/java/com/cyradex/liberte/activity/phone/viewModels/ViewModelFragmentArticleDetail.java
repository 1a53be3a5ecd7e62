/*
 * Builds the styled HTML for an article detail screen and runs its overflow menu. initText reads
 * the stored text size, or the default resource if none is stored, and sends it to the main view
 * model. It then wraps the title and description in font tags whose color depends on night mode,
 * and sets the opposite background color on the main view model. initPopupMenu wires the share,
 * resize and night-mode actions. The night-mode toggle saves the new mode and calls initText
 * again, so the text and background are rebuilt together.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.phone.activities.FullImageActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.HelperDisplay;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;

public class ViewModelFragmentArticleDetail extends BaseObservable implements IViewModel {

    private Article model;
    private String titleHtml, descriptionComplete;
    private ViewModelActivityMain mainViewModel;
    private BaseActivity activity;
    private boolean isNightMode;
    private final static String whiteColor = "#FFFFFFFF";
    private final static String blackColor = "#FF000000";


    public ViewModelFragmentArticleDetail(BaseActivity activity, Article model) {
        // The shared main view model is taken from the activity once; initText writes the size and
        // background color into it, including during this constructor.
        mainViewModel = activity.getCurrentViewModel();
        this.activity = activity;
        this.model = model;
        initText();
    }

    public void initText() {
        String prog = Helpers.manager().getParam(ParamsTag.manager().getSeekProg());
        // An empty stored size falls back to the integer resource, turned into a string.
        if (prog.isEmpty())
            prog = activity.getResources().getInteger(R.integer.seekDefault) + "";
        mainViewModel.setSizeText(prog);

        isNightMode = HelperApplinova.manager().getIsModeNight();
        // Light mode gets dark text on a white background; night mode gets white text on a black
        // background.
        if (!isNightMode) {
            setDescriptionComplete(genText(model.getDescriptionComplete(), blackColor, prog));

            setTitleHtml(genText(model.getTitleHtml(), blackColor, prog));

            mainViewModel.setChosenColor(whiteColor);
        } else {
            setDescriptionComplete(genText(model.getDescriptionComplete(), whiteColor, prog));

            setTitleHtml(genText(model.getTitleHtml(), whiteColor, prog));

            mainViewModel.setChosenColor(blackColor);
        }
    }

    private String genText(String desc, String color, String size) {
        // Only the exact black constant gives gray text; any other color gives white text.
        String fontColor = color.equals(blackColor) ? "#4d4d4d" : "white";

        // Example: size "2" with black gives <font id='desc'  size='2' color='#4d4d4d'>…</font>;
        // an empty size leaves out the size attribute.
        if (!size.isEmpty()) {
            desc = "<font id='desc'  size='" + size + "'" + " color='" + fontColor + "'>" + desc + "</font>";
        } else desc = "<font id='desc' color='" + fontColor + "'>" + desc + "</font>";

        return desc;
    }

    class LoadListener {
        /**
         * The html argument is ignored; the text is rebuilt from the current model and settings.
         */
        public void processHTML(String html) {
            initText();
        }
    }

    @BindingAdapter("bind:onchageBackgroundTab")
    public static void setOnchageBackgroundTab(View view, String color) {
        view.setBackgroundColor(Color.parseColor("#1c1c1c"));
    }


    /**
     * The menu is anchored to the imCMenu view, and item ids 1, 2 and 3 select the cases in the
     * click listener below. Any exception is printed, and the icon may then have no menu.
     */
    public void initPopupMenu() {
        try {
            View imCmenu = activity.findViewById(R.id.imCMenu);
            final PopupMenu popupMenu = new PopupMenu(activity, imCmenu);
            popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, activity.getString(R.string.popup_share));
            popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, activity.getString(R.string.popup_resize));
            // The saved mode is re-read so that the third item's label matches the current state.
            isNightMode = HelperApplinova.manager().getIsModeNight();
            if (!isNightMode)
                popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, activity.getString(R.string.popup_night_mode_disabled));
            else
                popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, activity.getString(R.string.popup_night_mode_enabled));

            popupMenu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case 1:
                        // For ads the full description serves as the shared link; for other
                        // articles the article link is shared.
                        String urlShare = model.isAds() ? model.getDescriptionComplete() : model.getLink();

                        String desc = model.getDescription() != null ? model.getDescription().toString() : null;
                        // With no short description, the full HTML description is turned into
                        // plain text.
                        if (desc == null)
                            desc = Html.fromHtml(model.getDescriptionComplete()).toString();

                        HelperNavigation.manager().startIntent(HelperNavigation.manager().shareDialog(urlShare, desc));

                        HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                                .setCategory("Shared Article")
                                .setLabel(model.getTitle().toString())
                                .setAction("Shared")
                                .build());
                        break;
                    case 2:
                        // The resize dialog receives this view model.
                        HelperDialog.manager().seekBarDialog(ViewModelFragmentArticleDetail.this);
                        break;
                    case 3:
                        // Turning night mode on dims the screen to brightness 50; turning it off
                        // restores the default brightness.
                        if (!isNightMode) {
                            menuItem.setTitle(activity.getString(R.string.popup_night_mode_enabled));
                            isNightMode = true;
                            HelperDisplay.manager().changeBrightness(50);
                        } else {
                            menuItem.setTitle(activity.getString(R.string.popup_night_mode_disabled));
                            isNightMode = false;
                            HelperDisplay.manager().toDefaultBrightness();
                        }
                        // The mode is saved as "true" or "false", and initText then rebuilds the
                        // text and background in the new colors.
                        Helpers.manager().saveParam(ParamsTag.manager().getIsNightMode(), isNightMode + "");
                        initText();
                        break;
                }
                // Every item, known or not, is reported as handled.
                return true;
            });
            // The menu appears only when the icon is tapped.
            imCmenu.setOnClickListener(view -> popupMenu.show());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFullImageView(View v){
        // Nothing opens without an image URL; extras are passed as "key@value" strings.
        if (model.getImageUrl() != null && !model.getImageUrl().isEmpty())
            HelperNavigation.manager().startActivity(FullImageActivity.class, "urlImg@" + model.getImageUrl(), "isAds@" + model.isAds());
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

    public ViewModelActivityMain getMainViewModel() {
        return mainViewModel;
    }


    @Override
    public void updateView() {

    }

    @Override
    public void setIslistEmpty(boolean value) {

    }

    @Override
    public void setSizeText(String size) {
        // Only the stored size changes here; the title and description keep their old size tags
        // until initText runs again.
        mainViewModel.setSizeText(size);
    }
}
