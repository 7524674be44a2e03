/*
 * Tests PrinoTiaConfig and PrinoTiaConfigIO: each setter given an out-of-range value must throw,
 * and the file test walks one path through three loads. A load from a missing file returns
 * defaults and writes them out, a load from an empty file returns defaults, and a saved value
 * reads back. The file sits at config-io/prinotia.json under the working directory.
 */
package dev.prinotia.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class PrinoTiaConfigTest {
    private final PrinoTiaConfig config = new PrinoTiaConfig();

    @Test
    void settersRefuseOutOfRangeValues() {
        for (Executable set : List.<Executable>of(() -> config.setWaterSourceConversionTicks(-1),
                () -> config.setFlowingWaterMultiplier(-1), () -> config.setMudNeighborSpeedBonusPerNeighbor(-1),
                () -> config.setMudNeighborMaxSpeedBonus(-1), () -> config.setMudNeighborMaxSpeedBonus(2))) {
            assertThrows(IllegalArgumentException.class, set);
        }
    }

    @Test
    void missingFileIsWrittenWithDefaultsEmptyOneGivesThemAndSavedValuesReadBack() throws Exception {
        Path path = Path.of("config-io/prinotia.json");
        // Deleting first makes the next load see a missing file, so the result does not hang on
        // what an earlier run left there.
        Files.deleteIfExists(path);
        assertEquals(6000, PrinoTiaConfigIO.load(path).getWaterSourceConversionTicks());
        assertTrue(Files.readString(path).contains("\"waterSourceConversionTicks\": 6000"));
        // An empty file must load as defaults rather than fail to parse.
        Files.writeString(path, "");
        assertEquals(0.75, PrinoTiaConfigIO.load(path).getMudNeighborMaxSpeedBonus());
        config.setFlowingWaterMultiplier(3.5);
        PrinoTiaConfigIO.save(path, config);
        assertEquals(3.5, PrinoTiaConfigIO.load(path).getFlowingWaterMultiplier());
    }
}
