/*
 * A named ArrayList of Items, into which traversals collect their matches.
 */
package core;

import java.util.ArrayList;

import app.dom.Item;

public final class ItemCollection extends ArrayList<Item> {}
