/*
 * Adds the name of each helper it is given to the raw list it holds; kind is stored but accept
 * never reads it.
 */
package app.hook;

import java.util.List;
import java.util.function.Consumer;

public final class ResourceIdConsumer implements Consumer<HookHelper> {

    public final int kind;
    public final List items;

    public ResourceIdConsumer(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void accept(HookHelper helper) {
        // A helper passed twice adds its name twice.
        items.add(helper.getName());
    }
}
