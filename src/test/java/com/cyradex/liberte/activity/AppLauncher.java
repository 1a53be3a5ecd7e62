package com.cyradex.liberte.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.stubs.NewsServer;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Objects;

/**
 * Starts the app: hosts it in a Robolectric sandbox (the host here instead of a device), with the
 * news server stand-in on localhost. It launches the MAIN/LAUNCHER intent, follows every activity
 * the app starts until it settles on a main page, and prints each screen and its texts.
 * Run: mvn test -Dtest=AppLauncher [-Dqualifiers=large-land] [-Dminversion=2.0]
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Qualifiers must be set before any activity is built, so resources resolve for that
        // configuration (e.g. large-land for the tablet screens).
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        // no analytics hit leaves this machine
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        NewsServer server = new NewsServer(8765, System.getProperty("minversion", "0"));
        server.start();
        // the app's own logged stack traces go to a file, so the screens stay readable
        PrintStream err = System.err;
        // Autoflush, so the log is complete even if the run aborts.
        System.setErr(new PrintStream(new FileOutputStream("target/launcher-stderr.log"), true));
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivty.class);
            Activity activity = Robolectric.buildActivity(SplashScreenActivty.class, intent).setup().get();
            print(activity);
            // Bounded at 20 steps, so activities that keep starting one another cannot loop
            // forever.
            for (int step = 0; step < 20; step++) {
                settle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent without a component (e.g. a URL to view) is printed and skipped. A
                // null intent means nothing more was started.
                if (next == null || next.getComponent() == null) {
                    if (next != null) {
                        System.out.println("[intent] " + next);
                        continue;
                    }
                    break;
                }
                // The activity is built with the started intent, so it receives that intent's
                // extras.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                settle();
                print(activity);
                if (activity instanceof TutotialActivity) {
                    // a new user pages through the tutorial and taps OK on its last page
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
                    // The pager already shows page 0, so paging starts at 1.
                    for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                        pager.setCurrentItem(page);
                        settle();
                    }
                    System.out.println("  [tap] " + ((TextView) activity.findViewById(R.id.btnOkay)).getText());
                    activity.findViewById(R.id.btnOkay).performClick();
                }
            }
            // Only an alert dialog still showing at the end is printed.
            printDialog();
        } finally {
            System.setErr(err);
            server.stop();
        }
    }

    /** Lets background tasks and delayed messages run until the screen stops changing. */
    private static void settle() throws InterruptedException {
        // About 3 s of real time for background threads, and 15 s of simulated looper time for
        // delayed messages.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        // This is the latest toast of the whole run, so it may repeat under later screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("=== dialog");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void printTexts(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Newlines are flattened so that each text prints on one line.
            String text = Objects.toString(((TextView) view).getText(), "").trim();
            if (!text.isEmpty()) {
                System.out.println(indent + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
