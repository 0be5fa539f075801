/*
 * Immutable record of one class found through a DexKitBridge: access flags, name, an optional
 * parent id and three id lists, plus one swappable value slot.
 */
package app.dexresult;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.luckypray.dexkit.DexKitBridge;

import app.value.StringValue;

public final class ClassRecord {

    public final DexKitBridge bridge;
    public final int dexId;
    public final int id;
    public final int accessFlags;
    public final String name;
    /**
     * Boxed, so it can be null.
     */
    public final Integer parentId;
    /**
     * The three lists are kept by reference, so later changes a caller makes to them show through
     * here.
     */
    public final List<Integer> primaryIds;
    public final List<Integer> secondaryIds;
    public final List<Integer> tertiaryIds;
    public final AtomicReference<Object> valueRef;

    public ClassRecord(DexKitBridge bridge, int dexId, int id, int accessFlags, String name, Integer parentId,
            List<Integer> primaryIds, List<Integer> secondaryIds, List<Integer> tertiaryIds) {
        this.bridge = bridge;
        this.dexId = dexId;
        this.id = id;
        this.accessFlags = accessFlags;
        this.name = name;
        this.parentId = parentId;
        this.primaryIds = primaryIds;
        this.secondaryIds = secondaryIds;
        this.tertiaryIds = tertiaryIds;
        // valueRef starts out holding a StringValue of name; being an AtomicReference, it can
        // later be swapped for another object while name stays fixed.
        this.valueRef = new AtomicReference<>(new StringValue(name));
    }
}
