/*
 * Starts the app once as a device would and records what the first screen shows, rather than
 * asserting anything. The launcher intent runs first; if that activity asked to start another one,
 * the Robolectric shadow records it, and the second activity is launched by hand. Each launch is
 * followed by settle, so the screen is complete before its texts, from both views and Compose
 * semantics, are printed and its decor view is drawn into a PNG file.
 */
package com.calralix.myhome.rent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ActivityScenario;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the app the way the device does (README: "Start the app"): the stand-in server, the launcher
 * activity from the manifest inside the manifest's application, then the activity it asks for.
 * Prints the text on screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = AppHost.start();

        // The launcher activity that the manifest declares for this package.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityScenario<Activity> main = ActivityScenario.launch(launcher);
        // Lets start-up work finish before the shadow is asked what the activity requested.
        settle();
        Activity top = current(main);
        // The host starts what the app asked for (MainActivity opens the search conditions on a first start).
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            ActivityScenario<Activity> started = ActivityScenario.launch(next);
            settle();
            top = current(started);
        }
        System.out.println("== " + top.getClass().getName());
        for (String text : texts(top.getWindow().getDecorView())) {
            System.out.println(text);
        }
        // The path is relative to the working directory of the test run.
        File file = new File("target/start-screen.png");
        save(top.getWindow().getDecorView(), file);
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    /**
     * 40 rounds of idling with 100 ms sleeps, about 4 s, so work from other threads can post back;
     * the final idle runs whatever was posted during the last sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * onActivity runs the callback synchronously on the main thread, and the AtomicReference
     * carries the activity out of the lambda.
     */
    private static Activity current(ActivityScenario<Activity> scenario) {
        AtomicReference<Activity> activity = new AtomicReference<>();
        scenario.onActivity(activity::set);
        return activity.get();
    }

    /**
     * Texts in depth-first order, each parent's text before its children's.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden screens add no
        // text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        // A Compose host holds no TextViews; its texts are read from the semantics tree instead.
        if (view instanceof ViewRootForTest) {
            // Unmerged nodes, skipping deactivated ones, so each text element is reported once at
            // its own node.
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), false, true)) {
                // The Text property holds a list of annotated strings; a node without it yields
                // null and adds nothing.
                Object text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text instanceof List) {
                    for (Object t : (List<?>) text) out.add(t.toString());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static void save(View view, File file) throws Exception {
        // Sized to the laid-out view; createBitmap throws if the width or height is still zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the missing target directory; the parent is never null here because the path
        // includes a directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; try-with-resources
            // closes the stream even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
