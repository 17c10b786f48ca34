/* Stand-in for Forge 1.12.2's IConfigElement: what a config screen lists and edits. */
package net.minecraftforge.fml.client.config;

public interface IConfigElement {

    String getName();

    /** Stores a value that the user typed for one of this element's entries. */
    void set(String entry, String value);
}
