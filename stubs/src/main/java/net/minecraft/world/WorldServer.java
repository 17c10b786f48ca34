/* Stand-in for Minecraft 1.12.2's WorldServer: a world of the server. */
package net.minecraft.world;

public class WorldServer extends World {

    public WorldServer(int dimension) {
        super(dimension, false);
    }
}
