/*
 * Server-side pusher that reads SrpDataBridge for a player's current world and sends the result to
 * that player. It sends on login, on dimension change, on joining a world, and every 100 ticks of
 * the player's existence. Each send does a fresh read. The join, login and dimension events can
 * overlap, so a player may get several snapshots in a row; the client keeps only the latest.
 */
package me.telvitec.srp_info.network;

import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class SrpInfoSyncHandler {

    private static final int SYNC_INTERVAL_TICKS = 100;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, and only when field_72995_K is false on the player's world,
        // so each qualifying tick sends at most once.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }

        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }

        // Uses field_70173_aa modulo 100, so players are spread across ticks instead of all
        // syncing on the same one.
        if (event.player.field_70173_aa % SYNC_INTERVAL_TICKS == 0) {
            sendSnapshot((EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            sendSnapshot((EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            sendSnapshot((EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Skips worlds with field_72995_K set, matching the check in onPlayerTick.
        if (event.getWorld().field_72995_K) {
            return;
        }
        if (event.getEntity() instanceof EntityPlayerMP) {
            sendSnapshot((EntityPlayerMP) event.getEntity());
        }
    }

    private static void sendSnapshot(EntityPlayerMP player) {
        World world = player.func_71121_q();
        SrpDataBridge.Snapshot snapshot = SrpDataBridge.read(world);
        SrpInfoNetwork.CHANNEL.sendTo(new SrpSnapshotMessage(snapshot), player);
    }
}
