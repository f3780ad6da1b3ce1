// Stand-in for the game's World (class_1937): blocks in a map over a flat ground (solid below y=64, air above), the
// entities and players it holds, its time, and every sound, particle burst, block change and sign text recorded as an
// event.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class class_1937 {
    public record Event(long tick, String kind, Object what, class_243 pos, String info) {
        @Override
        public String toString() {
            return "tick " + tick + ": " + kind + " " + what + " at " + pos + (info.isEmpty() ? "" : " " + info);
        }
    }

    public static final int GROUND_TOP = 63, MIN_Y = -64, MAX_Y = 319;
    /**
     * Always false here, while the game's worlds report whether they run on the client.
     */
    public final boolean field_9236 = false;
    public final Random random;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_1657> players = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    // The blocks that differ from the flat world.
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected long time;

    protected class_1937(long seed) {
        random = new Random(seed);
    }

    public void record(String kind, Object what, class_243 pos, String info) {
        events.add(new Event(time, kind, what, pos, info));
    }

    public void add(class_1297 entity) {
        entities.add(entity);
        if (entity instanceof class_1657 player) players.add(player);
    }

    public long method_8510() {
        return time;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        for (class_1657 player : players) {
            // A negative maxDistance finds no player here, whereas the game treats it as no limit.
            if (player.method_5739(entity) <= maxDistance && (closest == null || player.method_5739(entity) < closest.method_5739(entity))) closest = player;
        }
        return closest;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only records the sound, ignoring the except player, whom the game leaves out.
        record("sound", sound, new class_243(x, y, z), String.format("%s volume %.2f pitch %.2f", category, volume, pitch));
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound, category, volume, pitch);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, flat(pos));
    }

    private static class_2680 flat(class_2338 pos) {
        return (pos.y() <= GROUND_TOP ? class_2246.GROUND : class_2246.AIR).method_9564();
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * The flags are ignored, so no neighbour updates or client syncs happen, unlike the game.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_8320(pos) == state) return false;
        if (state == flat(pos)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (state.method_26204() == class_2246.field_10121) blockEntities.put(pos, new class_2625());
        else blockEntities.remove(pos);
        record("block", state, new class_243(pos.x(), pos.y(), pos.z()), "");
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // Sends a block's update to clients: here, a sign's text is recorded.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        if (method_8321(pos) instanceof class_2625 sign) record("sign", sign.method_49843(true), new class_243(pos.x(), pos.y(), pos.z()), "");
    }

    // The first free block above the highest non-air block of the column.
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        // The heightmap type is ignored, where the game uses it to choose which blocks count.
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (!method_22347(new class_2338(pos.x(), y, pos.z()))) return new class_2338(pos.x(), y + 1, pos.z());
        }
        return new class_2338(pos.x(), MIN_Y, pos.z());
    }
}
