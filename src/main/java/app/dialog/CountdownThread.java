/*
 * A background thread that appends the remaining seconds to a button's label once a second,
 * posting every label change to the UI thread through the Activity.
 */
package app.dialog;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Button;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the seconds down after the button's label, then puts the label back and enables the button.
 */
public final class CountdownThread extends Thread {

    public final Activity activity;
    /**
     * Shared counter: any thread that lowers it to 0 ends the loop after the current sleep.
     */
    public final AtomicInteger seconds;
    public final Button button;

    public CountdownThread(Activity activity, AtomicInteger seconds, Button button) {
        this.activity = activity;
        this.seconds = seconds;
        this.button = button;
    }

    @Override
    public void run() {
        // The first label is read once, so each tick shows that text, not the previous tick's.
        CharSequence label = button.getText();
        while (seconds.get() > 0) {
            // Built into a local so the posted lambda shows this tick's number. With 3 seconds and
            // the label "OK", the button reads "OK (3)", "OK (2)" and "OK (1)", one second apart.
            String text = label + " (" + seconds.get() + ")";
            activity.runOnUiThread(() -> button.setText(text));
            SystemClock.sleep(1000);
            seconds.decrementAndGet();
        }
        // Runs after the loop even when the counter starts at 0, so the button is always put back
        // and enabled.
        activity.runOnUiThread(() -> {
            button.setText(label);
            button.setEnabled(true);
        });
    }
}
