// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Minecraft's RandomSource is an interface.
 */
public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }
}
