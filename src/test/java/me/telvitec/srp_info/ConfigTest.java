/*
 * Runs the mod on the client with a config file that holds an x above its range and no y. It then
 * checks that the mod corrects and saves that file and draws the HUD from it, and that the config
 * screen edits and reloads it. The name order makes test2 start from the file that test1 has
 * checked.
 */
package me.telvitec.srp_info;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import example.ExampleGame;
import me.telvitec.srp_info.config.SrpInfoConfig;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/** The config loads once per JVM, from its first file: the screen test edits what the first test read. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File file;
    private static Object mod;

    @BeforeClass
    public static void startClientWithAFileToCorrect() throws Exception {
        file = folder.newFile("srp-info.cfg");
        // The x of 20000 is above the 10000 the mod keeps, the scale of 2.5 is within range, and y
        // is left out so that its default has to be added.
        Files.write(file.toPath(), "hud.x=20000\nhud.scale=2.5\n".getBytes(StandardCharsets.UTF_8));
        mod = ExampleGame.startMod(Side.CLIENT, file);
        WorldServer world = new WorldServer(0);
        ExampleGame.setParasiteData(world, 2, 150, 0, 0);
        ExampleGame.enterClientWorld();
        ExampleGame.startIntegratedServer(world);
    }

    private static String fileText() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void test1MissingAndOutOfRangeEntriesAreSavedCorrectedAndTheHudDrawsThere() throws Exception {
        // The clamped x and the default y of 5 are written back, with y placed after the entries
        // the file already had.
        assertEquals("hud.x=10000\nhud.scale=2.5\nhud.y=5\n", fileText());
        assertEquals("x 10000 y 5 scale 2.5 #FFFF55 Phase: 2", ExampleGame.drawFrame().get(0));
    }

    @Test
    public void test2ScreenListsTheHudCategoryAndDoneReloadsThisModsConfigOnly() throws Exception {
        GuiConfig screen = ExampleGame.openConfigScreen(mod);
        assertEquals("Scape & Run: Parasites Info Config", screen.title);
        assertEquals(1, screen.configElements.size());
        assertEquals("hud", screen.configElements.get(0).getName());

        screen.configElements.get(0).set("x", "70");
        // The change event names another mod, so hudX keeps 10000 although the hud element now
        // holds 70.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("another-mod"));
        assertEquals(10000, SrpInfoConfig.hudX);

        Map<String, String> typed = new HashMap<String, String>();
        typed.put("x", "40");
        typed.put("scale", "9");
        screen.done(typed);
        assertEquals(40, SrpInfoConfig.hudX);
        // The typed scale of 9 comes back as 4.0, the top of its range, and is saved that way.
        assertEquals(4.0F, SrpInfoConfig.hudScale, 0.0F);
        assertEquals("hud.x=40\nhud.scale=4.0\nhud.y=5\n", fileText());
    }
}
