/*
 * Checks MudConversionLogic.delayTicksFor on a fresh config: flowing water with nine mud
 * neighbours must give 3000 ticks, no water above must throw, and a zero source delay must still
 * give one tick.
 */
package dev.prinotia;

import static dev.prinotia.MudConversionLogic.delayTicksFor;
import static org.junit.jupiter.api.Assertions.*;

import dev.prinotia.config.PrinoTiaConfig;
import org.junit.jupiter.api.Test;

class MudConversionLogicTest {
    @Test
    void mudBonusIsCappedDelayIsAtLeastOneTickAndNoWaterHasNone() {
        PrinoTiaConfig config = new PrinoTiaConfig();
        assertEquals(3000, delayTicksFor(WaterAboveState.FLOWING, 9, config));
        assertThrows(IllegalArgumentException.class, () -> delayTicksFor(WaterAboveState.NONE, 0, config));
        config.setWaterSourceConversionTicks(0);
        assertEquals(1, delayTicksFor(WaterAboveState.SOURCE, 0, config));
    }
}
