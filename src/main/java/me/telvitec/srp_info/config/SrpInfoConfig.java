/*
 * Holds the HUD settings as static fields that the renderer reads every frame. init creates the
 * Configuration once and then calls sync. sync reads each key, writes the default for any missing
 * key, and saves only when something changed.
 */
package me.telvitec.srp_info.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class SrpInfoConfig {

    public static final String CATEGORY_HUD = "hud";
    private static Configuration configuration;

    public static int hudX = 5;
    public static int hudY = 5;
    public static float hudScale = 1.0F;

    private SrpInfoConfig() {}

    public static void init(File file) {
        // A repeated init keeps the first file and just re-syncs.
        if (configuration == null) {
            configuration = new Configuration(file);
        }
        sync();
    }

    public static void sync() {
        if (configuration == null) {
            return;
        }

        // The current field value is the default for a missing key, and Forge clamps stored values
        // to the given range, e.g. x = 20000 is read as 10000.
        hudX = configuration.getInt("x", CATEGORY_HUD, hudX, 0, 10000, "HUD x position in pixels.");
        hudY = configuration.getInt("y", CATEGORY_HUD, hudY, 0, 10000, "HUD y position in pixels.");
        hudScale = configuration.getFloat("scale", CATEGORY_HUD, hudScale, 0.5F, 4.0F, "HUD text scale multiplier.");

        if (configuration.hasChanged()) {
            configuration.save();
        }
    }

    public static Configuration getConfiguration() {
        return configuration;
    }
}
