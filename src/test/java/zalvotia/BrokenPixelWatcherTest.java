package zalvotia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.Game;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.class_1355.Entry;
import net.minecraft.class_1937.Event;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * JUnit makes a new instance for each test method by default, so these fields, set by start, never
 * carry a world from one test into the next.
 */
class BrokenPixelWatcherTest {
    private class_3218 world;
    private class_1657 player;
    private class_1308 mob;

    /**
     * Game.load returns the cached JSON after its first call, so later calls in the tests see the
     * same object without running the entrypoints, and registering everything, a second time.
     */
    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    /**
     * Builds an identifier in the mod's namespace, such as id("zalvotia") for the key of the mob
     * type.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(BrokenPixelWatcher.MOD_ID, path);
    }

    // A flat world with one player at 0,64,0 facing +z and the mob hatched from its egg at 0,64,mobZ.
    private void start(boolean mobGriefing, int mobZ) {
        // Game.main passes its seed option to this constructor, so the seed here is fixed at 7 for
        // every test that calls start.
        world = new class_3218(7);
        // Set before the mob exists, so block-changing behaviour sees the rule from its first
        // tick.
        world.method_64395().set(class_1928.field_19388, mobGriefing);
        // x and z of 0.5 put the player on the centre of block 0,0; join stands them one above the
        // ground top and fires every join listener.
        player = Game.join(world, "Steve", 0.5, 0.5);
        // Yaw 0 faces +z, so a positive mobZ puts the mob in front of the player and -6 puts it
        // behind.
        mob = Game.spawnEgg().spawn(world, new class_2338(0, 64, mobZ));
    }

    private List<Event> run(int ticks, boolean watch, Predicate<Event> which) {
        // Events recorded before the call count too, so an earlier match means no tick runs; a
        // predicate that never matches runs the full count.
        for (int i = 0; i < ticks && world.events.stream().noneMatch(which); i++) Game.tick(world, mob, watch);
        return world.events.stream().filter(which).toList();
    }

    /**
     * A null what matches any payload, so is("sound", null) picks every sound event.
     */
    private static Predicate<Event> is(String kind, Object what) {
        return event -> event.kind().equals(kind) && (what == null || what.equals(event.what()));
    }

    /**
     * The first gap is measured from start, each later one from the event before: events at 30, 90
     * and 150 from start 0 give 30, 60, 60.
     */
    private static List<Long> gaps(long start, List<Event> events) {
        List<Long> gaps = new ArrayList<>();
        for (Event event : events) {
            gaps.add(event.tick() - start);
            start = event.tick();
        }
        return gaps;
    }

    @Test
    void fabricModJsonRunsMainThenClientAndListsBothMixinsOnTheirRuntimeTargets() throws Exception {
        JsonObject mod = Game.load();
        assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString())));
        assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString())));
        // The client registered its renderer for the type that main had already registered.
        assertNotNull(EntityRendererRegistry.get(BrokenPixelWatcher.BrokenPixelWatcher_ENTITY));

        String config = mod.getAsJsonArray("mixins").get(0).getAsString();
        JsonObject mixins = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/" + config))).getAsJsonObject();
        Set<String> targets = new HashSet<>();
        for (JsonElement mixin : mixins.getAsJsonArray("mixins")) {
            // Each listed mixin class is loaded by package plus name, and the method names of all
            // its @Inject handlers are collected.
            for (Method method : Class.forName(mixins.get("package").getAsString() + "." + mixin.getAsString()).getDeclaredMethods()) {
                if (method.isAnnotationPresent(Inject.class)) targets.addAll(List.of(method.getAnnotation(Inject.class).method()));
            }
        }
        // An exact set, so an extra or missing injection target fails.
        assertEquals(Set.of("method_7006", "method_5712"), targets);
    }

    @Test
    void registersTheMobTypeWhoseMobsGetTheirAttributes() {
        class_1299<?> type = class_7923.field_41177.entries().get(id("zalvotia"));
        assertEquals(List.of(class_1311.field_6302, class_4048.method_18385(0.6F, 1.9F)), List.of(type.group(), type.dimensions()));
        start(true, 6);
        assertSame(type, mob.type);
        // An exact map, so any extra or missing attribute fails, not only a wrong value.
        assertEquals(Map.of(class_5134.field_23716, 24.0, class_5134.field_23719, 0.22, class_5134.field_23720, 0.35,
            class_5134.field_52450, 32.0, class_5134.field_23717, 40.0, class_5134.field_23718, 0.8), mob.attributes.values());
        // The constructor of class_1309 takes starting health from attribute field_23716, which is
        // 24 here.
        assertEquals(24.0F, mob.health);
    }

    @Test
    void registersTheSpawnEggInTheSpawnEggsTabAndItSpawnsTheMob() {
        class_1826 egg = (class_1826) class_7923.field_41178.entries().get(id("zalvotia_spawn_egg"));
        assertEquals(64, egg.maxCount);
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Fires every listener of that tab's event into fresh entries; the egg must be the only
        // item added.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).listeners.forEach(listener -> listener.modifyEntries(entries));
        assertEquals(List.of(egg), entries.items);
        class_3218 world = new class_3218(1);
        // The world is new and has no player, so the spawned mob must be its only entity.
        assertEquals(List.of(egg.spawn(world, new class_2338(0, 64, 0))), world.entities);
        assertInstanceOf(zalvotia.entity.BrokenPixelWatcherEntity.class, world.entities.get(0));
    }

    @Test
    void spawnsNaturallyInTheOverworldOnly() {
        var overworld = BiomeModifications.spawnsIn(new BiomeSelectionContext("minecraft:plains", "minecraft:overworld"));
        // Exactly one entry, so registering the spawn twice also fails.
        assertEquals(1, overworld.size());
        var spawn = overworld.get(0);
        assertEquals(List.of(class_1311.field_6302, BrokenPixelWatcher.BrokenPixelWatcher_ENTITY, 2, 1, 1),
            List.of(spawn.group(), spawn.type(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
        // The stub selector compares the dimension string, so a nether biome gets no entry.
        assertEquals(List.of(), BiomeModifications.spawnsIn(new BiomeSelectionContext("minecraft:nether_wastes", "minecraft:the_nether")));
    }

    @Test
    void greetsEveryJoiningPlayerInChat() {
        class_3218 world = new class_3218(1);
        for (class_1657 player : List.of(Game.join(world, "A", 0, 0), Game.join(world, "B", 3, 0))) {
            // List.of joins both players before the loop, so if B's join also messaged A, A would
            // have two lines here.
            assertEquals(List.of("Welcome in my world, not yours. We play on this mob's rules, not on ours."), player.chat);
            assertEquals(List.of(), player.actionBar);
        }
    }

    @Test
    void rendersWithItsTextureASmallerShadowAndAPulseInsideOnePairedFrame() {
        class_887 renderer = EntityRendererRegistry.get(BrokenPixelWatcher.BrokenPixelWatcher_ENTITY).create(new class_5617.class_5618());
        class_4587 matrices = new class_4587();
        Matrix4f outside = matrices.peek();
        class_4597 frame = new class_4597();
        // The last argument is the light value, 0 here where Game.main passes 15728880.
        renderer.method_4054(new class_10010(), matrices, frame, 0);
        assertEquals(0.35F, renderer.shadowRadius(), 1.0E-6F);
        assertEquals(id("textures/entity/zalvotia.png"), frame.draws.get(0).texture());
        assertTrue(frame.draws.get(0).textureFound());
        Vector3f scale = frame.draws.get(0).pose().getScale(new Vector3f());
        // The tolerances leave room for the pulse, so y may lie from about 1.149 to 1.251 and x
        // from 0.929 to 0.971.
        assertEquals(1.2F, scale.y, 0.051F);
        assertEquals(0.95F, scale.x, 0.021F);
        // The same, still-identity top matrix after rendering shows the renderer popped every pose
        // it pushed.
        assertSame(outside, matrices.peek());
        assertEquals(new Matrix4f(), outside);
    }

    @Test
    void keepsOnlyItsOwnGoalsAndDiesSilentlyOfLootWithFifteenXp() {
        start(true, 6);
        // Exact lists in priority order, so a goal kept from a parent class fails the check.
        assertEquals(List.of(new Entry(1, new class_1394(0.6)), new Entry(2, new class_1361(class_1657.class, 28.0F)), new Entry(3, new class_1376())), mob.field_6201.entries);
        assertEquals(List.of(new Entry(1, new class_1400<>(class_1657.class, true))), mob.field_6185.entries);
        // Health 24 goes to 19, 14, 9, 4 and then -1, so four hurt sounds of field_14797 come
        // first and the fifth hit plays the death sound field_14608.
        for (int i = 0; i < 5; i++) mob.damage(new class_1282(), 5.0F);
        assertEquals(List.of(class_3417.field_14797, class_3417.field_14797, class_3417.field_14797, class_3417.field_14797, class_3417.field_14608),
            world.events.stream().filter(is("sound", null)).map(Event::what).toList());
        // The stub records loot only when method_27071 returns true, so the mob must return false
        // there.
        assertEquals(List.of(), world.events.stream().filter(is("loot", null)).toList());
        // The xp event carries field_6194, so the mob must set it to 15.
        assertEquals(15, world.events.stream().filter(is("xp", null)).findFirst().orElseThrow().what());
    }

    @Test
    void jumpscaresAPlayerFacingAwayAtMostOnceIn200Ticks() {
        // Griefing is off and the mob stands 6 blocks behind the facing player.
        start(false, -6);
        run(2000, false, event -> false);
        // Picks effect events whose instance is field_38092, whoever received it.
        List<Event> darkness = world.events.stream().filter(event -> event.what() instanceof class_1293 effect && effect.effect() == class_1294.field_38092).toList();
        assertTrue(darkness.size() >= 2);
        // The first gap runs from tick 0 to the first jumpscare, so it is skipped and only the
        // spacing between jumpscares is checked.
        gaps(0, darkness).stream().skip(1).forEach(gap -> assertTrue(gap >= 200, "jumpscares " + gap + " ticks apart"));
        assertEquals(Set.of(class_1294.field_38092, class_1294.field_5909, class_1294.field_5916), player.effects.keySet());
    }

    @Test
    void vanishesWhenWatchedInClearSightAndReappearsAtThePlayersSide() {
        start(false, 6);
        // With watch on, the player turns to the mob's eyes before each tick; the run stops at the
        // first field_11237 burst.
        Event burst = run(400, true, is("particles", class_2398.field_11237)).get(0);
        assertTrue(burst.tick() > 40);
        int after = world.events.indexOf(burst);
        assertTrue(world.events.stream().anyMatch(is("sound", class_3417.field_14879).and(event -> event.tick() == burst.tick())));
        // The first teleport at or after the burst, taken relative to the player's position.
        class_243 moved = world.events.stream().skip(after).filter(is("teleport", null)).findFirst().orElseThrow().pos().method_1020(player.method_19538());
        class_243 look = player.method_5828(1.0F);
        double distance = Math.hypot(moved.field_1352, moved.field_1350);
        assertTrue(distance > 8.2 && distance < 14.8, "reappeared " + distance + " blocks away");
        // The cosine between the horizontal look and the offset must be near 0: looking along z
        // with an offset of (10, 0) gives 0, a spot beside the player rather than ahead or behind.
        assertEquals(0, (look.field_1352 * moved.field_1352 + look.field_1350 * moved.field_1350) / Math.hypot(look.field_1352, look.field_1350) / distance, 0.1);
    }

    @Test
    void doesNotVanishWhenAWallStandsBetween() {
        start(false, 6);
        // A 5 by 5 box around the player, walls where |x| or |z| is 2 from y 64 to 66 and a roof
        // at 67, so the wall at z 2 cuts the line to the mob at z 6.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) for (int y = 64; y <= 67; y++) {
            if (y == 67 || Math.abs(x) == 2 || Math.abs(z) == 2) world.method_8501(new class_2338(x, y, z), class_2246.GROUND.method_9564());
        }
        assertEquals(List.of(), run(600, true, is("particles", class_2398.field_11237)));
    }

    @Test
    void playsScarySoundsAtMost179TicksApartAndBreathesColdEvery60() {
        start(false, 6);
        run(1500, false, event -> false);
        Set<class_3417> scary = Set.of(class_3417.field_14564, class_3417.field_14967, class_3417.field_14813, class_3417.field_43154, class_3417.field_38068, class_3417.field_15203);
        List<Long> soundGaps = gaps(0, world.events.stream().filter(event -> scary.contains(event.what())).toList());
        // The first gap is counted from tick 0, so the first scary sound must also come by tick
        // 179; at least 8 gaps prove the sounds keep coming.
        assertTrue(soundGaps.size() >= 8 && soundGaps.stream().allMatch(gap -> gap <= 179), "scary sounds " + soundGaps);
        List<Long> breathGaps = gaps(0, world.events.stream().filter(is("particles", class_2398.field_46911)).toList());
        // The first gap also runs from tick 0, so the first breath must come at tick 60, then
        // every 60 ticks.
        assertEquals(List.of(60L), breathGaps.stream().distinct().toList());
    }

    @Test
    void putsBackTheEarlierBlock300TicksAfterPlacingOne() {
        start(true, 6);
        // The first block change within 1000 ticks, whichever block was placed.
        Event placed = run(1000, false, is("block", null)).get(0);
        // 301 more ticks reach placed.tick() + 300 even when the placement came on the run's last
        // tick.
        run(301, false, event -> false);
        assertTrue(world.events.stream().anyMatch(is("block", class_2246.AIR.method_9564())
            .and(event -> event.tick() == placed.tick() + 300 && event.pos().method_1020(placed.pos()).length() == 0)));
    }

    @Test
    void buildsAStructureWithASignAfterTheFirstCooldown() {
        start(true, 6);
        // 2001 ticks so that a sign at tick 2000 is still recorded.
        Event sign = run(2001, false, is("sign", null)).get(0);
        assertEquals(2000, sign.tick());
        // Four lines, the last one empty in every allowed text.
        List<String> lines = ((class_8242) sign.what()).messages().stream().map(class_2561::string).toList();
        assertTrue(Set.of(List.of("We", "kill", "u", ""), List.of("I", "SEE", "YOU", ""), List.of("DON'T", "TURN", "AROUND", ""),
            List.of("HE", "WAITS", "INSIDE", ""), List.of("IT'S", "MY", "WORLD", "")).contains(lines), "sign " + lines);
        assertTrue(sign.pos().method_1020(player.method_19538()).length() < 20);
        // The structure stands on the ground, whose top is at y 63.
        assertEquals(64, world.events.stream().filter(is("block", null).and(event -> event.tick() == sign.tick() && event.what() != class_2246.AIR.method_9564()))
            .mapToDouble(event -> event.pos().field_1351).min().orElseThrow());
    }

    @Test
    void changesNoBlockWithMobGriefingOff() {
        start(false, 6);
        // 2500 ticks covers the build at tick 2000 and several placements, none of which may
        // happen.
        assertEquals(List.of(), run(2500, false, is("block", null)));
    }
}
