// Stand-in for the game's SpawnEggItem (class_1826): spawns its entity type into a world through the type's factory.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1308 spawn(class_3218 world, class_2338 pos) {
        class_1308 entity = type.create(world);
        entity.x = pos.x() + 0.5;
        entity.y = pos.y();
        entity.z = pos.z() + 0.5;
        world.add(entity);
        return entity;
    }
}
