/*
 * Reads another mod's evolution-phase data through reflection and returns it as an immutable
 * Snapshot for a HUD. read() first calls ensureInitialized(), a double-checked, one-time setup
 * that loads three classes, caches six method handles and reads ten phase-threshold config fields.
 * Each read then invokes the cached getters with the world and its dimension id, counts nodes, and
 * works out progress toward the next phase from the threshold table. Any failure, during setup or
 * a later read, sets available to false, so every later call returns the shared unavailable
 * snapshot without retrying. initWarningLogged is shared by both paths, so at most one message is
 * logged.
 */
package me.telvitec.srp_info.srp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import me.telvitec.srp_info.SrpInfoMod;

import net.minecraft.world.World;

public final class SrpDataBridge {
    /**
     * Order matters: index i holds the points threshold for phase i + 1, which
     * getNeededPointsForPhase relies on.
     */
    private static final String[] PHASE_THRESHOLD_FIELDS = new String[] {
        "phaseKillsOne",
        "phaseKillsTwo",
        "phaseKillsThree",
        "phaseKillsFour",
        "phaseKillsFive",
        "phaseKillsSix",
        "phaseKillsSeven",
        "phaseKillsEight",
        "phaseKillsNine",
        "phaseKillsTen"
    };

    /**
     * Set in the finally block, so it becomes true even when setup fails, and setup is never
     * attempted twice.
     */
    private static volatile boolean initialized;
    /**
     * Cleared by a failed setup or by any exception in read(), and never set true again after
     * that.
     */
    private static volatile boolean available;
    private static volatile boolean initWarningLogged;

    /**
     * These handles are written only inside the synchronized setup, before the volatile write to
     * initialized, so a thread that sees initialized as true also sees them.
     */
    private static Method saveDataGetMethod;
    private static Method evolutionPhaseMethod;
    private static Method totalKillsMethod;
    private static Method developmentLevelMethod;
    private static Method worldDataGetMethod;
    private static Method getNodesMethod;
    /**
     * Starts empty so that computeProgress returns zero progress if it runs before setup succeeds.
     */
    private static int[] phaseThresholds = new int[0];

    private SrpDataBridge() {
    }

    public static Snapshot read(World world) {
        if (world == null) {
            return Snapshot.unavailable();
        }

        ensureInitialized();
        if (!available) {
            return Snapshot.unavailable();
        }

        try {
            // The dimension id from world.field_73011_w is passed to every per-dimension getter
            // and, as a string, to the node lookup.
            int dimensionId = world.field_73011_w.getDimension();
            Object saveData = saveDataGetMethod.invoke(null, world, dimensionId);
            if (saveData == null) {
                return Snapshot.unavailable();
            }

            // toInt throws IllegalStateException for a non-numeric result, and the catch below
            // turns that into a permanent disable.
            int phase = toInt(evolutionPhaseMethod.invoke(saveData, dimensionId));
            int totalPoints = toInt(totalKillsMethod.invoke(saveData, dimensionId));
            int developmentLevel = toInt(developmentLevelMethod.invoke(saveData));
            int nodeCount = readNodeCount(world, dimensionId);
            Progress progress = computeProgress(phase, totalPoints);

            return new Snapshot(
                true,
                phase,
                totalPoints,
                progress.requiredPoints,
                developmentLevel,
                nodeCount,
                progress.percent
            );
        } catch (ReflectiveOperationException | RuntimeException exception) {
            if (!initWarningLogged) {
                SrpInfoMod.LOGGER.warn("Failed to read SRP data reflectively, disabling SRP HUD bridge.", exception);
                initWarningLogged = true;
            }
            // The bridge stays off for the rest of the run, because ensureInitialized will not run
            // setup again.
            available = false;
            return Snapshot.unavailable();
        }
    }

    private static void ensureInitialized() {
        if (initialized) {
            return;
        }

        synchronized (SrpDataBridge.class) {
            if (initialized) {
                return;
            }

            try {
                Class<?> saveDataClass = Class.forName("com.dhanantry.scapeandrunparasites.world.SRPSaveData");
                Class<?> worldDataClass = Class.forName("com.dhanantry.scapeandrunparasites.world.SRPWorldData");
                Class<?> configClass = Class.forName("com.dhanantry.scapeandrunparasites.util.config.SRPConfigSystems");

                saveDataGetMethod = saveDataClass.getMethod("get", World.class, int.class);
                evolutionPhaseMethod = saveDataClass.getMethod("getEvolutionPhase", int.class);
                totalKillsMethod = saveDataClass.getMethod("getTotalKills", int.class);
                developmentLevelMethod = saveDataClass.getMethod("getDeveLevel");
                worldDataGetMethod = worldDataClass.getMethod("get", World.class);
                getNodesMethod = worldDataClass.getMethod("getNodes", String.class);
                phaseThresholds = readPhaseThresholds(configClass);
                // Setup counts as successful only if the threshold table is also non-empty.
                available = phaseThresholds.length > 0;
            } catch (ReflectiveOperationException | RuntimeException exception) {
                available = false;
                if (!initWarningLogged) {
                    SrpInfoMod.LOGGER.info("SRP classes were not found or could not be read; SRP HUD will stay hidden.");
                    initWarningLogged = true;
                }
            } finally {
                initialized = true;
            }
        }
    }

    private static int[] readPhaseThresholds(Class<?> configClass) throws ReflectiveOperationException {
        int[] thresholds = new int[PHASE_THRESHOLD_FIELDS.length];
        for (int index = 0; index < PHASE_THRESHOLD_FIELDS.length; index++) {
            thresholds[index] = readStaticInt(configClass, PHASE_THRESHOLD_FIELDS[index]);
        }
        return thresholds;
    }

    /**
     * Tries getField first, which also finds inherited public fields. If that fails, it falls back
     * to a non-public field declared on the class itself and makes it accessible. If neither
     * exists, the NoSuchFieldException propagates.
     */
    private static int readStaticInt(Class<?> owner, String fieldName) throws ReflectiveOperationException {
        Field field;
        try {
            field = owner.getField(fieldName);
        } catch (NoSuchFieldException ignored) {
            field = owner.getDeclaredField(fieldName);
            field.setAccessible(true);
        }

        return toInt(field.get(null));
    }

    /**
     * Nodes are looked up by the dimension id as a string. A null world-data object, or a result
     * that is not a Collection, counts as zero nodes.
     */
    private static int readNodeCount(World world, int dimensionId) throws ReflectiveOperationException {
        Object worldData = worldDataGetMethod.invoke(null, world);
        if (worldData == null) {
            return 0;
        }

        Object nodes = getNodesMethod.invoke(worldData, Integer.toString(dimensionId));
        if (nodes instanceof Collection) {
            return ((Collection<?>) nodes).size();
        }
        return 0;
    }

    /**
     * Progress is measured against the threshold of the phase after the current one. For example,
     * with phase 2 and thresholds[2] = 500, 250 points gives 50%. The raw value is clamped to the
     * range 0 to 100. When there is no next phase, or its threshold is 0 or less, the result is
     * 100% and the required value becomes max(1, totalPoints).
     */
    private static Progress computeProgress(int phase, int totalPoints) {
        if (phaseThresholds.length == 0) {
            return new Progress(0.0, 0);
        }

        int nextPhaseTotal = getNeededPointsForPhase(phase + 1);
        if (nextPhaseTotal <= 0) {
            int fallbackRequired = Math.max(1, totalPoints);
            return new Progress(100.0, fallbackRequired);
        }

        int requiredPoints = Math.max(1, nextPhaseTotal);
        double rawProgress = (totalPoints * 100.0) / requiredPoints;
        double clampedProgress = Math.max(0.0, Math.min(100.0, rawProgress));
        return new Progress(clampedProgress, requiredPoints);
    }

    /**
     * Phases are 1-based: phase 1 maps to thresholds[0]. Anything outside 1 to 10 returns 0, which
     * callers treat as having no next phase.
     */
    private static int getNeededPointsForPhase(int phase) {
        if (phase < 1 || phase > phaseThresholds.length) {
            return 0;
        }
        return phaseThresholds[phase - 1];
    }

    /**
     * intValue truncates wider types, for example a long or a double.
     */
    private static int toInt(Object value) {
        if (!(value instanceof Number)) {
            throw new IllegalStateException("Expected a numeric SRP value.");
        }
        return ((Number) value).intValue();
    }

    public static final class Snapshot {
        /**
         * A single shared instance is returned for every unavailable case, with all numbers zero.
         */
        private static final Snapshot UNAVAILABLE = new Snapshot(false, 0, 0, 0, 0, 0, 0.0D);

        public final boolean available;
        public final int phase;
        public final int totalPoints;
        public final int requiredPoints;
        public final int developmentLevel;
        public final int nodeCount;
        public final double progressPercent;

        private Snapshot(
            boolean available,
            int phase,
            int totalPoints,
            int requiredPoints,
            int developmentLevel,
            int nodeCount,
            double progressPercent
        ) {
            this.available = available;
            this.phase = phase;
            this.totalPoints = totalPoints;
            this.requiredPoints = requiredPoints;
            this.developmentLevel = developmentLevel;
            this.nodeCount = nodeCount;
            this.progressPercent = progressPercent;
        }

        /**
         * A public factory taking the same arguments as the private constructor. read() itself
         * calls the constructor directly.
         */
        public static Snapshot of(
            boolean available,
            int phase,
            int totalPoints,
            int requiredPoints,
            int developmentLevel,
            int nodeCount,
            double progressPercent
        ) {
            return new Snapshot(available, phase, totalPoints, requiredPoints, developmentLevel, nodeCount, progressPercent);
        }

        public static Snapshot unavailable() {
            return UNAVAILABLE;
        }
    }

    /**
     * Internal pair used by computeProgress to return the percentage and the required points
     * together.
     */
    private static final class Progress {
        private final double percent;
        private final int requiredPoints;

        private Progress(double percent, int requiredPoints) {
            this.percent = percent;
            this.requiredPoints = requiredPoints;
        }
    }
}
