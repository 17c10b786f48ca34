/*
 * Creates the mod's network channel and registers its single message type, the snapshot, handled
 * on the client. init is guarded by a flag, so repeated calls don't register the message twice.
 */
package me.telvitec.srp_info.network;

import me.telvitec.srp_info.Tags;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class SrpInfoNetwork {

    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel(Tags.MOD_ID);

    private static boolean initialized;

    private SrpInfoNetwork() {}

    public static void init() {
        if (initialized) {
            return;
        }

        // Discriminator 0 must be the same on both ends, which holds because both sides run this
        // same registration.
        CHANNEL.registerMessage(SrpSnapshotMessage.Handler.class, SrpSnapshotMessage.class, 0, Side.CLIENT);
        initialized = true;
    }
}
