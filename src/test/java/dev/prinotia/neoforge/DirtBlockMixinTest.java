package dev.prinotia.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import net.neoforged.fml.loading.StandInServer;
import org.junit.jupiter.api.Test;

class DirtBlockMixinTest {
    private static String serve(String config, String commands) throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/prinotia.json"), config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(new ByteArrayInputStream(commands.replace("; ", "\n").getBytes()), new PrintStream(out));
        // Dropping the minecraft: prefix and joining the lines gives one string with a space after
        // each id, as in "dirt mud ".
        return out.toString().replace("minecraft:", "").replace("\n", " ");
    }

    @Test
    void waterAboveConvertsDirtAfterTheConfiguredDelayScaledByFlowAndMudIfStillThere() throws Exception {
        assertEquals("dirt mud dirt dirt mud stone ", serve("{\"waterSourceConversionTicks\": 100}",
                "setblock 0 0 0 dirt; setblock 0 1 0 water; setblock 5 -1 0 mud; setblock 5 0 0 dirt; "
                + "setblock 5 1 0 water[level=3]; setblock 10 0 0 stone; setblock 10 1 0 water; "
                + "setblock 15 0 0 dirt; setblock 15 1 0 water; tick 99; setblock 15 1 0 air; getblock 0 0 0; "
                + "tick 1; getblock 0 0 0; getblock 15 0 0; tick 69; getblock 5 0 0; tick 1; getblock 5 0 0; "
                + "getblock 10 0 0"));
    }

    @Test
    void aRandomTickFindsDirtPlacedUnderStandingWaterOnly() throws Exception {
        // The water is set before the dirt, so setting the dirt updates the water and not the
        // dirt; only a random tick can convert it. With seed 0 and 20000 ticks, the 3/4096 chance
        // fires for it, while the dirt at 3 0 0 has no water and stays dirt.
        assertEquals("mud dirt ", serve("{", "setblock 0 1 0 water; setblock 0 0 0 dirt; setblock 3 0 0 dirt; "
                + "tick 20000; getblock 0 0 0; getblock 3 0 0"));
    }
}
