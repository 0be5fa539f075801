package app.dom;

public class Item extends Context2 {

    public final String tagName;

    public Item(String tagName) {
        this.tagName = tagName;
    }
}
