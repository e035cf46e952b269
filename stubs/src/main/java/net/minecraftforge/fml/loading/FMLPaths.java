// Stand-in for Forge's FMLPaths (net.minecraftforge.fml.loading), written for this project: not Forge's code.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The run folder (system property forge.gameDir, default "run") and its config folder. */
public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    private static Path gameDir = Path.of(System.getProperty("forge.gameDir", "run"));

    public Path get() {
        return this == GAMEDIR ? gameDir : gameDir.resolve("config");
    }

    /** Host side: moves the run folder (e.g. to a temporary folder in a test). */
    public static void setGameDir(Path dir) {
        gameDir = dir;
    }
}
