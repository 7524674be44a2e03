// Stand-in for Minecraft's tag key, read from data/<namespace>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.Gson;
import net.minecraft.resources.Identifier;

import java.io.*;
import java.util.*;

public record TagKey<T>(String registry, Identifier location) {
    private static final Map<TagKey<?>, List<?>> VALUES = new HashMap<>();

    public static <T> TagKey<T> create(String registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Minecraft's TagKey has no membership check; here the tag file is read on first use and its
     * values are kept for the rest of the run.
     */
    public boolean contains(String id) {
        return VALUES.computeIfAbsent(this, TagKey::read).contains(id);
    }

    private List<?> read() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(
                "data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json")) {
            if (in == null) return List.of();
            return (List<?>) new Gson().fromJson(new InputStreamReader(in), Map.class).get("values");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
