/* Stand-in for Forge 1.12.2's ConfigElement: a category as an element of a config screen. */
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {

    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    @Override
    public String getName() {
        return category.getName();
    }

    @Override
    public void set(String entry, String value) {
        if (category.containsKey(entry)) {
            category.put(entry, value);
        }
    }

    @Override
    public String toString() {
        return category.getName() + " " + category;
    }
}
