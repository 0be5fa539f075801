/*
 * Plays the Xposed host in a Robolectric run. handleLoadPackage registers MainHook's hooks in the
 * XposedHelpers stub, and the stub's runHooks then replays the onResume hooks on a real activity
 * twice. After each round the latest dialog, if any, is printed, its countdown awaited and its
 * positive button pressed. The second round therefore shows how the module acts once the first
 * dialog has been accepted.
 */
package cn.wwl.xposed.hook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * The host example: does the host's part (load the module, run its onResume hooks) and prints the
 * dialogs the module puts up. Run with: mvn -q test -Dtest=ModuleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHost {

    @Test
    public void run() throws Throwable {
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = "com.example.app";
        // The test's own class loader is handed to the module as the app's class loader.
        lpparam.classLoader = getClass().getClassLoader();
        new MainHook().handleLoadPackage(lpparam);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int resume = 1; resume <= 2; resume++) {
            // Cleared each round so that getLatestAlertDialog returns null when this round showed
            // no dialog, instead of returning the previous one.
            ShadowAlertDialog.reset();
            // No arguments are passed, so only hooked onResume methods that take none, declared by
            // a class the activity is an instance of, are run.
            XposedHelpers.runHooks(activity, "onResume");
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("resume " + resume + " of " + lpparam.packageName + ": "
                    + (dialog == null ? "no dialog" : describe(dialog)));
            if (dialog != null) {
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Waits for the countdown with no time limit, idling the main looper between 10 ms
                // sleeps.
                while (!positive.isEnabled()) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("after the countdown: " + describe(dialog) + "; pressing positive");
                positive.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Reports whether the dialog is showing and, for each of the three buttons, its label, isShown
     * and enabled state, or "none" when the dialog has no such button.
     */
    private static String describe(AlertDialog dialog) {
        StringBuilder text = new StringBuilder("dialog showing=" + dialog.isShowing());
        String[] names = {"positive", "neutral", "negative"};
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < names.length; i++) {
            Button button = dialog.getButton(which[i]);
            text.append(", ").append(names[i]).append(" button: ")
                    .append(button == null ? "none" : "label '" + button.getText() + "' visible="
                            + button.isShown() + " enabled=" + button.isEnabled());
        }
        return text.toString();
    }
}
