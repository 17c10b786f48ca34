/* Stand-in for Forge 1.12.2's Configuration: entries in a plain file of its own, one "category.name=value" line each. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();
    /** The file's text as last read or saved. */
    private String savedText = "";

    public Configuration(File file) {
        this.file = file;
        if (file.isFile()) {
            try {
                savedText = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        for (String line : savedText.split("\n")) {
            int dot = line.indexOf('.');
            int equals = line.indexOf('=');
            if (dot > 0 && equals > dot) {
                getCategory(line.substring(0, dot).trim()).put(line.substring(dot + 1, equals).trim(), line.substring(equals + 1).trim());
            }
        }
    }

    public ConfigCategory getCategory(String category) {
        ConfigCategory entries = categories.get(category);
        if (entries == null) {
            entries = new ConfigCategory(category);
            categories.put(category, entries);
        }
        return entries;
    }

    /**
     * The comment argument is ignored here, unlike Forge, which keeps the comment with the entry
     * and writes it to the file.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return (int) get(name, category, defaultValue, minValue, maxValue, true);
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        return (float) get(name, category, defaultValue, minValue, maxValue, false);
    }

    /** The stored value clamped to min..max, a missing or unreadable one the default, stored back as it reads. */
    private double get(String name, String category, double defaultValue, double minValue, double maxValue, boolean whole) {
        ConfigCategory entries = getCategory(category);
        double value;
        try {
            value = whole ? Integer.parseInt(entries.get(name)) : Float.parseFloat(entries.get(name));
        } catch (NullPointerException | NumberFormatException unreadable) {
            value = defaultValue;
        }
        value = Math.max(minValue, Math.min(maxValue, value));
        // An out-of-range value is stored back clamped, unlike Forge's getInt and getFloat, which
        // return the clamped value but leave the entry as read.
        entries.put(name, whole ? Integer.toString((int) value) : Float.toString((float) value));
        return value;
    }

    /** True when an entry was added, corrected or edited since the file was last read or saved. */
    public boolean hasChanged() {
        return !text().equals(savedText);
    }

    public void save() {
        String text = text();
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        savedText = text;
    }

    private String text() {
        StringBuilder text = new StringBuilder();
        for (ConfigCategory category : categories.values()) {
            for (Map.Entry<String, String> entry : category.entrySet()) {
                text.append(category.getName()).append('.').append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
            }
        }
        return text.toString();
    }
}
