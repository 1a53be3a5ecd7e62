package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.cyradex.liberte.activity.interfaces.IHelper;

/**
 * Singleton for screen size and brightness, bound to the Activity given to init.
 */
public class HelperDisplay extends IHelper {

    private static HelperDisplay instance = new HelperDisplay();
    private HelperDisplay(){}
    public static HelperDisplay manager(){
        return instance;
    }

    @Override
    protected void init(Activity context) {
        this.context = context;
    }

    public int getScreenWidth() {
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        // Size in pixels of the default display, taken fresh on each call.
        return display.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.heightPixels;
    }

    /*Изменяем яркость экрана*/
    public void changeBrightness(int brightnessValue) {
        //Проверяем, включена ли системная настройка Автоматическое управление яркостью экрана: 1 - включена, 0 - выключена
        int brightnessmode;
        try {
            // The brightness mode from before the change is saved so toDefaultBrightness can
            // restore it; a further change before that restore keeps the saved settings.
            boolean isSaved = !Helpers.manager().getParam("brightnessmode").isEmpty();
            brightnessmode = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (!isSaved)
                Helpers.manager().saveParam("brightnessmode", brightnessmode+"");
            if(brightnessmode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
                //Выключаем системную настройку Автоматическое управление яркостью экрана
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            //Узнаем текущий уровень яркости экрана
            int curBrightnessValue = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // The brightness level from before the change is saved for the same restore; both
            // reads must come before the write below.
            if (!isSaved)
                Helpers.manager().saveParam("curBrightnessValue", curBrightnessValue+"");
            // Writing system settings needs permission to modify them; if that or a read fails,
            // the exception is only printed and later steps are skipped.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,brightnessValue);//Меняем текущий уровень яркости экрана
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Возвращаем как было до изменения яркости*/
    public void toDefaultBrightness(){
        try {
            // Throws if nothing is saved (changeBrightness never ran, or its settings were
            // already restored); the catch swallows that and nothing is restored.
            int brightnessmode = Integer.valueOf( Helpers.manager().getParam("brightnessmode"));
            int curBrightnessValue = Integer.valueOf(Helpers.manager().getParam("curBrightnessValue"));

            // With automatic mode restored the saved manual level is not written back.
            if(brightnessmode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
                //Включаем системную настройку Автоматическое управление яркостью экрана
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }else{
                //Возвращаем на прежний уровень яркости
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,curBrightnessValue);
            }
            // Restored: the next change saves the settings of that time
            Helpers.manager().saveParam("brightnessmode", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
