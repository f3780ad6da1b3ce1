// Stand-in for Fabric Loader and the game: loads the mod from fabric.mod.json and plays a short session in a flat
// stand-in world. It does not apply mixins.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import org.joml.Vector3f;

public class Game {
    private static JsonObject mod;

    // Reads fabric.mod.json and runs every `main` entrypoint, then every `client` one; only once per run.
    public static synchronized JsonObject load() throws Exception {
        if (mod != null) return mod;
        try (var reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String side : List.of("main", "client")) {
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                Object entrypoint = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                System.out.println("entrypoint " + side + ": " + entry.getAsString());
                // Fabric Loader runs client entrypoints only on the physical client; this host
                // runs both in one process, main ones first.
                if (entrypoint instanceof ModInitializer main) main.onInitialize();
                if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
            }
        }
        return mod;
    }

    public static class_1299<?> mobType() {
        return class_7923.field_41177.entries().values().iterator().next();
    }

    public static class_1826 spawnEgg() {
        return (class_1826) class_7923.field_41178.entries().values().stream().filter(item -> item instanceof class_1826).findFirst().orElseThrow();
    }

    public static class_1657 join(class_3218 world, String name, double x, double z) {
        class_1657 player = new class_1657(world, name);
        player.x = x;
        player.y = class_1937.GROUND_TOP + 1;
        player.z = z;
        world.add(player);
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners) listener.onPlayReady(new class_3244(player), null, null);
        return player;
    }

    // Turns each player to face the mob, then ticks the world once.
    public static void tick(class_3218 world, class_1297 mob, boolean watch) {
        if (watch) world.players.forEach(player -> player.lookAt(mob.eyePos()));
        world.tick();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new TreeMap<>(Map.of("ticks", "6000", "seed", "1", "players", "Steve", "mob-griefing", "true", "watch", "false", "hits", "0"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--") || !options.containsKey(args[i].substring(2))) throw new IllegalArgumentException("unknown option " + args[i]);
            options.put(args[i].substring(2), args[i + 1]);
        }
        System.out.println("options: " + options);

        JsonObject mod = load();
        for (JsonElement config : mod.getAsJsonArray("mixins")) System.out.println("mixin config " + config.getAsString() + ": not applied by this host");

        class_1299<?> type = mobType();
        System.out.println("entity type " + class_7923.field_41177.entries().keySet() + ": group " + type.group() + ", size " + type.dimensions());
        class_1826 egg = spawnEgg();
        System.out.println("spawn egg " + egg + ": max stack " + egg.maxCount);
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).listeners.forEach(listener -> listener.modifyEntries(entries));
        System.out.println("creative tab " + class_7706.field_40205.value() + ": " + entries.items);
        for (BiomeSelectionContext biome : List.of(new BiomeSelectionContext("minecraft:plains", "minecraft:overworld"), new BiomeSelectionContext("minecraft:nether_wastes", "minecraft:the_nether"))) {
            System.out.println("spawns in " + biome.biome() + ": " + BiomeModifications.spawnsIn(biome).stream()
                .map(s -> s.group() + " weight " + s.weight() + " group " + s.minGroupSize() + "-" + s.maxGroupSize()).toList());
        }

        class_3218 world = new class_3218(Long.parseLong(options.get("seed")));
        world.method_64395().set(class_1928.field_19388, Boolean.parseBoolean(options.get("mob-griefing")));
        List<class_1657> players = new ArrayList<>();
        for (String name : options.get("players").split(",")) players.add(join(world, name, 0.5 + 3 * players.size(), 0.5));
        for (class_1657 player : players) System.out.println(player + " joined; chat " + player.chat + ", action bar " + player.actionBar);

        class_1657 first = players.get(0);
        class_1308 mob = egg.spawn(world, first.method_24515().method_10069(0, 0, 6));
        System.out.println("spawned " + mob.getClass().getSimpleName() + " at " + mob.method_19538() + ": health " + mob.health + ", attributes " + mob.attributes.values());
        System.out.println("goals " + mob.field_6201.entries + ", targets " + mob.field_6185.entries);

        class_887 renderer = EntityRendererRegistry.get(type).create(new class_5617.class_5618());
        class_4597 frame = new class_4597();
        renderer.method_4054(new class_10010(), new class_4587(), frame, 15728880);
        for (class_4597.Draw draw : frame.draws) {
            System.out.println("renderer: shadow " + renderer.shadowRadius() + ", texture " + draw.texture() + (draw.textureFound() ? " (found)" : " (MISSING)") + ", scale in frame " + draw.pose().getScale(new Vector3f()));
        }

        int ticks = Integer.parseInt(options.get("ticks"));
        boolean watch = Boolean.parseBoolean(options.get("watch"));
        for (int t = 0; t < ticks; t++) tick(world, mob, watch);
        world.events.forEach(System.out::println);

        int eventsBeforeHits = world.events.size();
        for (int i = 0; i < Integer.parseInt(options.get("hits")); i++) mob.damage(new class_1282(), 5.0F);
        world.events.subList(eventsBeforeHits, world.events.size()).forEach(event -> System.out.println("hit: " + event));
        if (mob.health <= 0) System.out.println("loot dropped: " + world.events.stream().anyMatch(event -> event.kind().equals("loot")));

        Map<String, Integer> counts = new TreeMap<>();
        world.events.forEach(event -> counts.merge(event.kind(), 1, Integer::sum));
        System.out.println("summary: events " + counts);
        System.out.println("blocks changed from the flat world: " + world.blocks);
        for (class_1657 player : players) System.out.println(player + " effects: " + player.effects.values());
    }
}
