// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

import java.util.List;

public final class Blocks {
    public static final Block AIR = new Block("minecraft:air");
    public static final Block DIRT = new Block("minecraft:dirt");
    public static final Block MUD = new Block("minecraft:mud");
    public static final Block STONE = new Block("minecraft:stone");
    public static final Block WATER = new Block("minecraft:water");
    /**
     * ALL has no counterpart in Minecraft's Blocks.
     */
    public static final List<Block> ALL = List.of(AIR, DIRT, MUD, STONE, WATER);
}
