/*
 * Runs the app's toast and dialog helpers in a Robolectric activity and checks what they put on
 * screen through Robolectric's toast and alert-dialog shadows. DialogTask is run synchronously,
 * and its third argument picks what it does. With 1 it shows a view's info dialog, with 2 it
 * relays a call through two hook params, and with 3 it shows a notice tied to SharedPreferences.
 * The static helpers at the bottom follow one pattern: act, then idle the main looper so queued
 * work is done before any assertion.
 */
package app.hook4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogUtils;
import app.util.HookUtils;
import de.robv.android.xposed.XC_MethodHook;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // HookUtils keeps its toast in a static field, so it is cleared here; otherwise a toast
        // cached by an earlier test would carry over into this one.
        HookUtils.cachedToast = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showToastShowsTextAndReusesCachedToast() {
        HookUtils.showToast(activity, "first", Toast.LENGTH_SHORT);
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());

        HookUtils.showToast(activity, "second", Toast.LENGTH_SHORT);
        // The second call must return the same Toast object with its text replaced, not a new
        // toast.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showToastFromThreadWithoutLooperReturnsAndShows() throws Exception {
        // The new thread has no Looper of its own; showToast must still return there rather than
        // block.
        Thread thread = new Thread(() -> HookUtils.showToast(activity, "background", Toast.LENGTH_SHORT));
        thread.setDaemon(true);
        thread.start();
        // join waits at most 5 s, and a thread still alive after that means showToast never
        // returned.
        thread.join(5000);
        assertFalse(thread.isAlive());
        // Idling the main looper runs whatever showToast left queued there, so the toast text can
        // be read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showDialogShowsMessage() {
        DialogUtils.showDialog(activity, "hello");
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("hello", shadowOf(dialog).getMessage());
    }

    @Test
    public void viewInfoDialogHidesViewAndShowsParent() {
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        // With id 42, the info message reads the view's toString, a newline, then 42.
        child.setId(42);
        parent.addView(child);

        new DialogTask(activity, child, 1).run();
        AlertDialog info = latestDialog();
        assertEquals(child + "\n42", shadowOf(info).getMessage());

        // Neutral opens the same kind of dialog for the parent; its id was never set, so it reads
        // -1 (View.NO_ID).
        click(info, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(parent + "\n-1", latestMessage());

        // The info dialog's buttons still work after the parent dialog opened: positive hides the
        // child with GONE and shows a dialog holding only its toString.
        click(info, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, child.getVisibility());
        assertEquals(child.toString(), latestMessage());
    }

    @Test
    public void callRelayFindsNoHiddenMethod() {
        XC_MethodHook.MethodHookParam target = new XC_MethodHook.MethodHookParam();
        target.thisObject = activity;
        target.args = new Object[] {1};
        XC_MethodHook.MethodHookParam extra = new XC_MethodHook.MethodHookParam();
        extra.args = new Object[] {activity};

        // The test expects NoSuchMethodError, which XposedHelpers.callMethod throws once no class
        // from the activity's class up to Object declares the method.
        assertThrows(NoSuchMethodError.class, () -> new DialogTask(target, extra, 2).run());
    }

    @Test
    public void noticePositiveStoresReadFlagAfterCountdown() throws Exception {
        SharedPreferences prefs = activity.getSharedPreferences("notice", 0);
        AlertDialog notice = showNotice(prefs);

        click(notice, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean(DialogActionListener.NOTICE_READ, false));
    }

    @Test
    public void noticeNeutralAndNegativeDismissWithoutFlag() throws Exception {
        SharedPreferences prefs = activity.getSharedPreferences("notice", 0);
        // Each pass shows a fresh notice on the same preferences, so the second pass also confirms
        // that the first pass left no flag behind.
        for (int which : new int[] {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            AlertDialog notice = showNotice(prefs);
            click(notice, which);
            assertFalse(notice.isShowing());
            assertFalse(prefs.contains(DialogActionListener.NOTICE_READ));
        }
    }

    /**
     * Opens the notice with third argument 3 and returns it only after the countdown has enabled
     * positive, which must start out disabled.
     */
    private AlertDialog showNotice(SharedPreferences prefs) throws InterruptedException {
        new DialogTask(activity, prefs, 3).run();
        AlertDialog notice = latestDialog();
        Button positive = notice.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(positive.isEnabled());
        awaitEnabled(positive);
        return notice;
    }

    /**
     * Polls for at most 5 s of wall time, sleeping 10 ms between rounds and idling the main looper
     * each round so that work the countdown queued there can run. fail ends the test if the button
     * never turns on.
     */
    static void awaitEnabled(Button button) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!button.isEnabled()) {
            if (System.currentTimeMillis() > deadline) {
                fail("countdown did not finish");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks, then idles the main looper so that work the click queued, such as a dismissal or a
     * follow-up dialog, is done before the caller asserts.
     */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records every alert dialog that is shown; this returns the most recent one,
     * which is why the tests read it right after each action.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String latestMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }
}
