/*
 * Checks the single-player path, where the HUD reads the integrated server's world for the
 * player's dimension instead of waiting for a packet. It also checks the progress maths of
 * SrpDataBridge.read.
 */
package me.telvitec.srp_info;

import static org.junit.Assert.assertEquals;

import java.io.File;

import com.dhanantry.scapeandrunparasites.world.SRPWorldData;

import example.ExampleGame;
import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraft.client.Minecraft;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SinglePlayerTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startClient() throws Exception {
        ExampleGame.startMod(Side.CLIENT, new File(folder.getRoot(), "srp-info.cfg"));
        ExampleGame.enterClientWorld();
    }

    @Test
    public void hudReadsTheServerWorldAtMostEvery5SecondsButAtOnceInANewDimension() {
        WorldServer overworld = new WorldServer(0);
        WorldServer nether = new WorldServer(-1);
        ExampleGame.setParasiteData(overworld, 2, 150, 0, 0);
        ExampleGame.setParasiteData(nether, 5, 2000, 0, 0);
        // The overworld holds phase 2 and the nether holds phase 5, so the drawn phase shows which
        // dimension was read.
        ExampleGame.startIntegratedServer(overworld, nether);

        assertEquals("x 5 y 5 scale 1.0 #FFFF55 Phase: 2", ExampleGame.drawFrame().get(0));
        ExampleGame.setParasiteData(overworld, 3, 150, 0, 0);
        // Phase 3 is not shown yet, because a second frame right after the first does not read the
        // world again.
        assertEquals("x 5 y 5 scale 1.0 #FFFF55 Phase: 2", ExampleGame.drawFrame().get(0));
        // Moving the client player to dimension -1 makes the next frame read the nether at once.
        Minecraft.func_71410_x().field_71439_g.field_71093_bK = -1;
        assertEquals("x 5 y 5 scale 1.0 #FFFF55 Phase: 5", ExampleGame.drawFrame().get(0));
    }

    private static SrpDataBridge.Snapshot read(int phase, int points) {
        WorldServer world = new WorldServer(7);
        ExampleGame.setParasiteData(world, phase, points, 0, 0);
        return SrpDataBridge.read(world);
    }

    @Test
    public void progressIsTheTotalOverTheNextPhasesThresholdClampedAndFullPastTheLast() {
        SrpDataBridge.Snapshot snapshot = read(2, 150);
        // With phase 2 and 150 points, the next phase starts at 600, so progress is 150 / 600 =
        // 25.0%.
        assertEquals(25.0, snapshot.progressPercent, 0.0);
        assertEquals(600, snapshot.requiredPoints);
        assertEquals(100.0, read(2, 900).progressPercent, 0.0);
        assertEquals(0.0, read(2, -50).progressPercent, 0.0);
        // Past the last phase the required points equal the points held, so progress is full.
        snapshot = read(10, 7000);
        assertEquals(100.0, snapshot.progressPercent, 0.0);
        assertEquals(7000, snapshot.requiredPoints);
    }

    @Test
    public void nodesAreCountedForTheDimensionsKey() {
        WorldServer world = new WorldServer(7);
        ExampleGame.setParasiteData(world, 1, 0, 4, 3);
        SRPWorldData.get(world).getNodes("0").add("a node of another dimension");
        // Nodes are kept by the dimension id as text, so the node added under "0" is not counted
        // for dimension 7.
        assertEquals(3, SrpDataBridge.read(world).nodeCount);
    }
}
