/*
 * Registers a mob type, its spawn egg, default attributes, a creative tab entry and overworld
 * spawning when the mod initializes, and sends a chat message to each player who joins.
 * onInitialize runs these steps in order, filling the public static fields that later steps and
 * the client renderer read. The private register helper puts the item key into the settings before
 * building and registering the item.
 */
package zalvotia;

import zalvotia.entity.BrokenPixelWatcherEntity;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrokenPixelWatcher implements ModInitializer {
	public static final String MOD_ID = "broken-pixel-watcher-dqslf36e";

	// Our Entity
	public static net.minecraft.class_1299<BrokenPixelWatcherEntity> BrokenPixelWatcher_ENTITY;
	// Our Item
	public static net.minecraft.class_1792 BrokenPixelWatcher_ENTITY_SPAWN_EGG;

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		// One identifier serves as both the registry name and, paired with field_41266, the key
		// passed to build, so the registered entry and the built type's key always agree.
		net.minecraft.class_2960 entityID = net.minecraft.class_2960.method_60655(MOD_ID, "zalvotia");
		BrokenPixelWatcher_ENTITY = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			entityID,
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(
					net.minecraft.class_1311.field_6302,
					BrokenPixelWatcherEntity::new
				)
				.dimensions(net.minecraft.class_4048.method_18385(0.6F, 1.9F))
				.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, entityID))
		);

		net.minecraft.class_2960 spawnEggId = net.minecraft.class_2960.method_60655(MOD_ID, "zalvotia_spawn_egg");
		net.minecraft.class_5321<net.minecraft.class_1792> spawnEggKey = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41197, spawnEggId);
		// This must run after the entity type is stored, because register applies the factory at
		// once and the lambda reads BrokenPixelWatcher_ENTITY then; moving this block earlier
		// would pass null to class_1826.
		BrokenPixelWatcher_ENTITY_SPAWN_EGG = register(
			spawnEggKey,
			settings -> new net.minecraft.class_1826(BrokenPixelWatcher_ENTITY, settings),
			new net.minecraft.class_1792.class_1793().method_63686(spawnEggKey).method_7889(64)
		);

		// Uses the field assigned above, so it too must follow entity registration.
		net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
			BrokenPixelWatcher_ENTITY,
			BrokenPixelWatcherEntity.createBrokenPixelWatcherAttributes()
		);

		net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.modifyEntriesEvent(net.minecraft.class_7706.field_40205)
			.register(entries -> entries.method_45421(BrokenPixelWatcher_ENTITY_SPAWN_EGG));

		// Overworld biomes get spawn weight 2 with groups of exactly one mob (min 1, max 1), in
		// the same spawn group the type was built with.
		net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
			net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInOverworld(),
			net.minecraft.class_1311.field_6302,
			BrokenPixelWatcher_ENTITY,
			2, 1, 1
		);

		// Greet every player with an in-game message when they join
		net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			handler.field_14140.method_7353(net.minecraft.class_2561.method_43470("Welcome in my world, not yours. We play on this mob's rules, not on ours."), false);
		});

	}

	/**
	 * Generic over the item subtype, so callers get back the exact type the factory builds rather
	 * than plain class_1792.
	 */
	private static <T extends net.minecraft.class_1792> T register(
		net.minecraft.class_5321<net.minecraft.class_1792> key,
		java.util.function.Function<net.minecraft.class_1792.class_1793, T> factory,
		net.minecraft.class_1792.class_1793 settings
	) {
		// The key is applied here even if the caller already set it, so the settings always carry
		// the key the item is registered under.
		net.minecraft.class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41178, key, item);
	}
}
