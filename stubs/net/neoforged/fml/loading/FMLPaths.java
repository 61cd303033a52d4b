package net.neoforged.fml.loading;

import java.nio.file.Path;

/** NeoForge stand-in. */
public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        // Relative to the working directory here; NeoForge resolves it inside the game directory.
        return Path.of("config");
    }
}
