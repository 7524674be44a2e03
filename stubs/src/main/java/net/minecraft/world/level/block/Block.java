// Stand-in for Minecraft's block, known by its id.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final String id;

    public Block(String id) {
        this.id = id;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, 0);
    }

    /**
     * Gives the bare id, where Minecraft's Block prints Block{id}.
     */
    public String toString() {
        return id;
    }
}
