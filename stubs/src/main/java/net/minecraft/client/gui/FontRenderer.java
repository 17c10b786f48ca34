/* Stand-in for Minecraft 1.12.2's FontRenderer, the only screen here: it prints each string drawn and keeps it. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.GlStateManager;

public class FontRenderer {

    /** What was drawn, one "x X y Y scale S #RRGGBB text" line a string, in screen pixels. */
    public final List<String> drawn = new ArrayList<String>();

    public void func_175063_a(String text, float x, float y, int color) {
        float scale = GlStateManager.getScale();
        String line = String.format(Locale.ROOT, "x %d y %d scale %.1f #%06X %s",
                Math.round(x * scale), Math.round(y * scale), scale, color & 0xFFFFFF, text);
        drawn.add(line);
        System.out.println("  " + line);
    }
}
