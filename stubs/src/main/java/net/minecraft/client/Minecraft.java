/* Stand-in for Minecraft 1.12.2's client: the player, the client world, the font renderer and the integrated server. */
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** The player of this client. */
    public EntityPlayer field_71439_g;
    /** The world of this client. */
    public World field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** Set while single player runs: the server in this game's process. */
    public IntegratedServer integratedServer;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public boolean func_71356_B() {
        return integratedServer != null;
    }

    public IntegratedServer func_71401_C() {
        return integratedServer;
    }
}
