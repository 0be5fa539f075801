/*
 * Builds and shows a non-cancelable single-choice AlertDialog from values fixed at construction,
 * so run must execute on the activity's UI thread as Android requires for dialogs.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.hook4.DialogActionListener;
import app.text.Messages;
import app.util.HookUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceDialogTask implements Runnable {
    public final Activity activity;
    public final String title;
    public final List<String> items;
    /**
     * Index of the preselected item; AlertDialog treats -1 as no initial selection.
     */
    public final int checkedIndex;
    public final DialogInterface.OnClickListener listener;
    public final String message;

    /**
     * The list reference is stored, not copied, so edits before run show up in the dialog.
     */
    public ChoiceDialogTask(int checkedIndex, Activity activity, DialogInterface.OnClickListener listener, String title, String message, ArrayList<String> items) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.checkedIndex = checkedIndex;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        // The positive button's label comes from the encoded string pool.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(this.title).setSingleChoiceItems(this.items.toArray(new String[0]), this.checkedIndex, this.listener).setCancelable(false).setPositiveButton(Messages.translate(HookUtils.unpackString(4170586112424319610L)), new DialogActionListener(11));
        // Message goes in a custom view because AlertDialog's own message would replace the choice
        // list.
        if (message != null) {
            builder.setView(DialogUtils.createMessageView(activity, message));
        }
        DialogUtils.register(builder);
        // show returns the dialog instance that gets tracked.
        DialogUtils.trackShown(builder.show());
    }
}
