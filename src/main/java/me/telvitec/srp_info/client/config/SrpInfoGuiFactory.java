package me.telvitec.srp_info.client.config;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Named by the @Mod guiFactory; Forge's mod list creates it to open the config screen.
 */
@SideOnly(Side.CLIENT)
public class SrpInfoGuiFactory implements IModGuiFactory {

    /**
     * Nothing to set up; this factory only builds the config screen.
     */
    @Override
    public void initialize(Minecraft minecraftInstance) {}

    @Override
    public boolean hasConfigGui() {
        // True lets Forge's mod list enable the Config button for this mod.
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        // parentScreen is the screen to return to on close; it may be null.
        return new SrpInfoConfigGui(parentScreen);
    }

    // No runtime options.
    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }
}
