/*
 * Runs a contact form. The constructor finds the subject, content and e-mail fields and, when
 * messages are passed, locks prefilled text and shows a cancel button. onSend checks connectivity
 * and field validity, then sends the mail on a background task behind a progress dialog and
 * reports the result with a toast.
 */
package com.cyradex.liberte.activity.phone.viewModels;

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
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.utils.GMailSender;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

public class ViewModelFragmentContactUS  {


	private FormEditText etSubject, etContent, etEmail;
	private View bCancel;
	private BaseActivity context;

	public ViewModelFragmentContactUS(final BaseActivity context, View view, String ... messages) {
		this.context = context;
		

		
		etEmail = (FormEditText) view.findViewById(R.id.etEmail);
		etSubject = (FormEditText) view.findViewById(R.id.etSubject);
		etContent = (FormEditText) view.findViewById(R.id.etContent);		
		bCancel = view.findViewById(R.id.bCancel);
		// When messages are given, at least two are expected: the first fills the content and the
		// second the subject.
		if (messages.length != 0) {
			// prefilled content and subject, locked
			etSubject.setEnabled(false);
			etContent.setEnabled(false);
			etContent.setText( messages[0] );
			etSubject.setText( messages[1] );
			etEmail.requestFocus();

			bCancel.setVisibility(View.VISIBLE);
			// Cancel closes the hosting activity without sending anything.
			bCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.finish();
				}
			});
		}

		
	}

	public void onSend(View view) {

		// When offline, an OK dialog is shown and nothing is sent.
		if (!Helpers.manager().isOnline()) {
			HelperDialog
			.manager()
			.messageBoxDialog(
					context.getString(R.string.app_name),
					context.getString(R.string.error_message_internet_connection),
					HelperDialog.KindMessageBox.OK);
		} else if (
				etSubject.testValidity() &&
				etEmail.testValidity() &&
				etContent.testValidity()
				) {
			//test all input are filled 
						
			final ProgressDialog progress = ProgressDialog.show(context, context.getString(R.string.text_contact_us_email_title), context.getString(R.string.text_contact_us_email_progress),true);
			progress.show();

			// Started only after all three fields pass validation; the task yields 1 on success
			// and -1 when building or sending the mail throws.
			new AsyncTask<Void, Void, Integer>() {
				private String sender;
				private String content;
				private  String subject;

				@Override
				protected void onPreExecute() {
					// Runs on the UI thread, so the field texts are read here, not in
					// doInBackground. The subject joins the feedback label, the app name, " :" and
					// the typed subject; the content joins the platform label, version name, form
					// label, sender and message. If this throws, the error is logged and the
					// strings can stay null.
					try {
						PackageInfo pinfo =context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
						String versionName = pinfo.versionName;
						subject = context.getString(R.string.text_contact_us_feedback) + context.getString(R.string.app_name)+" :" + etSubject.getText().toString();
						sender = etEmail.getText().toString();
						content = context.getString(R.string.text_contact_us_platform) + versionName + context.getString(R.string.text_contact_us_form) + sender + context.getString(R.string.text_contact_us_message) + etContent.getText().toString();
					}
					catch (Exception e) {
						Log.e(context.getPackageName(), e.getMessage());
					}
				}
				@Override
				protected Integer doInBackground(Void... params) {
					try {
						GMailSender gmailSender = null;
						// Logs in with the contact address and password from string resources and
						// mails that same contact address, passing the typed e-mail as the sender
						// argument.
						gmailSender = new GMailSender(context.getString(R.string.contact_email), context.getString(R.string.contact_password));
						gmailSender.sendMail(subject,content,sender,context.getString(R.string.contact_email));

					} catch (Exception e) {
						return -1;
					}
					return 1;
				
				}

				@Override
				protected void onPostExecute(Integer result) {
					super.onPostExecute(result);
					progress.dismiss();
					// Success clears all three fields; in prefilled mode, which the visible cancel
					// button marks, it also restarts at the splash screen in a fresh task,
					// dropping the current back stack.
					if (result == 1) {
						etSubject.setText("");
						etEmail.setText("");
						etContent.setText("");
						Toast.makeText(context, context.getString(R.string.text_contact_us_email_send_text), Toast.LENGTH_LONG).show();
						if (bCancel.getVisibility() == View.VISIBLE) {
							Intent intent = new Intent(context, SplashScreenActivty.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
						}
					} else {
						Toast.makeText(context, context.getString(R.string.text_contact_us_email_send_text_fail), Toast.LENGTH_LONG).show();
					}
				}
			}.execute();
		}
	}
}
