/*
 * Loads a JSON object of flags from the preferences into one static object shared by every
 * instance, and writes updated JSON back; getSettings wraps the loader in a HookTarget, whose
 * dialog reads that static object.
 */
package app.hook4;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.hook.HookHelper;
import app.util.HookUtils;

/**
 * Keeps the flags of a helper as a JSON object in the preferences.
 */
public final class ConfigLoader extends HookHelper {

    /**
     * Static: each new ConfigLoader replaces it, so HookTarget.apply always shows the flags read
     * by the loader built last.
     */
    public static JSONObject config;

    public final String name;
    public final SharedPreferences preferences;

    public ConfigLoader(String name, SharedPreferences preferences) {
        this.name = name;
        this.preferences = preferences;
        try {
            // A missing entry gives "{}", an empty object; malformed JSON is rethrown as an
            // IllegalArgumentException that wraps the JSONException.
            config = new JSONObject(preferences.getString(HookUtils.unpackString(4170608661002623610L), "{}"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void onConfigUpdated(String key, String json) {
        // apply() writes in the background, though later reads of the same preferences already see
        // the new value.
        preferences.edit().putString(key, json).apply();
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final HookTarget getSettings() {
        // Builds a new HookTarget on every call.
        return new HookTarget(this);
    }
}
