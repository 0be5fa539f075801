/*
 * Element node named by its tag; matchers compare tagName with equals, so case matters.
 */
package app.dom;

public class Item extends Node {

    public final String tagName;

    public Item(String tagName) {
        this.tagName = tagName;
    }
}
