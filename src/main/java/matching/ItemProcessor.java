package matching;

import app.dom.Node;

/**
 * Visitor called for each node with its depth; tail is optional and does nothing by default.
 */
public interface ItemProcessor {

    void processItem(Node node, int depth);

    default void tail(Node node, int depth) {}
}
