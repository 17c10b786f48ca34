/* Stand-in for Forge 1.12.2's RenderGameOverlayEvent: a frame of the in-game overlay; Text is its text part. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

    public static class Text extends RenderGameOverlayEvent {
    }
}
