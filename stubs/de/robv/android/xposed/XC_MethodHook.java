// Stand-in for the Xposed API (not served): a hook run before and after a hooked method.
package de.robv.android.xposed;

public abstract class XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {}

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {}

    /**
     * Unlike Xposed's, this param carries no method, result or throwable.
     */
    public static final class MethodHookParam {
        public Object thisObject;
        public Object[] args;
    }
}
