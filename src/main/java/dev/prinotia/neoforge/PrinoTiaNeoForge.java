/*
 * Mod entry point that, when constructed, replaces the default config with one read from
 * prinotia.json in the loader's config directory; if reading or parsing fails it logs a warning
 * and keeps the defaults.
 */
package dev.prinotia.neoforge;

import com.google.gson.JsonParseException;
import dev.prinotia.config.PrinoTiaConfig;
import dev.prinotia.config.PrinoTiaConfigIO;

import java.io.IOException;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PrinoTiaNeoForge.MOD_ID)
public final class PrinoTiaNeoForge {
    public static final String MOD_ID = "prinotia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Shared mutable config read by the mud mixin when it computes tick delays; it stays the
     * default instance if loading fails.
     */
    public static PrinoTiaConfig CONFIG = new PrinoTiaConfig();

    public PrinoTiaNeoForge() {
        try {
            CONFIG = PrinoTiaConfigIO.load(FMLPaths.CONFIGDIR.get().resolve("prinotia.json"));
        } catch (IOException | JsonParseException e) {
            LOGGER.warn("Failed to load prinotia.json, using defaults", e);
        }
    }
}
