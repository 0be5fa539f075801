/*
 * Static helpers for dialogs: a padded message view, and posting a DialogTask or any Runnable to
 * an Activity's UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import app.hook4.DialogTask;

public final class DialogUtils {

    // Called around each dialog that is shown; nothing reads what they would record.
    public static void register(AlertDialog.Builder builder) {}

    public static void trackShown(AlertDialog dialog) {}

    public static TextView createMessageView(Activity activity, String message) {
        TextView view = new TextView(activity);
        // Converts 20 dp to pixels; at a density of 2.0, that is 40 px on every side.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(message);
        return view;
    }

    public static void showDialog(Activity activity, String message) {
        // Posts a DialogTask of kind 0, so this can be called from a background thread.
        activity.runOnUiThread(new DialogTask(activity, message, 0));
    }

    public static void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
