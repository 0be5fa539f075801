/*
 * Runs the module's flag dialogs and notice under Robolectric: choosing a helper, toggling a flag
 * into the preferences, reporting a bad index through CrashReporter, and showing the notice on
 * every resume until its button is clicked.
 */
package app.hook4;

import static app.hook4.DialogsTest.awaitEnabled;
import static app.hook4.DialogsTest.click;
import static app.hook4.DialogsTest.latestDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.hook.CrashReporter;
import app.settings.ActivityDispatcher;
import app.util.HookUtils;
import app.value.IntValue;
import cn.wwl.xposed.hook.MainHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlowTest {

    /**
     * The preferences key under which ConfigLoader reads its JSON.
     */
    private static final String CONFIG_KEY = HookUtils.unpackString(4170608661002623610L);

    private Activity activity;
    private SharedPreferences prefs;
    private ConfigLoader loader;

    @Before
    public void setUp() {
        // Both lists are static and shared by every test, so they are cleared to keep earlier runs
        // from leaking in.
        CrashReporter.instance.callbacks.clear();
        ActivityDispatcher.handlers.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("config", 0);
        // Stored before the ConfigLoader is built, so its static config starts as a=true, b=false.
        prefs.edit().putString(CONFIG_KEY, "{\"a\":true,\"b\":false}").apply();
        loader = new ConfigLoader("com.example.app", prefs);
        CrashReporter.instance.callbacks.add(loader);
    }

    @Test
    public void shareWithAppsOpensFlagsOfChosenHelper() {
        HookUtils.shareWithApps(activity);
        HookUtils.shareWithApps(activity);
        // The second call adds no second handler.
        assertEquals(1, Collections.frequency(ActivityDispatcher.handlers, new IntValue(0)));

        AlertDialog flags = chooseHelper();
        assertEquals("com.example.app", shadowOf(flags).getTitle());
        assertArrayEquals(new CharSequence[] {"a", "b"}, shadowOf(flags).getItems());
        ListView list = flags.getListView();
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(1));
    }

    @Test
    public void toggleStoresFlagAndBadIndexIsReported() throws Exception {
        HookUtils.shareWithApps(activity);
        // Clicking row 1 turns b from false to true.
        chooseHelper().getListView().performItemClick(null, 1, 1);
        assertTrue(ConfigLoader.config.getBoolean("b"));
        // The whole object is written back under the same key.
        assertEquals("{\"a\":true,\"b\":true}", prefs.getString(CONFIG_KEY, null));

        // One label and index 5: the resulting IndexOutOfBoundsException is reported as the cause
        // of the logged throwable, not thrown.
        new FlagUpdater(new HookTarget(loader), new HashMap<>(), new ArrayList<>(List.of("a")))
                .onChoiceChanged(5, true);
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("CrashReporter").get(0);
        assertEquals(Log.ERROR, log.type);
        assertTrue(log.throwable.getCause() instanceof IndexOutOfBoundsException);
    }

    @Test
    public void mainHookShowsNoticeUntilRead() throws Throwable {
        // Cleared so that MainHook adds its own ConfigLoader.
        CrashReporter.instance.callbacks.clear();
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = "com.example.app";
        new MainHook().handleLoadPackage(lpparam);

        // The first notice is not clicked, so it comes back on the second resume; the click on the
        // second one stores the flag.
        for (int resume = 0; resume < 2; resume++) {
            ShadowAlertDialog.reset();
            XposedHelpers.runHooks(activity, "onResume");
            AlertDialog notice = latestDialog();
            assertTrue(notice.isShowing());
            // The positive button starts disabled, so the test waits for it to be enabled before
            // clicking.
            awaitEnabled(notice.getButton(AlertDialog.BUTTON_POSITIVE));
            if (resume == 1) {
                click(notice, AlertDialog.BUTTON_POSITIVE);
            }
        }
        assertEquals(1, CrashReporter.instance.callbacks.stream()
                .filter(ConfigLoader.class::isInstance).count());

        ShadowAlertDialog.reset();
        // With the flag stored, a further resume shows no dialog.
        XposedHelpers.runHooks(activity, "onResume");
        assertNull(latestDialog());
    }

    private AlertDialog chooseHelper() {
        AlertDialog chooser = latestDialog();
        assertEquals("com.example.app", chooser.getListView().getAdapter().getItem(0));
        chooser.getListView().performItemClick(null, 0, 0);
        // Runs the posted work so the flags dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog flags = latestDialog();
        assertNotSame(chooser, flags);
        return flags;
    }
}
