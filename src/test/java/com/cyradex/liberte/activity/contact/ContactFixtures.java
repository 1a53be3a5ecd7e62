/*
 * Prepares the app for the contact tests and drives the form. setUp silences analytics, forces
 * offline, stores the categories and routes AsyncTasks to the paused TASKS queue. startMail and
 * stopMail bracket a local SMTP server and the three liberte.smtp system properties, and online
 * and offline flip the shadow network state. send ties these together by clicking, draining TASKS
 * and idling the looper. Call setUp before building any activity, and startMail before the first
 * send that should reach a server.
 */
package com.cyradex.liberte.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Shared steps of the contact tests: no analytics traffic, stored categories, a local GreenMail
 * SMTP server that GMailSender is pointed at, and AsyncTasks run by hand.
 */
final class ContactFixtures {

    /**
     * Static, so every test in the JVM shares it. AsyncTasks queued here do nothing until runAll,
     * which lets a test choose when the mail is actually sent.
     */
    static final PausedExecutorService TASKS = new PausedExecutorService();

    private ContactFixtures() {
    }

    /** Offline until {@link #online()}, so the main page starts without refresh traffic. */
    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleAnalytics.getInstance(app).setDryRun(true);
        offline();
        HelperApplinova.manager().loadCatgories(app);
        // Must run before the first AsyncTask executes, or that task goes to the default executor
        // instead of TASKS.
        ShadowPausedAsyncTask.overrideExecutor(TASKS);
        return app;
    }

    /** GreenMail on a free local port, with the account of contact_email / contact_password. */
    static GreenMail startMail() throws IOException {
        int port;
        // Port 0 asks the system for any free port; the socket is closed at once so GreenMail can
        // bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // These properties are JVM-wide, so stopMail clears them to keep later tests off this
        // server.
        System.setProperty("liberte.smtp.host", "127.0.0.1");
        System.setProperty("liberte.smtp.port", String.valueOf(port));
        System.setProperty("liberte.smtp.ssl", "false");
        Application app = RuntimeEnvironment.getApplication();
        String user = app.getString(R.string.contact_email);
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // Login and password come from the same string resources the app sends with, so the form's
        // authentication succeeds.
        mail.setUser(user, user, app.getString(R.string.contact_password));
        mail.start();
        return mail;
    }

    static void stopMail(GreenMail mail) {
        mail.stop();
        System.clearProperty("liberte.smtp.host");
        System.clearProperty("liberte.smtp.port");
        System.clearProperty("liberte.smtp.ssl");
    }

    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void online() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void idle() {
        // Runs every main-looper task due within 500 ms and moves the clock forward by that
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void fill(View form, String email, String subject, String content) {
        ((TextView) form.findViewById(R.id.etEmail)).setText(email);
        ((TextView) form.findViewById(R.id.etSubject)).setText(subject);
        ((TextView) form.findViewById(R.id.etContent)).setText(content);
    }

    /** Presses send, runs the mail task in the background, then its result on the main thread. */
    static void send(View form) {
        form.findViewById(R.id.bSend).performClick();
        // Runs the queued task's background work, then idle delivers its main-thread result;
        // without runAll no message would reach the server.
        TASKS.runAll();
        idle();
    }

    static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    static void assertCleared(View form) {
        // The three fields joined equal the empty string only when each one is empty.
        assertEquals("", text(form, R.id.etEmail) + text(form, R.id.etSubject) + text(form, R.id.etContent));
    }
}
