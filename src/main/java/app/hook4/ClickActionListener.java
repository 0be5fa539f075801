/*
 * Handles a click in a dialog by acting on a stored target according to an integer kind. onClick
 * runs a loop in which each step is picked by the hash of a state string and names the next state,
 * until a returning step is reached. The steps first copy the fields into locals. Depending on
 * kind and target, they then apply settings from a list entry picked by the clicked position, hide
 * a view, show a text dialog, or post a DialogTask for a view's parent onto the UI thread.
 */
package app.hook4;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.dialog.DialogUtils;
import app.hook.HookHelper;
import app.util.HookUtils;

import java.util.List;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch onClick follows; only 0 and 1 lead to their own next state.
     */
    public final int kind;
    /**
     * Either a View or a List of HookHelper, depending on which steps run; it is cast without
     * checks, so a mismatched type throws ClassCastException.
     */
    public final Object target;
    public final Activity activity;

    /**
     * Fixes kind at 1 for a view target.
     */
    public ClickActionListener(Activity activity, View view) {
        kind = 1;
        this.activity = activity;
        target = view;
    }

    public ClickActionListener(Object target, Activity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String state = "bmnczmjw";

        int currentKind = 0;
        StringBuilder sb = null;
        View view = null;
        Object item = null;
        Activity a = null;
        // flattened state machine, driven by the hash of the state string
        while (true)
            switch (state.hashCode() ^ 0x2e4 ^ 0x2dc ^ 0x1df ^ 0x62 ^ 0xdb ^ 0x212 ^ 0xc7 ^ 0x54 ^ 0xe9 ^ 0x22c
                    ^ 0x99 ^ 0x87 ^ 0x325 ^ 0x6c ^ 0xd7 ^ 0xa4 ^ 0x1aa ^ 0x3a8 ^ 0x197 ^ 0x270 ^ 0x35b ^ 0x241
                    ^ 0x97 ^ 0x18b ^ 0x97 ^ 0xe1 ^ 0x13c ^ 0x3c8 ^ 0xd8 ^ 0x21c ^ 0x3c7 ^ 0x21a44ae1)
            {
                case -1873986582: case -1186258241: case 800930926:
                    return;
                case 707672046:
                    state = "hobhwyaq";
                    a = activity;
                    break;
                case 708830653:
                    currentKind = kind;
                    state = "rkbfirer";
                    break;
                case -1788886304:
                    state = "torrqyjv";
                    sb = new StringBuilder();
                    break;
                case -347836590:
                    state = "oodvkajb";
                    sb.append(view.toString());
                    break;
                case -388197718: {
                    // Requires the target to be a View whose parent is also a View.
                    View parent = (View) ((View) item).getParent();
                    // runOnUiThread runs the task at once when already on the UI thread, and
                    // otherwise posts it to that thread.
                    a.runOnUiThread(new DialogTask(a, parent, 1));
                    state = "gyttekxb";
                } break;
                case -237107934:
                    state = "aiisnzuz";
                    item = target;
                    break;
                case 1398329674:
                    state = "gmxlgajd";
                    view = (View) item;
                    break;
                case 1928231985: {
                    DialogUtils.showDialog(a, sb.toString());
                    state = "jjqsfvqv";
                } break;
                case 86786643:
                    view.setVisibility(View.GONE);
                    state = "etmxufcu";
                    break;
                case -1972372419:
                    sb.append(HookUtils.xorToString(new byte[]{}, new byte[]{}));
                    state = "dfakdqyl";
                    break;
                case -1775951384:
                    @SuppressWarnings("unchecked")
                    List<HookHelper> list = (List<HookHelper>) item;
                    // which is the position of the clicked list item, so the list's order must
                    // match the order of the dialog's items.
                    list.get(which).getSettings().apply(a);
                    state = "ndndloqu";
                    break;
                case -372128386:
                    state = "qkmyycdi";
                    // Any kind other than 0 or 1 keeps the state set just above.
                    switch (currentKind) {
                        case 0:
                            state = "ydcvgynu";
                            break;
                        case 1:
                            state = "taavdpaj";
                            break;
                    }
                    break;
                case -1399863528: case -308014923: case 2110281917: case 2146826970:
                    state = "";
                    break;
                default:
                    break;
            }
    }
}
