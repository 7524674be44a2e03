// Stand-in for Minecraft's block state: a block and its water level (0 is a source).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, int level) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(block.toString());
    }

    public String toString() {
        return level == 0 ? block.toString() : block + "[level=" + level + "]";
    }
}
