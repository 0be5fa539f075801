package app.dom;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the markup tree.
 */
public class Context2 {

    public Context2 parentNode;
    public int siblingIndex;
    public final List<Context2> children = new ArrayList<>();

    public final void appendChild(Context2 child) {
        child.parentNode = this;
        child.siblingIndex = children.size();
        children.add(child);
    }

    public final int childNodeSize() {
        return children.size();
    }

    public final Context2 childNode(int index) {
        return children.get(index);
    }

    public final Context2 nextSibling() {
        if (parentNode == null || siblingIndex + 1 >= parentNode.children.size()) {
            return null;
        }
        return parentNode.children.get(siblingIndex + 1);
    }

    public final Context2 ownerDocument() {
        Context2 root = this;
        while (root.parentNode != null) {
            root = root.parentNode;
        }
        return root instanceof DocumentHolder ? root : null;
    }
}
