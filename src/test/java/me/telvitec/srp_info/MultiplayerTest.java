/*
 * Drives the multiplayer path: server-side Forge events send the dimension's parasite data to the
 * client, the client keeps the last snapshot it got, and the HUD draws from that snapshot. Each
 * probe sets a new phase on the server world before posting an event, so a changed phase on the
 * client shows that the event sent a packet. The drawing tests feed snapshots to the client
 * directly to check colours, line choice and number format.
 */
package me.telvitec.srp_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import example.ExampleGame;
import me.telvitec.srp_info.client.SrpClientSnapshots;
import me.telvitec.srp_info.network.SrpSnapshotMessage;
import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MultiplayerTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static final WorldServer WORLD = new WorldServer(0);
    private static final EntityPlayerMP PLAYER = new EntityPlayerMP(WORLD);

    @BeforeClass
    public static void startClient() throws Exception {
        ExampleGame.startMod(Side.CLIENT, new File(folder.getRoot(), "srp-info.cfg"));
        ExampleGame.enterClientWorld();
    }

    /** Sets the server world's phase, posts the event, and returns the phase that the client has. */
    private static int phaseOnClientAfter(Event event, int phase) {
        ExampleGame.setParasiteData(WORLD, phase, 0, 0, 0);
        MinecraftForge.EVENT_BUS.post(event);
        return SrpClientSnapshots.get().phase;
    }

    private static TickEvent.PlayerTickEvent tick(TickEvent.Phase phase, EntityPlayer player, int ticks) {
        // The player's age in ticks decides whether the every-100-ticks send fires: an age of 200
        // fires it and 201 does not.
        player.field_70173_aa = ticks;
        return new TickEvent.PlayerTickEvent(phase, player);
    }

    @Test
    public void serverSendsOnLoginDimensionChangeJoinAndEvery100EndTicksOfServerPlayers() {
        assertEquals(1, phaseOnClientAfter(new PlayerEvent.PlayerLoggedInEvent(PLAYER), 1));
        assertEquals(2, phaseOnClientAfter(new PlayerEvent.PlayerChangedDimensionEvent(PLAYER), 2));
        // Phase 3 never arrives, because a join into a client-side world sends nothing, while the
        // join into the server world that follows does send.
        assertEquals(2, phaseOnClientAfter(new EntityJoinWorldEvent(PLAYER, new World(0, true)), 3));
        assertEquals(4, phaseOnClientAfter(new EntityJoinWorldEvent(PLAYER, WORLD), 4));
        // START ticks and the END tick at age 201 send nothing; only the last END tick below, at
        // age 200 for PLAYER, moves the phase to 6.
        assertEquals(4, phaseOnClientAfter(tick(TickEvent.Phase.START, PLAYER, 200), 5));
        assertEquals(4, phaseOnClientAfter(tick(TickEvent.Phase.END, PLAYER, 201), 5));
        // A server player in a client-side world and a plain EntityPlayer send nothing, even at an
        // END tick of age 200.
        assertEquals(4, phaseOnClientAfter(tick(TickEvent.Phase.END, new EntityPlayerMP(new World(0, true)), 200), 5));
        assertEquals(4, phaseOnClientAfter(tick(TickEvent.Phase.END, new EntityPlayer(WORLD), 200), 5));
        assertEquals(6, phaseOnClientAfter(tick(TickEvent.Phase.END, PLAYER, 200), 6));

        ExampleGame.setParasiteData(WORLD, 7, 0, 0, 0);
        // A message handled with a server-side context is not applied, so the client keeps phase 6
        // although the world now holds 7.
        new SrpSnapshotMessage.Handler().onMessage(new SrpSnapshotMessage(SrpDataBridge.read(WORLD)), new MessageContext(Side.SERVER));
        assertEquals(6, SrpClientSnapshots.get().phase);
    }

    @Test
    public void hudDrawsTheLastPacketsLines() {
        ExampleGame.setParasiteData(WORLD, 2, 150, 4, 3);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(PLAYER));
        // Lines sit 10 pixels apart from the default place of x 5 y 5. Progress is 150 of the 600
        // points the next phase needs, which gives 25.0%.
        assertEquals(Arrays.asList(
                "x 5 y 5 scale 1.0 #FFFF55 Phase: 2",
                "x 5 y 15 scale 1.0 #55FF55 Progress: 25.0% (150/600 points)",
                "x 5 y 25 scale 1.0 #55FFFF Ubiquitous Development: 4",
                "x 5 y 35 scale 1.0 #FFFFFF Nodes: 3"), ExampleGame.drawFrame());
    }

    private static List<String> drawn(SrpDataBridge.Snapshot snapshot) {
        SrpClientSnapshots.accept(snapshot);
        return ExampleGame.drawFrame();
    }

    private static List<String> drawn(double percent, int level) {
        // The last argument is the percent that the progress line shows, and the 7 before it is
        // the count that the Nodes line shows.
        return drawn(SrpDataBridge.Snapshot.of(true, 1, 0, 600, level, 7, percent));
    }

    @Test
    public void progressIsGreenUpTo50YellowUpTo85AndRedAbove() {
        // Each bound belongs to the lower colour, so 50.0 is still green and 85.0 is still yellow.
        assertTrue(drawn(50.0, 0).get(1).contains("#55FF55"));
        assertTrue(drawn(50.1, 0).get(1).contains("#FFFF55"));
        assertTrue(drawn(85.0, 0).get(1).contains("#FFFF55"));
        assertTrue(drawn(85.1, 0).get(1).contains("#FF5555"));
    }

    @Test
    public void levelLineFromLevel1AndNodesLineFromLevel4() {
        // Level 0 draws only the phase and progress lines, levels 1 to 3 add the level line, and
        // level 4 adds the nodes line at y 35.
        assertEquals(2, drawn(0.0, 0).size());
        assertTrue(drawn(0.0, 1).get(2).endsWith("Ubiquitous Development: 1"));
        assertEquals(3, drawn(0.0, 3).size());
        assertEquals("x 5 y 35 scale 1.0 #FFFFFF Nodes: 7", drawn(0.0, 4).get(3));
    }

    @Test
    public void pointsAreGroupedAndProgressRoundedToOneDecimal() {
        // The shown percent comes from the snapshot's own 42.46, rounded to 42.5, not from
        // 1,234,567 / 2,000,000, which would give 61.7%.
        assertEquals("x 5 y 15 scale 1.0 #55FF55 Progress: 42.5% (1,234,567/2,000,000 points)",
                drawn(SrpDataBridge.Snapshot.of(true, 1, 1234567, 2000000, 0, 0, 42.46)).get(1));
    }

    @Test
    public void hudIsHiddenWhileTheDataIsUnavailable() {
        assertEquals(Collections.emptyList(), drawn(SrpDataBridge.Snapshot.unavailable()));
    }
}
