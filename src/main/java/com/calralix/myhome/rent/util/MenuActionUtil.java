/*
 * Opens the share chooser, opens a URL in another app, or puts text on the clipboard. The two
 * launchers build an Intent and pass it to start. start adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, because Android needs a new task to start an activity from any other
 * kind of context. When no app can handle the intent, start logs the error instead of crashing.
 */
package com.calralix.myhome.rent.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calralix.myhome.rent.R;

import timber.log.Timber;

/**
 * The share, open-in-browser and copy-URL menu actions of the web and detail screens.
 */
public class MenuActionUtil {

    /** Hands the text to an app the user picks (share). */
    public static void startApplicationWithText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system ask which app to use each time, rather
        // than using a remembered default.
        start(context, Intent.createChooser(intent, context.getString(R.string.menu_share)));
    }

    public static void startBrowserApplication(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label comes from the copy-URL string resource, whatever text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.menu_copy_url), text));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no app for %s", intent);
        }
    }
}
