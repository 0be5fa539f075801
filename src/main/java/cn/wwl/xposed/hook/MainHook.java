/*
 * Entry point of the Xposed module. For each loaded package it hooks Activity.onResume; after
 * every resume it opens the module's preferences in that Activity, adds a ConfigLoader to
 * CrashReporter's shared list if none is there yet, and posts a DialogTask of kind 3 (the notice)
 * while NOTICE_READ is still false. The notice's kind-6 button sets that flag, so the notice stops
 * appearing only after it has been acknowledged.
 */
package cn.wwl.xposed.hook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.hook.CrashReporter;
import app.hook.HookHelper;
import app.hook4.ConfigLoader;
import app.hook4.DialogActionListener;
import app.hook4.DialogTask;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * The class the host loads (assets/xposed_init). After each Activity's onResume it registers the
 * app's config once and puts up the notice until it has been read.
 */
public final class MainHook implements IXposedHookLoadPackage {

    /**
     * Used as the name of the preferences file opened in each host Activity.
     */
    public static final String MODULE_PACKAGE = "cn.wwl.xposed.hook";

    /**
     * Static: holds the package name of the package loaded most recently.
     */
    public static String decodedString;

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        decodedString = lpparam.packageName;
        // The hook sits on Activity itself, so subclasses reach it only through super.onResume.
        XposedHelpers.findAndHookMethod(Activity.class, "onResume", new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                Activity activity = (Activity) param.thisObject;
                SharedPreferences preferences = activity.getSharedPreferences(MODULE_PACKAGE, Context.MODE_PRIVATE);
                List<HookHelper> callbacks = CrashReporter.instance.callbacks;
                // Checks by type, so the first resume adds the loader and later resumes reuse it;
                // a ConfigLoader added earlier by other code blocks this one.
                if (callbacks.stream().noneMatch(ConfigLoader.class::isInstance)) {
                    callbacks.add(new ConfigLoader(lpparam.packageName, preferences));
                }
                // Checked on every resume, so the notice returns each time until the flag is
                // stored.
                if (!preferences.getBoolean(DialogActionListener.NOTICE_READ, false)) {
                    activity.runOnUiThread(new DialogTask(activity, preferences, 3));
                }
            }
        });
    }
}
