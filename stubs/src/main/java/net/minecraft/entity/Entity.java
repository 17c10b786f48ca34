/* Stand-in for Minecraft 1.12.2's Entity: its world, age in ticks and dimension. */
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {

    public World field_70170_p;
    /** Ticks since the entity was created. */
    public int field_70173_aa;
    public int field_71093_bK;

    public Entity(World world) {
        field_70170_p = world;
        field_71093_bK = world.field_73011_w.getDimension();
    }
}
