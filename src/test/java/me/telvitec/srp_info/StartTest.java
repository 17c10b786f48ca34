/*
 * Starts the mod first as a server and then as a client on the same config file. It checks that
 * only the client start draws the HUD and reloads the config on a change event.
 */
package me.telvitec.srp_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import example.ExampleGame;
import me.telvitec.srp_info.config.SrpInfoConfig;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void preInitRegistersHudAndConfigHandlerOnTheClientOnly() throws Exception {
        WorldServer world = new WorldServer(0);
        ExampleGame.setParasiteData(world, 2, 150, 0, 0);
        ExampleGame.enterClientWorld();
        ExampleGame.startIntegratedServer(world);
        // The config folder does not exist yet, so the file check below passes only if saving
        // creates it.
        File configFile = new File(folder.getRoot(), "config/srp-info.cfg");

        ExampleGame.startMod(Side.SERVER, configFile);
        assertTrue(configFile.isFile());
        assertEquals(Collections.emptyList(), ExampleGame.drawFrame());
        SrpInfoConfig.getConfiguration().getCategory("hud").put("x", "40");
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(Tags.MOD_ID));
        // x stays at the default of 5, because after the server-side start the change event
        // reloads nothing.
        assertEquals(5, SrpInfoConfig.hudX);

        ExampleGame.startMod(Side.CLIENT, configFile);
        SrpInfoConfig.getConfiguration().getCategory("hud").put("x", "50");
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(Tags.MOD_ID));
        assertEquals(50, SrpInfoConfig.hudX);
        assertEquals("x 50 y 5 scale 1.0 #FFFF55 Phase: 2", ExampleGame.drawFrame().get(0));
    }
}
