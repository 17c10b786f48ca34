/*
 * Config screen for the "hud" category of the shared Configuration, opened through the GUI factory
 * named in @Mod. The two false flags tell GuiConfig that the edits need neither a world restart
 * nor a game restart. The HUD reads the static fields every frame, so saved values take effect as
 * soon as SrpConfigChangeHandler syncs them.
 */
package me.telvitec.srp_info.client.config;

import java.util.ArrayList;
import java.util.List;

import me.telvitec.srp_info.Tags;
import me.telvitec.srp_info.config.SrpInfoConfig;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class SrpInfoConfigGui extends GuiConfig {

    public SrpInfoConfigGui(GuiScreen parentScreen) {
        super(parentScreen, getConfigElements(), Tags.MOD_ID, false, false, "Scape & Run: Parasites Info Config");
    }

    private static List<IConfigElement> getConfigElements() {
        List<IConfigElement> elements = new ArrayList<IConfigElement>();
        Configuration configuration = SrpInfoConfig.getConfiguration();
        // If init has not run yet, the screen opens with no entries instead of failing.
        if (configuration != null) {
            elements.add(new ConfigElement(configuration.getCategory(SrpInfoConfig.CATEGORY_HUD)));
        }
        return elements;
    }
}
