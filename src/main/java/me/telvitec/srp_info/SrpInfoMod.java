/*
 * Runs the mod's Forge pre-initialization. It loads the config file, registers the snapshot
 * message on the network channel and puts the sync handler on the event bus. On the client it also
 * creates the HUD renderer and the config-change handler by class name and registers them. The
 * config is loaded first, so hudX, hudY and hudScale hold file values before anything that reads
 * them is registered.
 */
package me.telvitec.srp_info;

import me.telvitec.srp_info.config.SrpInfoConfig;
import me.telvitec.srp_info.network.SrpInfoNetwork;
import me.telvitec.srp_info.network.SrpInfoSyncHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
    modid = Tags.MOD_ID,
    name = Tags.MOD_NAME,
    version = Tags.VERSION,
    guiFactory = "me.telvitec.srp_info.client.config.SrpInfoGuiFactory")
public class SrpInfoMod {

    /**
     * Shared logger, also used by SrpSnapshotMessage's handler when its reflective call fails.
     */
    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_NAME);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        SrpInfoConfig.init(event.getSuggestedConfigurationFile());
        SrpInfoNetwork.init();
        MinecraftForge.EVENT_BUS.register(new SrpInfoSyncHandler());

        if (event.getSide().isClient()) {
            registerClientHud();
            registerClientConfigEvents();
        }

        LOGGER.info("Initialized {}", Tags.MOD_NAME);
    }

    // Client-only classes are loaded by name so a dedicated server never touches them.
    private void registerClientHud() {
        try {
            Class<?> rendererClass = Class.forName("me.telvitec.srp_info.client.SrpHudRenderer");
            // Each loaded class needs a public no-argument constructor, because it is created
            // through getDeclaredConstructor().newInstance().
            Object renderer = rendererClass.getDeclaredConstructor().newInstance();
            MinecraftForge.EVENT_BUS.register(renderer);
        } catch (ReflectiveOperationException exception) {
            // The failure is logged and not rethrown, so the mod still loads, just without a HUD.
            LOGGER.error("Failed to register SRP HUD renderer.", exception);
        }
    }

    private void registerClientConfigEvents() {
        try {
            Class<?> handlerClass = Class.forName("me.telvitec.srp_info.client.config.SrpConfigChangeHandler");
            Object handler = handlerClass.getDeclaredConstructor().newInstance();
            MinecraftForge.EVENT_BUS.register(handler);
        } catch (ReflectiveOperationException exception) {
            // As with the HUD, a failure only means that config edits made in the GUI won't reach
            // the static fields until the next init.
            LOGGER.error("Failed to register SRP config change handler.", exception);
        }
    }
}
