package matching;

import app.dom.Item;

/**
 * Decides whether an item matches, given the root of the search.
 */
public abstract class Matcher {

    public abstract boolean matches(Item root, Item item);
}
