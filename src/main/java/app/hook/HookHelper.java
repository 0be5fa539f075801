/*
 * A named helper that can give its settings as a HookTarget.
 */
package app.hook;

import app.hook4.HookTarget;

public abstract class HookHelper {

    public abstract String getName();

    public abstract HookTarget getSettings();
}
