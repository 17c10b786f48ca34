/* Stand-in for Forge 1.12.2's GuiConfig: a mod's config screen; done() stands for the user editing entries and pressing Done. */
package net.minecraftforge.fml.client.config;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen {

    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final String title;

    /**
     * The two restart flags are dropped; Forge's GuiConfig keeps them.
     */
    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.title = title;
    }

    /** Writes the typed values, entry name to text, through the elements, then tells the mods. */
    public void done(Map<String, String> typedValues) {
        for (IConfigElement element : configElements) {
            for (Map.Entry<String, String> typed : typedValues.entrySet()) {
                element.set(typed.getKey(), typed.getValue());
            }
        }
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
    }
}
