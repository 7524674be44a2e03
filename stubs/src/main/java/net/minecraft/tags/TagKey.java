// Stand-in for Minecraft's tag key, read from data/<namespace>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.Gson;
import net.minecraft.resources.Identifier;

import java.io.*;
import java.util.List;
import java.util.Map;

public record TagKey<T>(String registry, Identifier location) {
    public static <T> TagKey<T> create(String registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(String id) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(
                "data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json")) {
            return in != null
                    && ((List<?>) new Gson().fromJson(new InputStreamReader(in), Map.class).get("values")).contains(id);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
