// Stand-in for Minecraft's fluid tags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public final class FluidTags {
    public static final TagKey<?> WATER = TagKey.create("fluid", Identifier.fromNamespaceAndPath("minecraft", "water"));
}
