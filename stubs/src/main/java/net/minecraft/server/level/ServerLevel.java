// Stand-in for Minecraft's server level, with its console.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.*;

public class ServerLevel extends Level {
    private record Tick(BlockPos pos, Block block) { }

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Tick, Long> scheduledTicks = new LinkedHashMap<>();
    private final RandomSource random = new RandomSource(0);
    private long gameTime;

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public FluidState getFluidState(BlockPos pos) {
        boolean water = getBlockState(pos).is(Blocks.WATER);
        return new FluidState(water ? "minecraft:water" : "minecraft:empty", water && getBlockState(pos).level() == 0);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        for (BlockPos near : List.of(pos.above(), pos.below(), pos.offset(1, 0, 0), pos.offset(-1, 0, 0),
                pos.offset(0, 0, 1), pos.offset(0, 0, -1))) {
            getBlockState(near).getBlock().neighborChanged(getBlockState(near), this, near, state.getBlock(), null, false);
        }
        return true;
    }

    /**
     * Returns the level itself, which also holds the scheduled ticks; Minecraft returns a separate
     * tick container.
     */
    public ServerLevel getBlockTicks() {
        return this;
    }

    public boolean hasScheduledTick(BlockPos pos, Block block) {
        return scheduledTicks.containsKey(new Tick(pos, block));
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.putIfAbsent(new Tick(pos, block), gameTime + delay);
    }

    /** Due scheduled ticks run on the block still there; random ticks at 3/4096. */
    public void tick() {
        gameTime++;
        for (Tick tick : new ArrayList<>(scheduledTicks.keySet())) {
            if (scheduledTicks.get(tick) > gameTime) continue;
            scheduledTicks.remove(tick);
            BlockState state = getBlockState(tick.pos);
            if (state.is(tick.block)) tick.block.tick(state, this, tick.pos, random);
        }
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            BlockState state = getBlockState(pos);
            if (state.getBlock().isRandomlyTicking(state) && random.nextInt(4096) < 3) {
                state.getBlock().randomTick(state, this, pos, random);
            }
        }
    }

    public static void run(InputStream input, PrintStream out) {
        ServerLevel level = new ServerLevel();
        Scanner in = new Scanner(input);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            String[] args = line.split("\\s+");
            try {
                switch (args[0]) {
                    case "setblock" -> level.setBlockAndUpdate(pos(args), parse(args[4]));
                    case "getblock" -> out.println(level.getBlockState(pos(args)));
                    case "tick" -> {
                        for (int n = Integer.parseInt(args[1]); n > 0; n--) level.tick();
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("Unknown command: " + line);
            }
        }
    }

    private static BlockPos pos(String[] args) {
        return new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
    }

    private static BlockState parse(String id) {
        for (Block block : Blocks.ALL) {
            for (int level = 0; level < (block == Blocks.WATER ? 8 : 1); level++) {
                BlockState state = new BlockState(block, level);
                if (state.toString().equals(id.contains(":") ? id : "minecraft:" + id)) return state;
            }
        }
        throw new IllegalArgumentException(id);
    }
}
