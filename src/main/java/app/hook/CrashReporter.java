/*
 * One shared reporter that logs throwables at error level and keeps the global list of registered
 * helpers.
 */
package app.hook;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {

    public static final CrashReporter instance = new CrashReporter();

    /**
     * Shared and unsynchronized; MainHook adds one ConfigLoader to it.
     */
    public final List<HookHelper> callbacks = new ArrayList<>();

    public final void reportCrash(Throwable throwable) {
        // String.valueOf turns a null message into "null".
        Log.e("CrashReporter", String.valueOf(throwable.getMessage()), throwable);
    }
}
