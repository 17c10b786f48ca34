/*
 * Network form of a snapshot: seven plain fields copied out of a Snapshot on the server and
 * written in a fixed order. On the client the handler rebuilds a Snapshot with Snapshot.of and
 * passes it to SrpClientSnapshots.accept by reflection. toBytes and fromBytes must list the same
 * fields in the same order and with the same types.
 */
package me.telvitec.srp_info.network;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Method;

import me.telvitec.srp_info.SrpInfoMod;
import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public final class SrpSnapshotMessage implements IMessage {

    private boolean available;
    private int phase;
    private int totalPoints;
    private int requiredPoints;
    private int developmentLevel;
    private int nodeCount;
    private double progressPercent;

    /**
     * Forge's SimpleNetworkWrapper creates the message through this empty constructor and then
     * fills it with fromBytes.
     */
    public SrpSnapshotMessage() {}

    public SrpSnapshotMessage(SrpDataBridge.Snapshot snapshot) {
        this.available = snapshot.available;
        this.phase = snapshot.phase;
        this.totalPoints = snapshot.totalPoints;
        this.requiredPoints = snapshot.requiredPoints;
        this.developmentLevel = snapshot.developmentLevel;
        this.nodeCount = snapshot.nodeCount;
        this.progressPercent = snapshot.progressPercent;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        available = buf.readBoolean();
        phase = buf.readInt();
        totalPoints = buf.readInt();
        requiredPoints = buf.readInt();
        developmentLevel = buf.readInt();
        nodeCount = buf.readInt();
        progressPercent = buf.readDouble();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(available);
        buf.writeInt(phase);
        buf.writeInt(totalPoints);
        buf.writeInt(requiredPoints);
        buf.writeInt(developmentLevel);
        buf.writeInt(nodeCount);
        buf.writeDouble(progressPercent);
    }

    /**
     * The arguments are passed in the same order as the fields, and Snapshot.of must take them in
     * that order.
     */
    private SrpDataBridge.Snapshot toSnapshot() {
        return SrpDataBridge.Snapshot.of(
                available,
                phase,
                totalPoints,
                requiredPoints,
                developmentLevel,
                nodeCount,
                progressPercent);
    }

    public static final class Handler implements IMessageHandler<SrpSnapshotMessage, IMessage> {

        @Override
        public IMessage onMessage(SrpSnapshotMessage message, MessageContext ctx) {
            // The message is registered for Side.CLIENT only, so this check just returns early on
            // any other side.
            if (!ctx.side.isClient()) {
                return null;
            }

            // The client-side cache is reached by name to keep it off the dedicated server's class path.
            try {
                Class<?> cacheClass = Class.forName("me.telvitec.srp_info.client.SrpClientSnapshots");
                Method acceptMethod = cacheClass.getMethod("accept", SrpDataBridge.Snapshot.class);
                // accept is static, so invoke is called with a null target.
                acceptMethod.invoke(null, message.toSnapshot());
            } catch (ReflectiveOperationException exception) {
                SrpInfoMod.LOGGER.warn("Failed to apply SRP snapshot on client.", exception);
            }

            // Returning null sends no reply message.
            return null;
        }
    }
}
