/* The example: plays Forge and the game around the mod, on the stand-in host of stubs/; the HUD lines all come from the mod. */
package example;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.dhanantry.scapeandrunparasites.world.SRPWorldData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

public final class ExampleGame {

    private ExampleGame() {}

    /** Arguments: PHASE POINTS LEVEL NODES [X Y SCALE]. */
    public static void main(String[] args) throws ReflectiveOperationException {
        if (args.length != 4 && args.length != 7) {
            System.err.println("usage: PHASE POINTS LEVEL NODES [X Y SCALE]");
            System.exit(2);
        }

        step("Forge starts the mod on the client side");
        Object mod = startMod(Side.CLIENT, new File("target/run/config/srp-info.cfg"));
        WorldServer serverWorld = new WorldServer(0);
        setParasiteData(serverWorld, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        enterClientWorld();

        step("Multiplayer: a player logs in, the server sends its packet, the HUD draws a frame");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new EntityPlayerMP(serverWorld)));
        drawFrame();

        step("Single player: the integrated server holds the world, the HUD draws a frame");
        startIntegratedServer(serverWorld);
        drawFrame();

        if (args.length == 7) {
            step("Config screen: opened from the mod list, the user types x, y and scale and presses Done");
            GuiConfig screen = openConfigScreen(mod);
            System.out.println("  " + screen.title + ": " + screen.configElements);
            Map<String, String> typed = new LinkedHashMap<String, String>();
            typed.put("x", args[4]);
            typed.put("y", args[5]);
            typed.put("scale", args[6]);
            screen.done(typed);
            drawFrame();
        }
    }

    private static void step(String header) {
        System.out.println("== " + header);
    }

    /** As Forge does: creates the @Mod class by name and calls its @Mod.EventHandler method. */
    public static Object startMod(Side side, File configFile) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName("me.telvitec.srp_info.SrpInfoMod");
        Object mod = modClass.getConstructor().newInstance();
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                // Every @Mod.EventHandler method is handed the pre-init event whatever its
                // parameter type, unlike Forge, which gives each handler only the lifecycle event
                // it declares.
                method.invoke(mod, new FMLPreInitializationEvent(configFile, side));
            }
        }
        return mod;
    }

    /** As Forge's mod list does: creates the @Mod guiFactory class by name and asks it for the screen. */
    public static GuiConfig openConfigScreen(Object mod) throws ReflectiveOperationException {
        String factoryName = mod.getClass().getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).getConstructor().newInstance();
        // The parent screen is null here, unlike Forge's mod list, which passes itself as the
        // parent.
        return (GuiConfig) factory.createConfigGui(null);
    }

    /** The client's player enters its copy of dimension 0. */
    public static void enterClientWorld() {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71441_e = new World(0, true);
        minecraft.field_71439_g = new EntityPlayer(minecraft.field_71441_e);
    }

    /** Single player: an integrated server holding these worlds runs in the client. */
    public static void startIntegratedServer(WorldServer... worlds) {
        IntegratedServer server = new IntegratedServer();
        for (WorldServer world : worlds) {
            server.worlds.put(world.field_73011_w.getDimension(), world);
        }
        Minecraft.func_71410_x().integratedServer = server;
    }

    /** The parasite mod's data for the world's own dimension. */
    public static void setParasiteData(World world, int phase, int points, int level, int nodes) {
        int dimension = world.field_73011_w.getDimension();
        SRPSaveData saveData = SRPSaveData.get(world, dimension);
        saveData.setEvolutionPhase(dimension, phase);
        saveData.setTotalKills(dimension, points);
        saveData.setDeveLevel(level);
        Collection<Object> dimensionNodes = SRPWorldData.get(world).getNodes(Integer.toString(dimension));
        dimensionNodes.clear();
        for (int node = 0; node < nodes; node++) {
            dimensionNodes.add(node);
        }
    }

    /** Posts one overlay frame and returns what it drew. */
    public static List<String> drawFrame() {
        FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
        fontRenderer.drawn.clear();
        // Only the Text event is posted, without the Pre and Post overlay events that Forge posts
        // around it.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text());
        return new ArrayList<String>(fontRenderer.drawn);
    }
}
