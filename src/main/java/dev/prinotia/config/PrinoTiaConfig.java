package dev.prinotia.config;

/**
 * User-tunable Muddy Waters settings.
 *
 * <p>This is a plain data object with no dependency on Minecraft types, so it is
 * the Gson-serialized config file format and is directly unit-testable. The
 * delay formula using these values lives in
 * {@link dev.prinotia.MudConversionLogic#delayTicksFor}.
 */
public final class PrinoTiaConfig {

    /** Default conversion delay under source water: 6000 ticks = 5 minutes. */
    public static final int DEFAULT_WATER_SOURCE_CONVERSION_TICKS = 6000;
    /** Default multiplier for flowing water above a block. */
    public static final double DEFAULT_FLOWING_WATER_MULTIPLIER = 2.0;
    /** Default conversion speedup contribution for each adjacent mud block (15%). */
    public static final double DEFAULT_MUD_NEIGHBOR_SPEED_BONUS_PER_NEIGHBOR = 0.15;
    /** Default cap on adjacent-mud conversion speedup (75%). */
    public static final double DEFAULT_MUD_NEIGHBOR_MAX_SPEED_BONUS = 0.75;

    /**
     * These initializers supply the defaults for new configs and for keys missing from a loaded
     * file, since Gson runs the implicit no-arg constructor before filling fields.
     */
    private int waterSourceConversionTicks = DEFAULT_WATER_SOURCE_CONVERSION_TICKS;
    private double flowingWaterMultiplier = DEFAULT_FLOWING_WATER_MULTIPLIER;
    private double mudNeighborSpeedBonusPerNeighbor = DEFAULT_MUD_NEIGHBOR_SPEED_BONUS_PER_NEIGHBOR;
    private double mudNeighborMaxSpeedBonus = DEFAULT_MUD_NEIGHBOR_MAX_SPEED_BONUS;

    public int getWaterSourceConversionTicks() {
        return waterSourceConversionTicks;
    }

    /**
     * Gson sets fields directly, so these checks apply only to setter calls, not to values read
     * from the file.
     */
    public void setWaterSourceConversionTicks(int waterSourceConversionTicks) {
        // Zero is accepted, and delayTicksFor then floors the result to 1 tick.
        if (waterSourceConversionTicks < 0) {
            throw new IllegalArgumentException("waterSourceConversionTicks must be >= 0");
        }
        this.waterSourceConversionTicks = waterSourceConversionTicks;
    }

    public double getFlowingWaterMultiplier() {
        return flowingWaterMultiplier;
    }

    public void setFlowingWaterMultiplier(double flowingWaterMultiplier) {
        // Zero is accepted and makes the flowing-water base delay 0 before the 1-tick floor.
        if (flowingWaterMultiplier < 0.0) {
            throw new IllegalArgumentException("flowingWaterMultiplier must be >= 0");
        }
        this.flowingWaterMultiplier = flowingWaterMultiplier;
    }

    public double getMudNeighborSpeedBonusPerNeighbor() {
        return mudNeighborSpeedBonusPerNeighbor;
    }

    public void setMudNeighborSpeedBonusPerNeighbor(double mudNeighborSpeedBonusPerNeighbor) {
        // There is no upper bound here, because the total is capped by mudNeighborMaxSpeedBonus in
        // delayTicksFor.
        if (mudNeighborSpeedBonusPerNeighbor < 0.0) {
            throw new IllegalArgumentException("mudNeighborSpeedBonusPerNeighbor must be >= 0");
        }
        this.mudNeighborSpeedBonusPerNeighbor = mudNeighborSpeedBonusPerNeighbor;
    }

    public double getMudNeighborMaxSpeedBonus() {
        return mudNeighborMaxSpeedBonus;
    }

    public void setMudNeighborMaxSpeedBonus(double mudNeighborMaxSpeedBonus) {
        // Above 1.0 the factor (1 − reduction) would go negative. At exactly 1.0 a block whose
        // bonus reaches the cap converts after 1 tick.
        if (mudNeighborMaxSpeedBonus < 0.0 || mudNeighborMaxSpeedBonus > 1.0) {
            throw new IllegalArgumentException("mudNeighborMaxSpeedBonus must be between 0 and 1");
        }
        this.mudNeighborMaxSpeedBonus = mudNeighborMaxSpeedBonus;
    }
}
