/* Stand-in for Minecraft 1.12.2's World: its dimension and whether it is a client's copy. */
package net.minecraft.world;

public class World {

    public final WorldProvider field_73011_w;
    /** True for a client's world. */
    public final boolean field_72995_K;

    public World(int dimension, boolean remote) {
        field_73011_w = new WorldProvider(dimension);
        field_72995_K = remote;
    }
}
