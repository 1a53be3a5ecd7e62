/*
 * Follows a crash end to end. The main page installs its uncaught-exception handler, and a direct
 * call to that handler yields a new-task intent back to MainPage carrying the stack trace and a
 * subject, with the process marked killed. Relaunching MainPage with that intent opens a contact
 * form whose subject and content are prefilled and disabled. Sending it delivers one mail and
 * starts the splash screen, while cancel just finishes the page.
 */
package com.cyradex.liberte.activity.contact;

import static com.cyradex.liberte.activity.contact.ContactFixtures.assertCleared;
import static com.cyradex.liberte.activity.contact.ContactFixtures.idle;
import static com.cyradex.liberte.activity.contact.ContactFixtures.send;
import static com.cyradex.liberte.activity.contact.ContactFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.SplashScreenActivty;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.phone.fragments.FragmentContactUs;
import com.cyradex.liberte.activity.utils.UnexceptedExceptionCatcher;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import javax.mail.internet.MimeMessage;

/**
 * An uncaught exception reaches the catcher Helpers.init installs, which reopens the main page on
 * a prefilled, locked contact form; sending it restarts the app at the splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CrashReportTest {

    /**
     * Read when the test object is built, so tearDown can put back whatever handler was there
     * before this test replaced it.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    private GreenMail mail;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        if (mail != null) ContactFixtures.stopMail(mail);
    }

    @Test
    public void crashOpensTheLockedReportWhichRestartsAtTheSplash() throws Exception {
        Application app = ContactFixtures.setUp();
        // Cleared first so the check below proves that building MainPage installed the catcher,
        // not an earlier test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Robolectric.buildActivity(MainPage.class).setup();
        idle();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnexceptedExceptionCatcher);
        // Calling the handler directly keeps the test thread alive; a real throw would end the
        // test.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), crash.getComponent().getClassName());
        // Exact equality: a new task that clears the old one, and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, crash.getFlags());
        String content = crash.getStringExtra("crashContent");
        String subject = crash.getStringExtra("crashSubject");
        assertTrue(content, content.startsWith("java.lang.IllegalStateException: boom"));
        // Under Robolectric the kill is only recorded, so the test keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Using the crash intent as the launch intent is what opens the locked report form.
        MainPage page = Robolectric.buildActivity(MainPage.class, crash).setup().get();
        idle();
        View form = ((FragmentContactUs) page.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer)).getView();
        assertEquals(content, text(form, R.id.etContent));
        assertEquals(subject, text(form, R.id.etSubject));
        assertFalse(form.findViewById(R.id.etContent).isEnabled());
        assertFalse(form.findViewById(R.id.etSubject).isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.bCancel).getVisibility());

        // The SMTP server starts only now; nothing before this point sends mail.
        mail = ContactFixtures.startMail();
        ContactFixtures.online();
        ((TextView) form.findViewById(R.id.etEmail)).setText("lecteur@example.org");
        send(form);
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        // The check uses contains rather than equals, so the sent subject may wrap the crash
        // subject.
        assertTrue(received[0].getSubject().contains(subject));
        assertTrue(((String) received[0].getContent()).contains("IllegalStateException: boom"));
        assertCleared(form);
        // A sent crash report starts the splash; the phone test shows that a plain form does not.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivty.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // the cancel button just closes the report
        page = Robolectric.buildActivity(MainPage.class, crash).setup().get();
        idle();
        page.findViewById(R.id.bCancel).performClick();
        assertTrue(page.isFinishing());
    }
}
