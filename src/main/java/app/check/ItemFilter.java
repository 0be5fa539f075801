/*
 * Keeps only the helpers whose getSettings returns a non-null HookTarget.
 */
package app.check;

import java.util.function.Predicate;

import app.hook.HookHelper;

public final class ItemFilter implements Predicate<HookHelper> {

    @Override
    public final boolean test(HookHelper helper) {
        return helper.getSettings() != null;
    }
}
