/*
 * Global raw list of handlers; ConfigFlowTest checks that two calls of shareWithApps leave a
 * single IntValue(0) in it.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

public final class ActivityDispatcher {

    public static final List handlers = new ArrayList();
}
