package dev.prinotia;

import dev.prinotia.config.PrinoTiaConfig;

/**
 * Pure, framework-free logic for Muddy Waters' dirt-to-mud conversion.
 *
 * <p>Decides <em>whether</em> and <em>how long</em> until dirt turns into mud.
 * Keeping this logic free of live Minecraft types makes every decision
 * unit-testable without a game runtime.
 */
public final class MudConversionLogic {

    private MudConversionLogic() {
        // Utility class — not instantiated.
    }

    /**
     * Whether a block should schedule (or keep) a conversion attempt: any
     * water above it qualifies.
     */
    public static boolean shouldSchedule(WaterAboveState state) {
        return state != WaterAboveState.NONE;
    }

    /**
     * Delay, in game ticks, until the block becomes mud, for the given water
     * above the block and the number of mud blocks adjacent to it.
     *
     * <p>The base delay depends on what is directly above the block:
     * {@link WaterAboveState#SOURCE source water} uses the full
     * {@link PrinoTiaConfig#getWaterSourceConversionTicks() source delay}, and
     * {@link WaterAboveState#FLOWING flowing water} scales it by
     * {@link PrinoTiaConfig#getFlowingWaterMultiplier()}. That base delay is
     * then shortened by adjacent mud: each neighboring mud block reduces the
     * delay by {@code mudNeighborSpeedBonusPerNeighbor}, capped at
     * {@code mudNeighborMaxSpeedBonus}. The result is clamped to at least 1 tick.
     *
     * @throws IllegalArgumentException if {@code state} is {@link WaterAboveState#NONE}
     */
    public static int delayTicksFor(WaterAboveState state, int mudNeighborCount, PrinoTiaConfig config) {
        int baseDelay = switch (state) {
            // Callers must check shouldSchedule first, because NONE has no delay.
            case NONE -> throw new IllegalArgumentException("No delay applies when there is no water above");
            case SOURCE -> config.getWaterSourceConversionTicks();
            // With the defaults, 6000 × 2.0 = 12000 ticks. A multiplier below 1 makes flowing
            // water faster than source water.
            case FLOWING -> (int) Math.round(config.getWaterSourceConversionTicks() * config.getFlowingWaterMultiplier());
        };
        // Example: 3 neighbors × 0.15 = 0.45, while 6 neighbors give 0.90, which is capped to
        // 0.75.
        double reduction = Math.min(config.getMudNeighborMaxSpeedBonus(),
                mudNeighborCount * config.getMudNeighborSpeedBonusPerNeighbor());
        // Example: 6000 × (1 − 0.45) = 3300 ticks. The floor of 1 covers a zero base delay or a
        // full 1.0 bonus, both of which the config allows.
        return Math.max(1, (int) Math.round(baseDelay * (1.0 - reduction)));
    }

    /**
     * Whether a due conversion actually converts, given the water above the
     * block when its timer fires: it converts only if water is still above.
     */
    public static boolean shouldConvert(WaterAboveState stateAtFireTime) {
        // Water is checked again at fire time because it may have gone since the timer was
        // scheduled.
        return stateAtFireTime != WaterAboveState.NONE;
    }

}
