/*
 * Immutable record of one method reached through a DexKitBridge: its dex, owner id, own id, access
 * flags, name, one type id and a list of type ids.
 */
package app.dexresult;

import java.util.List;

import org.luckypray.dexkit.DexKitBridge;

public final class MethodInfo {

    public final DexKitBridge bridge;
    public final int dexId;
    public final int ownerId;
    public final int id;
    public final int accessFlags;
    public final String name;
    public final int typeId;
    /**
     * Kept by reference, not copied.
     */
    public final List<Integer> typeIds;

    public MethodInfo(DexKitBridge bridge, int dexId, int ownerId, int id, int accessFlags, String name, int typeId,
            List<Integer> typeIds) {
        this.bridge = bridge;
        this.dexId = dexId;
        this.ownerId = ownerId;
        this.id = id;
        this.accessFlags = accessFlags;
        this.name = name;
        this.typeId = typeId;
        this.typeIds = typeIds;
    }
}
