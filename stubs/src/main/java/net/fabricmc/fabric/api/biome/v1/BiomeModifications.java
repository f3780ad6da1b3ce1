// Stand-in for Fabric API's BiomeModifications: keeps the spawn entries added to the biomes a selector accepts.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

public class BiomeModifications {
    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {}

    private static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnEntry(selector, group, type, weight, minGroupSize, maxGroupSize));
    }

    public static List<SpawnEntry> spawnsIn(BiomeSelectionContext biome) {
        // Fabric API's addSpawn changes the matching biomes' spawn settings; this stub only stores
        // the entry for spawnsIn to filter.
        return SPAWNS.stream().filter(entry -> entry.selector().test(biome)).toList();
    }
}
