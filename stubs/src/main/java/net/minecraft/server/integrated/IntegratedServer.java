/* Stand-in for Minecraft 1.12.2's IntegratedServer: the single player server, holding its worlds by dimension. */
package net.minecraft.server.integrated;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;

public class IntegratedServer {

    public final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();

    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }
}
