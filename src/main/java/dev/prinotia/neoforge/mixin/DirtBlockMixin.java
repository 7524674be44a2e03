/*
 * Makes dirt randomly tick and turns blocks tagged convertible_to_mud into mud when water sits
 * directly above them. Random ticks and neighbor changes both call maybeSchedule, which reads the
 * water above and asks MudConversionLogic whether to schedule. If so, it schedules a block tick
 * whose delay depends on the water state, the number of nearby mud blocks and the shared config.
 * When that tick fires, the water is read again and the block becomes mud only if shouldConvert
 * accepts the current state.
 */
package dev.prinotia.neoforge.mixin;

import dev.prinotia.MudConversionLogic;
import dev.prinotia.WaterAboveState;
import dev.prinotia.neoforge.PrinoTiaNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.class)
public abstract class DirtBlockMixin {

    @Unique
    private static final TagKey<Block> CONVERTIBLE_TO_MUD = TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath(PrinoTiaNeoForge.MOD_ID, "convertible_to_mud")
    );

    /**
     * Vanilla dirt does not randomly tick, so without this the randomTick hook below would never
     * run for plain dirt.
     */
    @Inject(method = "isRandomlyTicking", at = @At("HEAD"), cancellable = true)
    private void prinotia$alwaysRandomlyTick(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        if (state.getBlock() == Blocks.DIRT) cir.setReturnValue(true);
    }

    @Inject(method = "randomTick", at = @At("TAIL"))
    private void prinotia$onRandomTick(BlockState state, ServerLevel level, BlockPos pos,
                                          RandomSource random, CallbackInfo ci) {
        if (state.is(CONVERTIBLE_TO_MUD)) maybeSchedule(level, pos);
    }

    @Inject(method = "neighborChanged", at = @At("TAIL"))
    private void prinotia$onNeighborChanged(BlockState state, Level level, BlockPos pos,
                                               Block neighborBlock, Orientation orientation,
                                               boolean movedByPiston, CallbackInfo ci) {
        // neighborChanged can also run on a client level; scheduling ticks needs a ServerLevel, so
        // other levels are ignored.
        if (state.is(CONVERTIBLE_TO_MUD) && level instanceof ServerLevel serverLevel) {
            maybeSchedule(serverLevel, pos);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void prinotia$onScheduledTick(BlockState state, ServerLevel level, BlockPos pos,
                                             RandomSource random, CallbackInfo ci) {
        if (state.is(CONVERTIBLE_TO_MUD) && MudConversionLogic.shouldConvert(readWaterAbove(level, pos))) {
            level.setBlockAndUpdate(pos, Blocks.MUD.defaultBlockState());
        }
    }

    @Unique
    private void maybeSchedule(ServerLevel level, BlockPos pos) {
        WaterAboveState above = readWaterAbove(level, pos);
        if (!MudConversionLogic.shouldSchedule(above)) return;

        // At runtime this is the block whose state is ticking, and the scheduled tick is keyed on
        // that block at this position.
        Block self = (Block) (Object) this;
        // Repeated random ticks or neighbor updates skip scheduling while a tick is pending, so
        // the earlier delay is neither reset nor duplicated.
        if (level.getBlockTicks().hasScheduledTick(pos, self)) return;

        // The count ranges from 0 to 9; for example, two diagonal mud blocks plus mud below gives
        // 3.
        int mudNeighbors = countMudNeighbors(level, pos);
        int delay = MudConversionLogic.delayTicksFor(above, mudNeighbors, PrinoTiaNeoForge.CONFIG);
        level.scheduleTick(pos, self, delay);
    }

    @Unique
    private static WaterAboveState readWaterAbove(ServerLevel level, BlockPos pos) {
        FluidState fluidState = level.getFluidState(pos.above());
        // Any fluid not tagged as water, including an empty fluid state, counts as no water.
        if (!fluidState.is(FluidTags.WATER)) return WaterAboveState.NONE;
        return fluidState.isSource() ? WaterAboveState.SOURCE : WaterAboveState.FLOWING;
    }

    @Unique
    private static int countMudNeighbors(ServerLevel level, BlockPos pos) {
        int count = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Skips the centre, which is the block itself, leaving the eight surrounding
                // blocks on the same layer.
                if (dx == 0 && dz == 0) continue;
                if (level.getBlockState(pos.offset(dx, 0, dz)).is(Blocks.MUD)) count++;
            }
        }
        // The block below counts as a ninth neighbor; the block above does not, since that is
        // where water is read.
        if (level.getBlockState(pos.below()).is(Blocks.MUD)) count++;
        return count;
    }
}
