/*
 * Captures standard output while PrintPotions and CheckPotion run, then compares it with the
 * expected potion ids, one per line, plus two check lines. The original stream is restored in
 * finally, even if either call throws.
 */
package scratch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ScratchChecksTest {

    @Test
    void scratchChecksPrintThePotionRegistry() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            PrintPotions.print();
            CheckPotion.check();
        } finally {
            System.setOut(out);
        }
        // The trailing empty string makes the joined text end with a line separator, as println
        // leaves one.
        assertEquals(String.join(System.lineSeparator(), "minecraft:water", "minecraft:awkward", "minecraft:swiftness",
                "minecraft:long_swiftness", "minecraft:strong_swiftness", "minecraft:fire_resistance",
                "minecraft:long_fire_resistance", "minecraft:healing", "minecraft:strong_healing", "Entry present: true",
                "Comp potion: Optional[Reference{minecraft:swiftness}]", ""), printed.toString());
    }
}
