/*
 * Turns the static ConfigLoader.config into a multi-choice dialog titled with the helper's name:
 * every key becomes a row, checked when its value is true. A FlagUpdater receives the changes.
 */
package app.hook4;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.hook.HookHelper;

/**
 * The settings of a helper: a dialog with one checkable flag a config key.
 */
public final class HookTarget {

    public final HookHelper helper;

    public HookTarget(HookHelper helper) {
        this.helper = helper;
    }

    public final void apply(Activity activity) {
        Map<String, ParsedRecord> records = new HashMap<>();
        ArrayList<String> labels = new ArrayList<>();
        // Rows follow the JSONObject's key order; {"a":true,"b":false} gives the rows "a" and "b".
        for (Iterator<String> keys = ConfigLoader.config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            labels.add(key);
            // optBoolean gives false for any value it cannot read as a boolean; the record's text
            // is the key itself.
            records.put(key, new ParsedRecord(key, ConfigLoader.config.optBoolean(key)));
        }
        // Parallel to labels: {"a":true,"b":false} gives [true, false].
        boolean[] checked = new boolean[labels.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = records.get(labels.get(i)).flagged;
        }
        // The updater shares the same map and list, so a row index is turned back into a key
        // through labels.
        FlagUpdater updater = new FlagUpdater(this, records, labels);
        new AlertDialog.Builder(activity).setTitle(helper.getName())
                .setMultiChoiceItems(labels.toArray(new String[0]), checked,
                        (dialog, index, isChecked) -> updater.onChoiceChanged(index, isChecked))
                .show();
    }
}
