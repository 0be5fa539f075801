/*
 * Immutable record of one class reached through a DexKitBridge: the dex it came from, two sizes,
 * its type id, its name and its method count.
 */
package app.dexresult;

import org.luckypray.dexkit.DexKitBridge;

public final class ClassInfo {

    public final DexKitBridge bridge;
    public final int dexId;
    public final int size;
    public final int size2;
    public final int typeId;
    public final String name;
    public final int methodCount;

    /**
     * Stores every argument as given; nothing is checked or copied.
     */
    public ClassInfo(DexKitBridge bridge, int dexId, int size, int size2, int typeId, String name, int methodCount) {
        this.bridge = bridge;
        this.dexId = dexId;
        this.size = size;
        this.size2 = size2;
        this.typeId = typeId;
        this.name = name;
        this.methodCount = methodCount;
    }
}
