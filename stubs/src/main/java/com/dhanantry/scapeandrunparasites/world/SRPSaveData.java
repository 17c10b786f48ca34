/* Stand-in for the parasite mod's evolution save data: phase and points per dimension, and the development level, kept per world. */
package com.dhanantry.scapeandrunparasites.world;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class SRPSaveData {

    private static final Map<World, SRPSaveData> DATA = new WeakHashMap<World, SRPSaveData>();

    private final Map<Integer, Integer> phases = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> totalKills = new HashMap<Integer, Integer>();
    private int deveLevel;

    public static synchronized SRPSaveData get(World world, int dimension) {
        SRPSaveData data = DATA.get(world);
        if (data == null) {
            data = new SRPSaveData();
            DATA.put(world, data);
        }
        return data;
    }

    public int getEvolutionPhase(int dimension) {
        return phases.getOrDefault(dimension, 0);
    }

    public void setEvolutionPhase(int dimension, int phase) {
        phases.put(dimension, phase);
    }

    /** The evolution points gathered in the dimension. */
    public int getTotalKills(int dimension) {
        return totalKills.getOrDefault(dimension, 0);
    }

    public void setTotalKills(int dimension, int points) {
        totalKills.put(dimension, points);
    }

    public int getDeveLevel() {
        return deveLevel;
    }

    public void setDeveLevel(int level) {
        deveLevel = level;
    }
}
