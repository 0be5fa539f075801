// Stand-in for DexKit's native bridge, which no registry serves: the module only holds it and passes it on.
package org.luckypray.dexkit;

/**
 * An empty class with a public constructor, whereas DexKit's bridge is built through its create
 * methods.
 */
public class DexKitBridge {}
