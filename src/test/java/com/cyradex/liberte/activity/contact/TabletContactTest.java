/*
 * Runs the tablet main page under large-land resources and opens the contact fragment through
 * fragmentChoser. It then checks the send outcomes in turn: an empty send raises the subject
 * error, a full send delivers one mail and clears the form, and a send with the server stopped
 * shows the failure toast. Last, a crash reopens the tablet page.
 */
package com.cyradex.liberte.activity.contact;

import static com.cyradex.liberte.activity.contact.ContactFixtures.assertCleared;
import static com.cyradex.liberte.activity.contact.ContactFixtures.fill;
import static com.cyradex.liberte.activity.contact.ContactFixtures.idle;
import static com.cyradex.liberte.activity.contact.ContactFixtures.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.andreabaccega.widget.FormEditText;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The tablet form follows the phone's rules; a tablet crash reopens the tablet main page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "large-land")
public class TabletContactTest {

    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Test
    public void validatesSendsAndReportsCrashesToTheTabletPage() throws Exception {
        Application app = ContactFixtures.setUp();
        MainPageTabActivity activity = Robolectric.buildActivity(MainPageTabActivity.class).setup().get();
        idle();
        // Opened directly through the activity rather than by a menu tap.
        activity.fragmentChoser(MenuItemGroup.contact);
        idle();
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer).getView();
        GreenMail mail = ContactFixtures.startMail();
        try {
            ContactFixtures.online();
            // Empty fields while online; subject is the first field checked, so only its error is
            // asserted.
            send(form);
            assertNotNull(((FormEditText) form.findViewById(R.id.etSubject)).getError());
            fill(form, "lecteur@example.org", "Tablette", "Bonjour");
            send(form);
            assertEquals(1, mail.getReceivedMessages().length);
            assertTrue(((String) mail.getReceivedMessages()[0].getContent()).contains("lecteur@example.org"));
            assertCleared(form);
            assertEquals(activity.getString(R.string.text_contact_us_email_send_text), ShadowToast.getTextOfLatestToast());
        } finally {
            // In finally so the server and its properties are cleaned up even when an assertion
            // fails.
            ContactFixtures.stopMail(mail);
        }
        // The server is stopped by now, so this send must fail.
        fill(form, "lecteur@example.org", "Tablette", "Bonjour");
        send(form);
        assertEquals(activity.getString(R.string.text_contact_us_email_send_text_fail), ShadowToast.getTextOfLatestToast());

        // This handler is the one installed while the tablet page started.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        // The crash intent targets the tablet activity, not the phone MainPage.
        assertEquals(MainPageTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
