/*
 * Serves two callbacks from one object, and each reads the three untyped fields its own way. For
 * choice changes, owner is a hook target, map links list entries to records, and items lists those
 * entries in display order. For tree processing, owner is a matcher, map is the target item, and
 * items is the collection that receives matches.
 */
package app.hook4;

import app.util.HookUtils;
import app.hook.CrashReporter;
import app.hook.HookHelper;
import core.ItemCollection;
import app.dialog.ItemCheckCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import matching.ItemProcessor;
import matching.Matcher;
import app.dom.Node;
import app.dom.Item;
import app.text.Messages;

public final class FlagUpdater
implements ItemCheckCallback,
ItemProcessor {
    public final Object owner;
    public final Object map;
    public final List items;

    public FlagUpdater(Object owner, Object map, ArrayList items) {
        this.owner = owner;
        this.map = map;
        this.items = items;
    }

    // Stores the toggled flag in the config and hands the updated config to the helper.
    @Override
    public final void onChoiceChanged(int index, boolean checked) {
        HookTarget hookTarget = (HookTarget)this.owner;
        Map map = (Map)this.map;
        List list = this.items;
        HookHelper hookHelper = hookTarget.helper;
        try {
            // The index picks an entry from items, which then keys the record lookup; a missing
            // record makes the next write throw into the catch.
            ParsedRecord parsedRecord = (ParsedRecord)map.get(list.get(index));
            parsedRecord.flagged = checked;
            // The config is keyed by the record's value text, not by index.
            ConfigLoader.config.put(parsedRecord.valueText, checked);
            ((ConfigLoader)hookHelper).onConfigUpdated(HookUtils.unpackString(4170608661002623610L), ConfigLoader.config.toString());
        }
        catch (Exception exception) {
            // Failures are reported, not rethrown.
            CrashReporter.instance.reportCrash(new RuntimeException(Messages.translate(HookUtils.unpackString(4170610877205748346L)), exception));
        }
    }

    // Collects the item when the matcher accepts it against the target item.
    @Override
    public final void processItem(Node node, int depth) {
        Matcher matcher = (Matcher)this.owner;
        Item target = (Item)this.map;
        // Only Item nodes can match; others are skipped.
        if (!(node instanceof Item)) {
            return;
        }
        Item item = (Item)node;
        if (matcher.matches(target, item)) {
            ((ItemCollection)this.items).add(item);
        }
    }
}
