package dev.prinotia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads and writes {@link PrinoTiaConfig} as a Gson-serialized JSON file. */
public final class PrinoTiaConfigIO {

    /**
     * Pretty printing keeps the file readable for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private PrinoTiaConfigIO() {
        // Utility class — not instantiated.
    }

    /**
     * Loads the config at {@code path}, or creates it with defaults if it does
     * not exist. A missing file is written out with the defaults.
     */
    public static PrinoTiaConfig load(Path path) throws IOException {
        // On first run the defaults are written out so the file exists to edit.
        if (!Files.exists(path)) {
            PrinoTiaConfig config = new PrinoTiaConfig();
            save(path, config);
            return config;
        }
        PrinoTiaConfig loaded = GSON.fromJson(Files.readString(path), PrinoTiaConfig.class);
        // Gson returns null for empty content, and the defaults are then used but not written
        // back.
        return loaded != null ? loaded : new PrinoTiaConfig();
    }

    public static void save(Path path, PrinoTiaConfig config) throws IOException {
        Path parent = path.getParent();
        // A bare file name has no parent directory to create.
        if (parent != null) {
            Files.createDirectories(parent);
        }
        Files.writeString(path, GSON.toJson(config));
    }
}
