/*
 * Wraps the system clipboard service to put plain text on it, overwrite it with an empty clip, and
 * read the first item's text. Each method looks up the service anew through
 * DqApplication.appContext, does nothing when it is null, and keeps no state between calls.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.nornelix.daqiandy.app.DqApplication;

public class ClipboardUtils {

    /**
     * Replaces the primary clip with a single plain-text item under a fixed label.
     */
    public static void copyText(String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) DqApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Label", textToCopy);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Sets the current clip again, then overwrites it with an empty text clip; an exception at any
     * step is printed and swallowed, so the later steps are skipped.
     */
    public static void clearClipboard() {
        final ClipboardManager clipboard = (ClipboardManager) DqApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                ClipData emptyClip = ClipData.newPlainText("", "");
                clipboard.setPrimaryClip(emptyClip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when the service is missing, there is no clip or item, the first item's text is
     * empty, or any exception occurs, which is ignored.
     */
    public static String readClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) DqApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        String clipboardText = "";
        if (clipboard != null) {
            try {
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null
                        && clipboard.getPrimaryClip().getItemCount() > 0
                        && clipboard.getPrimaryClip().getItemAt(0) != null) {

                    // When the first item has no text, the null becomes "",
                    // which fails the emptiness check.
                    CharSequence clipboardCharSequence = clipboard.getPrimaryClip().getItemAt(0).getText();
                    String clipboardTextBuffer = clipboardCharSequence == null ? "" : clipboardCharSequence.toString();
                    if (!TextUtils.isEmpty(clipboardTextBuffer)) {
                        clipboardText = clipboardTextBuffer;
                    }
                }
            } catch (Exception e) {
            }
        }
        return clipboardText;
    }
}
