/* Stand-in for Minecraft 1.12.2's GlStateManager: keeps the pushed matrices' scale, so text lands in screen pixels. */
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {

    private static final Deque<Float> STACK = new ArrayDeque<Float>();
    private static float scale = 1.0F;

    public static void func_179094_E() {
        STACK.push(scale);
    }

    /**
     * Only x counts; GL scales all three.
     */
    public static void func_179152_a(float x, float y, float z) {
        scale *= x;
    }

    public static void func_179121_F() {
        scale = STACK.pop();
    }

    /** The scale that text drawn now gets. */
    public static float getScale() {
        return scale;
    }
}
