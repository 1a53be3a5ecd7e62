package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default handler for uncaught exceptions (installed by Helpers.init): opens the contact form of
 * the running form factor in a new task, prefilled with the stack trace (crashContent) and a
 * subject (crashSubject), then kills the crashed process.
 */
public class UnexceptedExceptionCatcher implements Thread.UncaughtExceptionHandler {

    private final Context context;

    public UnexceptedExceptionCatcher(Activity context) {
        // The application context outlives the activity that installed the handler
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));

        // The form factor is decided at crash time.
        Intent intent = new Intent(context, Helpers.manager().isTablet() ? MainPageTabActivity.class : MainPage.class);
        intent.putExtra("crashContent", trace.toString());
        intent.putExtra("crashSubject", "Crash: " + ex.getClass().getSimpleName());
        // Starting from the application context requires NEW_TASK. CLEAR_TASK drops the crashed
        // activities from that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // The handler ends the process itself; the started contact form is hosted by a new
        // process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
