// Stand-in for Minecraft's fluid state.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(String fluid, boolean isSource) {
    public boolean is(TagKey<?> tag) {
        return tag.contains(fluid);
    }
}
