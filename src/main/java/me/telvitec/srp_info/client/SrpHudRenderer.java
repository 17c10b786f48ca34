/*
 * Draws the status lines on the in-game text overlay. When func_71356_B is false, it takes the
 * server-pushed snapshot from SrpClientSnapshots every frame. Otherwise it reads world data
 * through SrpDataBridge and caches the result, so the read repeats only when shouldRefreshData
 * allows. The lines are positioned and scaled from SrpInfoConfig inside a pushed GL matrix.
 */
package me.telvitec.srp_info.client;

import java.util.Locale;

import me.telvitec.srp_info.config.SrpInfoConfig;
import me.telvitec.srp_info.srp.SrpDataBridge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class SrpHudRenderer {

    private static final int COLOR_GREEN = 0x55FF55;
    private static final int COLOR_YELLOW = 0xFFFF55;
    private static final int COLOR_RED = 0xFF5555;
    private static final int COLOR_AQUA = 0x55FFFF;
    private static final int COLOR_WHITE = 0xFFFFFF;

    private static final int LINE_HEIGHT = 10;
    private static final long DATA_REFRESH_INTERVAL_MS = 5_000L;

    private SrpDataBridge.Snapshot cachedSnapshot;
    private long lastDataRefreshMs;
    /**
     * Sentinel for "no read yet"; the null snapshot check already forces the first refresh on its
     * own.
     */
    private int cachedDimension = Integer.MIN_VALUE;

    @SubscribeEvent
    public void onRenderOverlayText(RenderGameOverlayEvent.Text event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // With either field missing there is no player dimension or world to read, so nothing is
        // drawn.
        if (minecraft.field_71439_g == null || minecraft.field_71441_e == null) {
            return;
        }

        int currentDimension = minecraft.field_71439_g.field_71093_bK;
        long now = System.currentTimeMillis();

        // The remote branch replaces the cache on every frame; only the local branch is throttled.
        if (!minecraft.func_71356_B()) {
            cachedSnapshot = SrpClientSnapshots.get();
        } else if (shouldRefreshData(now, currentDimension)) {
            refreshDataSnapshot(minecraft, currentDimension, now);
        }

        SrpDataBridge.Snapshot snapshot = cachedSnapshot;
        // An unavailable snapshot hides the whole HUD rather than showing empty values.
        if (snapshot == null || !snapshot.available) {
            return;
        }

        FontRenderer fontRenderer = minecraft.field_71466_p;
        // Falls back to 1 for a non-positive scale so the divisions below can't divide by zero;
        // sync clamps the value to 0.5–4, but the field is public.
        float scale = SrpInfoConfig.hudScale > 0.0F ? SrpInfoConfig.hudScale : 1.0F;

        // The position is divided because the matrix is scaled afterwards, so the text still lands
        // at the configured screen pixel: hudX 10 at scale 2 gives x 5, drawn at 10.
        int x = Math.round(SrpInfoConfig.hudX / scale);
        int y = Math.round(SrpInfoConfig.hudY / scale);
        int line = 0;

        // The push and the pop at the end must stay paired, or the scale would carry over into
        // later overlay rendering.
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(scale, scale, 1.0F);

        fontRenderer.func_175063_a("Phase: " + snapshot.phase, x, y + line++ * LINE_HEIGHT, COLOR_YELLOW);

        fontRenderer.func_175063_a(formatProgress(snapshot), x, y + line++ * LINE_HEIGHT, getProgressColor(snapshot.progressPercent));

        if (snapshot.developmentLevel >= 1) {
            fontRenderer.func_175063_a("Ubiquitous Development: " + snapshot.developmentLevel, x, y + line++ * LINE_HEIGHT, COLOR_AQUA);
        }

        // The node line is the last one, so line is not incremented after it.
        if (snapshot.developmentLevel >= 4) {
            fontRenderer.func_175063_a("Nodes: " + snapshot.nodeCount, x, y + line * LINE_HEIGHT, COLOR_WHITE);
        }

        GlStateManager.func_179121_F();
    }

    /**
     * Refreshes on the first call, after a dimension change, while the cached data is unavailable,
     * or once 5 s have passed since the last read.
     */
    private boolean shouldRefreshData(long now, int currentDimension) {
        if (cachedSnapshot == null) {
            return true;
        }

        if (currentDimension != cachedDimension) {
            return true;
        }

        if (!cachedSnapshot.available) {
            return true;
        }

        return now - lastDataRefreshMs >= DATA_REFRESH_INTERVAL_MS;
    }

    private void refreshDataSnapshot(Minecraft minecraft, int currentDimension, long now) {
        World dataWorld = resolveDataWorld(minecraft, currentDimension);
        cachedSnapshot = SrpDataBridge.read(dataWorld);
        cachedDimension = currentDimension;
        lastDataRefreshMs = now;
    }

    /**
     * Prefers the integrated server's world for the player's dimension. It falls back to the
     * client world when there is no integrated server or that dimension returns null.
     */
    private static World resolveDataWorld(Minecraft minecraft, int currentDimension) {
        IntegratedServer server = minecraft.func_71401_C();
        if (server == null) {
            return minecraft.field_71441_e;
        }

        World serverWorld = server.func_71218_a(currentDimension);
        return serverWorld != null ? serverWorld : minecraft.field_71441_e;
    }

    private static String formatProgress(SrpDataBridge.Snapshot snapshot) {
        // Rounds to one decimal, but the colour uses the unrounded value: 50.04 shows "50.0%" and
        // is still coloured yellow.
        double rounded = Math.round(snapshot.progressPercent * 10.0d) / 10.0d;
        return String.format(Locale.ROOT,
                "Progress: %.1f%% (%s/%s points)",
                rounded,
                formatNumber(snapshot.totalPoints),
                formatNumber(snapshot.requiredPoints));
    }

    private static String formatNumber(int value) {
        // Locale.ROOT keeps the grouping fixed: 12345 becomes "12,345" whatever the system locale
        // is.
        return String.format(Locale.ROOT, "%,d", value);
    }

    /**
     * Both bounds are inclusive: up to 50 is green, up to 85 is yellow, and anything above is red.
     */
    private static int getProgressColor(double progressPercent) {
        if (progressPercent <= 50.0d) {
            return COLOR_GREEN;
        }
        if (progressPercent <= 85.0d) {
            return COLOR_YELLOW;
        }
        return COLOR_RED;
    }
}
