/* Stand-in for Forge 1.12.2's SimpleNetworkWrapper: a loopback channel in one JVM, through netty's ByteBuf. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {

    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Integer, IMessageHandler<?, ?>> handlers = new HashMap<Integer, IMessageHandler<?, ?>>();
    private final Map<Integer, Side> sides = new HashMap<Integer, Side>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            handlers.put(discriminator, messageHandler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
        discriminators.put(requestMessageType, discriminator);
        types.put(discriminator, requestMessageType);
        sides.put(discriminator, side);
    }

    /** Writes the message as the player's client would receive it, and hands it on there. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // Unlike Forge, the player is ignored and the handler runs at once on this thread.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        receive(buf);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void receive(ByteBuf buf) {
        int discriminator = buf.readByte();
        try {
            // A reply from onMessage is dropped here; Forge sends it back to the sender.
            IMessage message = types.get(discriminator).getDeclaredConstructor().newInstance();
            message.fromBytes(buf);
            ((IMessageHandler) handlers.get(discriminator)).onMessage(message, new MessageContext(sides.get(discriminator)));
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
