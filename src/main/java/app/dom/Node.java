/*
 * A tree of nodes in which every child knows its parent and its position, which is enough for
 * nextSibling and for climbing to the owning document.
 */
package app.dom;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the markup tree.
 */
public class Node {

    public Node parentNode;
    /**
     * The child's index in its parent's list, set on append; nothing here removes children, so the
     * index stays current.
     */
    public int siblingIndex;
    public final List<Node> children = new ArrayList<>();

    /**
     * Sets the back links before adding, so siblingIndex equals the list position the child takes.
     */
    public final void appendChild(Node child) {
        child.parentNode = this;
        child.siblingIndex = children.size();
        children.add(child);
    }

    public final int childNodeSize() {
        return children.size();
    }

    public final Node childNode(int index) {
        return children.get(index);
    }

    public final Node nextSibling() {
        // Null for a root node and for a last child.
        if (parentNode == null || siblingIndex + 1 >= parentNode.children.size()) {
            return null;
        }
        return parentNode.children.get(siblingIndex + 1);
    }

    public final Node ownerDocument() {
        Node root = this;
        while (root.parentNode != null) {
            root = root.parentNode;
        }
        // A tree whose top node is not a DocumentHolder has no owner, so the result is null.
        return root instanceof DocumentHolder ? root : null;
    }
}
