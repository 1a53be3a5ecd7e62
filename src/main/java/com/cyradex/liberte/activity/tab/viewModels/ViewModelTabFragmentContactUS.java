package com.cyradex.liberte.activity.tab.viewModels;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.andreabaccega.widget.FormEditText;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.SplashScreenActivty;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.utils.GMailSender;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

/**
 * Contact form logic. With preset params, the subject and content are locked and only the email is
 * typed by the user.
 */
public class ViewModelTabFragmentContactUS {


    private BaseTabActivity context;

    private FormEditText etSubject;
    private FormEditText etEmail;
    private FormEditText etContent;
    private View bCancel;

    public ViewModelTabFragmentContactUS(final BaseTabActivity context, View view, String... params) {
        // Set the view model's context
        this.context = context;
        etEmail = (FormEditText) view.findViewById(R.id.etEmail);
        etSubject = (FormEditText) view.findViewById(R.id.etSubject);
        etContent = (FormEditText) view.findViewById(R.id.etContent);
        bCancel = view.findViewById(R.id.bCancel);

        // Preset mode expects params[0] as the content and params[1] as the subject. The visible
        // cancel button is later the only marker of this mode.
        if (params.length != 0) {
            etSubject.setEnabled(false);
            etContent.setEnabled(false);
            etContent.setText(params[0]);
            etSubject.setText(params[1]);
            etEmail.requestFocus();
            bCancel.setVisibility(View.VISIBLE);
            bCancel.setOnClickListener(v -> context.finish());
        }

    }


    /**
     * When offline, only a dialog is shown and nothing is sent. Validation short-circuits in the
     * order subject, email, content, so it stops at the first invalid field.
     */
    public void onSend(View view) {
        //Check if internet is connected
        if (!Helpers.manager().isOnline()) {
            //If not call the dialog without proceeding.
            HelperDialog.manager().messageBoxDialog(context.getString(R.string.app_name), context.getString(R.string.error_message_internet_connection), HelperDialog.KindMessageBox.OK);
        } else {
            //Check if all the fields are correctly fill in
            if (etSubject.testValidity() && etEmail.testValidity() && etContent.testValidity()){
                //Create a new progress dialog to inform the user
                final ProgressDialog progress = ProgressDialog.show(this.context, this.context.getString(R.string.text_contact_us_email_title), this.context.getString(R.string.text_contact_us_email_progress), true);
                progress.show();

                //Launch the background task that will send the email
                new AsyncTask<Void, Void, Integer>() {

                    private String subject;
                    private String sender;
                    private String content;
                    //Runs before the background task to collect the subject, content and sender of the message.
                    @Override
                    protected void onPreExecute() {
                        // This runs on the UI thread, so all view reads happen here.
                        // doInBackground runs off it and uses only these copied strings.
                        try{
                            PackageInfo pinfo = ViewModelTabFragmentContactUS.this.context.getPackageManager().getPackageInfo(ViewModelTabFragmentContactUS.this.context.getPackageName(),0);
                            String versionName = pinfo.versionName;
                            subject = ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_feedback) + ViewModelTabFragmentContactUS.this.context.getString(R.string.app_name) + " :" + ViewModelTabFragmentContactUS.this.etSubject.getText().toString();
                            sender =  ViewModelTabFragmentContactUS.this.etEmail.getText().toString();
                            //Add the application version and the user email to the body of the message
                            content = ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_platform) + versionName + ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_form) + sender + ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_message) + ViewModelTabFragmentContactUS.this.etContent.getText().toString();
                        }catch (Exception e){
                            Log.e(context.getPackageName(), e.getMessage());
                        }
                    }

                    @Override
                    protected Integer doInBackground(Void... params) {
                        try {
                            // Create a mail sender that will send the email
                            GMailSender gmailSender = new GMailSender(ViewModelTabFragmentContactUS.this.context.getString(R.string.contact_email), ViewModelTabFragmentContactUS.this.context.getString(R.string.contact_password));
                            gmailSender.sendMail(subject, content, sender, ViewModelTabFragmentContactUS.this.context.getString(R.string.contact_email));
                        } catch (Exception e) {
                            // Any failure while building or sending maps to -1 and success maps to
                            // 1. onPostExecute only checks for 1.
                            return -1;
                        }
                        return 1;
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        super.onPostExecute(result);
                        // Close the progress dialog because the send job is terminated
                        progress.dismiss();
                        // Check if the email was delivered
                        if (result == 1) {
                            // Clear the inputs, show a confirmation toast and restart from the splash screen when opened with preset messages
                            ViewModelTabFragmentContactUS.this.etSubject.setText("");
                            ViewModelTabFragmentContactUS.this.etEmail.setText("");
                            ViewModelTabFragmentContactUS.this.etContent.setText("");
                            Toast.makeText( ViewModelTabFragmentContactUS.this.context, ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_email_send_text), Toast.LENGTH_LONG).show();
                            // In preset mode the app restarts at the splash screen. The two flags
                            // clear the existing task, so going back does not return to the form.
                            if (bCancel.getVisibility() == View.VISIBLE) {
                                Intent intent = new Intent( ViewModelTabFragmentContactUS.this.context, SplashScreenActivty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ViewModelTabFragmentContactUS.this.context.startActivity(intent);
                            }
                        } else {
                            // In case the email is not delivered there is a toast indicating that the email was not sent
                            Toast.makeText( ViewModelTabFragmentContactUS.this.context, ViewModelTabFragmentContactUS.this.context.getString(R.string.text_contact_us_email_send_text_fail), Toast.LENGTH_LONG).show();
                        }
                    }
                }.execute();
            }
        }
    }
}
