// Stand-in for the Xposed API (not served): what the host hands a module when an app's package is loaded.
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage {

    /**
     * Lacks processName, appInfo and isFirstApplication from Xposed's version.
     */
    public static final class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
