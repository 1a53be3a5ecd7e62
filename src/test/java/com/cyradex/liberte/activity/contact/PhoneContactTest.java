/*
 * Opens the contact fragment on the phone main page the way a reader would, through the drawer
 * menu, with a local SMTP server running. The tests then check sending, recreation and the order
 * of validation. setUp keeps the network off while the page starts and turns it on only once the
 * form is shown. Each test then uses send, which clicks, drains the paused task queue and idles
 * the looper.
 */
package com.cyradex.liberte.activity.contact;

import static com.cyradex.liberte.activity.contact.ContactFixtures.assertCleared;
import static com.cyradex.liberte.activity.contact.ContactFixtures.fill;
import static com.cyradex.liberte.activity.contact.ContactFixtures.idle;
import static com.cyradex.liberte.activity.contact.ContactFixtures.send;
import static com.cyradex.liberte.activity.contact.ContactFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.andreabaccega.widget.FormEditText;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.phone.fragments.FragmentContactUs;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

/**
 * The phone contact form, opened from the menu's contact group, against a local SMTP server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneContactTest {

    private GreenMail mail;
    /**
     * Kept so a test can recreate the activity through the same controller.
     */
    private ActivityController<MainPage> controller;
    private MainPage page;
    private View form;

    @Before
    public void setUp() throws Exception {
        ContactFixtures.setUp();
        // Started before the page so each test can send at once; tearDown stops it and clears the
        // SMTP properties.
        mail = ContactFixtures.startMail();
        controller = Robolectric.buildActivity(MainPage.class).setup();
        page = controller.get();
        idle();
        // an empty "alaune" still starts its first refresh, which toasts that it failed offline
        ShadowToast.reset();
        // the drawer's contact row, as a reader taps it
        page.findViewById(R.id.icMenu).performClick();
        // The drawer list is a ListView despite its id.
        ListView menu = page.findViewById(R.id.recyclerView);
        // The contact group's value doubles as its row position in the menu list.
        int row = MenuItemGroup.contact.getValue();
        // View, position and id all come from that one value, as a real tap would pass them.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        idle();
        FragmentContactUs fragment = (FragmentContactUs) page.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
        form = fragment.getView();
        // Online only after the form is open, so startup makes no refresh requests.
        ContactFixtures.online();
    }

    @After
    public void tearDown() {
        ContactFixtures.stopMail(mail);
    }

    @Test
    public void sendsOneMailThenClearsTheForm() throws Exception {
        // Hidden on a plain form, unlike the crash report where it is visible.
        assertEquals(View.GONE, form.findViewById(R.id.bCancel).getVisibility());
        fill(form, "lecteur@example.org", "Bravo", "Très bonne application");
        send(form);

        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertTrue(received[0].getSubject(), received[0].getSubject().contains("Bravo"));
        String body = (String) received[0].getContent();
        // The body carries the platform label directly followed by the version "1.0".
        assertTrue(body, body.contains(page.getString(R.string.text_contact_us_platform) + "1.0"));
        assertTrue(body, body.contains("lecteur@example.org"));
        assertTrue(body, body.contains("Très bonne application"));
        assertCleared(form);
        assertEquals(page.getString(R.string.text_contact_us_email_send_text), ShadowToast.getTextOfLatestToast());
        // a plain form does not restart the app
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theFormComesBackWhenTheScreenIsRebuilt() {
        // recreate tears the activity down and builds it again; the restored fragment must still
        // be the contact form.
        controller.recreate();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer) instanceof FragmentContactUs);
    }

    @Test
    public void checksConnectionThenSubjectEmailContentAndReportsAFailure() throws Exception {
        // offline comes first: the dialog, even with empty fields
        ContactFixtures.offline();
        // Reset so getLatestAlertDialog can only return a dialog shown by this send.
        ShadowAlertDialog.reset();
        send(form);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(page.getString(R.string.error_message_internet_connection), dialog.getMessage().toString());
        // No subject error means validation never ran while offline.
        assertNull(((FormEditText) form.findViewById(R.id.etSubject)).getError());

        ContactFixtures.online();
        // subject, e-mail and content are checked in that order; the first bad one shows its error
        String[][] cases = {{"", "", ""}, {"", "s", ""}, {"not an address", "s", ""}, {"a@example.org", "s", ""}};
        int[] failing = {R.id.etSubject, R.id.etEmail, R.id.etEmail, R.id.etContent};
        for (int i = 0; i < cases.length; i++) {
            fill(form, cases[i][0], cases[i][1], cases[i][2]);
            send(form);
            for (int id : new int[]{R.id.etSubject, R.id.etEmail, R.id.etContent}) {
                FormEditText field = form.findViewById(id);
                assertEquals("case " + i, id == failing[i], field.getError() != null);
                // Cleared so an error left by this case cannot count for the next one.
                field.setError(null);
            }
        }
        // None of the rejected forms reached the server or showed a toast.
        assertEquals(0, mail.getReceivedMessages().length);
        assertNull(ShadowToast.getLatestToast());

        // With the server down the send task fails: the failure toast shows and the fields are
        // kept, which the subject check confirms.
        mail.stop();
        fill(form, "a@example.org", "s", "x");
        send(form);
        assertEquals(page.getString(R.string.text_contact_us_email_send_text_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("s", text(form, R.id.etSubject));
    }
}
