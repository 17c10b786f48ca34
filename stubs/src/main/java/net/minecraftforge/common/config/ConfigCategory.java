/* Stand-in for Forge 1.12.2's ConfigCategory: the entries of one category, each value as its text. */
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;

public class ConfigCategory extends LinkedHashMap<String, String> {

    private final String name;

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
