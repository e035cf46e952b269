// Stand-in for Forge's ModList (net.minecraftforge.fml), written for this project: not Forge's code.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

/** The loaded mod ids. JEI counts as loaded because its API is part of this stand-in. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "forge", "jei"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Host side: marks a mod id as loaded (or not). */
    public void setLoaded(String modId, boolean isLoaded) {
        if (isLoaded) loaded.add(modId); else loaded.remove(modId);
    }
}
