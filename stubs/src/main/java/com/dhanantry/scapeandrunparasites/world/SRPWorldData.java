/* Stand-in for the parasite mod's world data: the nodes of each dimension, by the dimension id as text, kept per world. */
package com.dhanantry.scapeandrunparasites.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class SRPWorldData {

    private static final Map<World, SRPWorldData> DATA = new WeakHashMap<World, SRPWorldData>();

    private final Map<String, Collection<Object>> nodes = new HashMap<String, Collection<Object>>();

    public static synchronized SRPWorldData get(World world) {
        SRPWorldData data = DATA.get(world);
        if (data == null) {
            data = new SRPWorldData();
            DATA.put(world, data);
        }
        return data;
    }

    /** The live nodes of a dimension; a new node is added to it. */
    public Collection<Object> getNodes(String dimension) {
        Collection<Object> dimensionNodes = nodes.get(dimension);
        if (dimensionNodes == null) {
            dimensionNodes = new ArrayList<Object>();
            nodes.put(dimension, dimensionNodes);
        }
        return dimensionNodes;
    }
}
