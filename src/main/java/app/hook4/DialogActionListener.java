/*
 * Click listener for dialog buttons whose kind picks the action, with an optional target given at
 * construction.
 */
package app.hook4;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Kind 6, the notice's positive button, stores that the notice was read in the preferences it is
 * given; the other kinds dismiss the dialog.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public static final String NOTICE_READ = "notice_read";

    public final int kind;
    public final Object target;

    /**
     * Leaves the target null, so this constructor fits only kinds other than 6.
     */
    public DialogActionListener(int kind) {
        this(kind, null);
    }

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For kind 6 the target must be SharedPreferences, or the cast throws; MainHook reads
        // NOTICE_READ from the same preferences to decide whether to show the notice again.
        if (kind == 6) {
            ((SharedPreferences) target).edit().putBoolean(NOTICE_READ, true).apply();
        } else {
            dialog.dismiss();
        }
    }
}
