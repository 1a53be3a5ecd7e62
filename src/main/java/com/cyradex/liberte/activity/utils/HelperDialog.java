/*
 * A single shared instance builds and shows the app's dialogs and toasts on the Activity given to
 * init, so init must run first: every method uses that context, and the button labels are read
 * there. Each dialog method starts a fresh AlertDialog.Builder and shows its dialog at once. The
 * kind-based dialog picks its buttons and their actions from KindMessageBox, from a plain OK up to
 * finishing the Activity or ending the process. The exit confirmation keeps its dialog in a static
 * field so repeated calls do not stack it. The font-size dialog stores the seek bar's progress
 * through Helpers under a ParamsTag key and passes it to the view model as text.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;
import com.cyradex.liberte.activity.interfaces.IViewModel;

public class HelperDialog extends IHelper {

    /**
     * Created eagerly and shared, so context and labels are whatever the latest init call set.
     */
    private static HelperDialog instance = new HelperDialog();
    /**
     * Button labels from string resources, null until init runs.
     */
    private String ok,yes,no,sDefault;
    private HelperDialog(){}
    public static HelperDialog manager(){
        return instance;
    }

    private AlertDialog.Builder messageBox;
    /**
     * Static, so it outlives the Activity that showed it, and the showing check in
     * messageBoxDialogExitYesNo sees any earlier exit dialog.
     */
    private static AlertDialog exitDialog;

    @Override
    protected void init(Activity context) {
        this.context = context;
        // A builder on the Activity passed here; each dialog method replaces it with a fresh one.
        messageBox = new AlertDialog.Builder(context);
        ok = context.getString(R.string.dialog_message_ok);
        yes = context.getString(R.string.dialog_message_yes);
        no = context.getString(R.string.dialog_message_no);
        sDefault = context.getString(R.string.dialog_message_default);
    }

    public enum KindMessageBox{
        OK,
        YesNo,
        Exit,
        ForceExit,
        UpdateExit
    }

    public void messageBoxDialog(String title, String text, KindMessageBox kind) {
        messageBox = new AlertDialog.Builder(context);
        messageBox.setMessage(text);
        messageBox.setIcon(R.mipmap.ic_launcher);
        messageBox.setTitle(title);
        // Back press and outside taps cannot close it, so the user must press one of the buttons
        // added below.
        messageBox.setCancelable(false);

        switch (kind){
            case OK: {
                messageBox.setPositiveButton(ok, null);
            } break;
            case YesNo: {
                // The yes label sits on the negative button and no on the positive one; each only
                // shows a toast with its own label, short for yes and long for no.
                messageBox.setNegativeButton(yes,(dialog, which ) -> {
                    Toast toast = Toast.makeText(context.getApplicationContext(), yes, Toast.LENGTH_SHORT);
                    toast.show();
                });
                messageBox.setPositiveButton(no, (dialog, which ) ->
                {
                    Toast toast = Toast.makeText(context.getApplicationContext(), no, Toast.LENGTH_LONG);
                    toast.show();
                });
            } break;
            case Exit: {
                messageBox.setNegativeButton(ok, (dialog, which) -> {
                    context.finish();
                    // Ends the whole process right after finishing the Activity, so nothing queued
                    // after this click runs.
                    System.exit(0);
                });
            } break;
            case ForceExit: {
                messageBox.setNegativeButton(ok, (dialog, which) -> {
                    context.finish();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // Starts the launcher's home screen as a new, cleared task, so the app leaves
                    // the screen without its process being killed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent); });
            } break;
            case UpdateExit: {
                messageBox.setNegativeButton(ok, (dialog, which) -> {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    context.finish();
                });
            } break;
        }
        messageBox.setOnCancelListener(dialog -> {});
        messageBox.create().show();
    }

    /**
     * Unlike the kind-based version this one stays cancelable, with a single OK button that just
     * closes it.
     */
    public void messageBoxDialog(String title, String text) {
        messageBox = new AlertDialog.Builder(context);
        messageBox.setMessage(text);
        messageBox.setIcon(R.mipmap.ic_launcher);
        messageBox.setTitle(title);
        messageBox.setPositiveButton(ok, null);
        messageBox.setOnCancelListener(dialog -> {});
        messageBox.create().show();
    }

    public void toastMessage(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void messageBoxDialogExitYesNo(){
        // Shows a new dialog only when none exists or the last one is no longer visible, so a
        // second back press does not open a second dialog.
        if(exitDialog == null||!exitDialog.isShowing()) {
            // A fresh builder, so a kind-based dialog's non-cancelable setting and buttons do not
            // carry over.
            messageBox = new AlertDialog.Builder(context);
            messageBox.setMessage(context.getString(R.string.dialog_message));
            messageBox.setTitle(context.getString(R.string.dialog_message_confirmation));
            messageBox.setIcon(R.mipmap.ic_launcher);
            messageBox.setNegativeButton(yes, (dialog, which) -> {
                try {
                    context.finish();
                } catch (Exception e) {
                    Log.e(context.getPackageName(), e.getMessage());
                }
            });
            messageBox.setPositiveButton(no, null);
            // Kept before show so the next call's isShowing check finds it.
            exitDialog = messageBox.create();
            exitDialog.show();
        }
    }

    public void seekBarDialog(IViewModel viewModel) {
        AlertDialog.Builder popDialog = new AlertDialog.Builder(context);
        View seekBarView = context.getLayoutInflater().inflate(R.layout.layout_size_font_changer, null, false);
        SeekBar seek = (SeekBar) seekBarView.findViewById(R.id.seek);

        /*Check it's a first run*/
        String seekProg = Helpers.manager().getParam(ParamsTag.manager().getSeekProg());
        // An empty stored value means the progress was never saved, so the resource default is
        // used; a stored non-number would throw NumberFormatException here.
        if (!seekProg.equals(""))
            seek.setProgress(Integer.parseInt(seekProg));
        else {
            int seekdefault = context.getResources().getInteger(R.integer.seekDefault);
            seek.setProgress(seekdefault);
        }

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves and forwards every change before clamping, e.g. with a default of 10,
                // dragging to 4 saves 4, then setProgress(10) fires this listener again and saves
                // 10.
                Helpers.manager().saveParam(ParamsTag.manager().getSeekProg(),progress+"");
                viewModel.setSizeText(progress+"");
                int seekdefault = context.getResources().getInteger(R.integer.seekDefault);
                if (progress < seekdefault)
                    seek.setProgress(seekdefault);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        popDialog.setTitle(context.getString(R.string.dialog_message_chooser_text));
        popDialog.setView(seekBarView);
        popDialog.setIcon(R.mipmap.ic_launcher);
        popDialog.setPositiveButton(context.getString(R.string.dialog_message_ok),(dialog, which) -> dialog.dismiss());
        // Resets the bar, the stored value and the view model together, so all three show the same
        // default.
        popDialog.setNegativeButton(sDefault,(dialog, which) -> {
            int seekdefault = context.getResources().getInteger(R.integer.seekDefault);
            seek.setProgress(seekdefault);
            Helpers.manager().saveParam(ParamsTag.manager().getSeekProg(),seekdefault+"");
            viewModel.setSizeText(seekdefault+"");
        });
        popDialog.create();
        popDialog.show();
    }
}
