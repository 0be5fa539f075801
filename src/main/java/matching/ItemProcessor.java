package matching;

import app.dom.Context2;

public interface ItemProcessor {

    void processItem(Context2 node, int depth);

    default void tail(Context2 node, int depth) {}
}
