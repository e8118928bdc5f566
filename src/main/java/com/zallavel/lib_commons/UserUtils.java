/*
 * initAssets reads an asset once into a static map keyed by file name. showUserPrivate later shows
 * the cached text in an AlertDialog with a single OK button. The two methods share nothing but
 * that map, so initAssets must run for a file before it is shown.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the text assets (customer service, privacy policy) in a dialog.
 */
public class UserUtils {
    /**
     * Calling initAssets again with the same name replaces the stored text.
     */
    private static final Map<String, String> assetTexts = new HashMap<>();

    /**
     * Reads the asset of that name, so that showUserPrivate can show it.
     */
    public static void initAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop ends when read returns -1 at the end of the stream; a 10000-byte asset
            // takes three reads (4096, 4096 and 1808 bytes).
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            assetTexts.put(fileName, bytes.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            // A missing or unreadable asset throws at once rather than caching nothing.
            throw new IllegalStateException("Missing asset " + fileName, e);
        }
    }

    public static void showUserPrivate(Activity activity, String fileName, String title) {
        // A name that initAssets never read gives null from the map, so the dialog shows no
        // message.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(assetTexts.get(fileName))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
