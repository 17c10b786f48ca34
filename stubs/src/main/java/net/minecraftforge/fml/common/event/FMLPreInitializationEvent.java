/* Stand-in for Forge 1.12.2's FMLPreInitializationEvent: the first start-up step of a mod. */
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent {

    private final File configurationFile;
    private final Side side;

    public FMLPreInitializationEvent(File configurationFile, Side side) {
        this.configurationFile = configurationFile;
        this.side = side;
    }

    public File getSuggestedConfigurationFile() {
        return configurationFile;
    }

    public Side getSide() {
        return side;
    }
}
