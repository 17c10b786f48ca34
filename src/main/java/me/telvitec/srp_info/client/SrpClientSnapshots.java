/*
 * Client-side cache of the last snapshot pushed by the server, stamped with its arrival time.
 * SrpSnapshotMessage's handler calls accept, and the HUD calls get.
 */
package me.telvitec.srp_info.client;

import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class SrpClientSnapshots {

    /**
     * The server pushes a snapshot every 100 ticks (about 5 s at 20 ticks per second), so roughly
     * three missed pushes mark the data stale.
     */
    private static final long STALE_AFTER_MS = 15_000L;

    private static SrpDataBridge.Snapshot snapshot;
    private static long receivedAtMs;

    private SrpClientSnapshots() {}

    public static void accept(SrpDataBridge.Snapshot newSnapshot) {
        snapshot = newSnapshot;
        receivedAtMs = System.currentTimeMillis();
    }

    /**
     * Returns an unavailable snapshot both before the first push and when the last one is older
     * than 15 s, which hides the HUD.
     */
    public static SrpDataBridge.Snapshot get() {
        if (snapshot == null) {
            return SrpDataBridge.Snapshot.unavailable();
        }

        if (System.currentTimeMillis() - receivedAtMs > STALE_AFTER_MS) {
            return SrpDataBridge.Snapshot.unavailable();
        }

        return snapshot;
    }
}
