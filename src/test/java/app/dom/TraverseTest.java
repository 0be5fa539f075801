/*
 * Builds a small tree under a DocumentHolder and checks that HookUtils.traverse collects the
 * matches in document order and that getParser returns the document's own Parser.
 */
package app.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.hook4.FlagUpdater;
import app.parser.DefaultParamSource;
import app.parser.Parser;
import app.util.HookUtils;
import core.ItemCollection;
import matching.Matcher;

public class TraverseTest {

    @Test
    public void traverseCollectsMatchingItemsInDocumentOrder() {
        DocumentHolder doc = new DocumentHolder(new Parser(new DefaultParamSource()));
        Item body = new Item("body");
        Item p = new Item("p");
        Item em = new Item("em");
        Item div = new Item("div");
        doc.appendChild(body);
        body.appendChild(p);
        // A plain Node, not an Item, which never shows up in the result.
        p.appendChild(new Node());
        p.appendChild(em);
        body.appendChild(div);
        body.appendChild(new Item("p"));
        Matcher notDiv = new Matcher() {
            @Override
            public boolean matches(Item root, Item item) {
                // Keeps every item under body except div.
                return root == body && !item.tagName.equals("div");
            }
        };
        ItemCollection found = new ItemCollection();

        HookUtils.traverse(new FlagUpdater(notDiv, body, found), doc);

        List<String> tags = new ArrayList<>();
        for (Item item : found) {
            tags.add(item.tagName);
        }
        // Preorder: em, the child of p, comes before p's sibling div is skipped; the last p comes
        // after it.
        assertEquals(List.of("body", "p", "em", "p"), tags);
        assertSame(body, found.get(0));
    }

    @Test
    public void getParserTakesTheDocumentsOwnOrANewOne() {
        Parser parser = new Parser(new DefaultParamSource());
        DocumentHolder doc = new DocumentHolder(parser);
        Item inDoc = new Item("p");
        doc.appendChild(inDoc);
        Item loose = new Item("p");

        assertSame(parser, HookUtils.getParser(inDoc));
        // The loose item has no DocumentHolder above it, so it gets a new Parser.
        assertNotSame(parser, HookUtils.getParser(loose));
    }
}
