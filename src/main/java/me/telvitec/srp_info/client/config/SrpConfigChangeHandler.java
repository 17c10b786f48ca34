/*
 * Copies the saved config values back into SrpInfoConfig's static fields when a config screen
 * reports changes. The mod id check ignores events fired for other mods.
 */
package me.telvitec.srp_info.client.config;

import me.telvitec.srp_info.Tags;
import me.telvitec.srp_info.config.SrpInfoConfig;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class SrpConfigChangeHandler {

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (Tags.MOD_ID.equals(event.getModID())) {
            SrpInfoConfig.sync();
        }
    }
}
