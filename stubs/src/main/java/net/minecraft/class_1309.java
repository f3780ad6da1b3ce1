// Stand-in for the game's LivingEntity (class_1309), with its default attribute registry folded in: attributes,
// health, status effects, line of sight and teleports.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public static final Map<class_1299<?>, class_5132> DEFAULT_ATTRIBUTES = new HashMap<>();
    public final class_5132 attributes;
    public float health;
    public final Map<class_1294, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes = DEFAULT_ATTRIBUTES.get(type);
        if (attributes == null) throw new IllegalArgumentException("No default attributes for " + type);
        health = attributes.values().get(class_5134.field_23716).floatValue();
    }

    @Override
    public void tick() {
        method_6007();
    }

    public void method_6007() {
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        world.record("effect", effect, method_19538(), "to " + this);
        return true;
    }

    // True when no solid block stands on the straight line between the two entities' eyes.
    public boolean method_6057(class_1297 other) {
        class_243 from = eyePos(), line = other.eyePos().method_1020(from);
        int steps = (int) (line.length() * 10);
        for (int i = 1; i < steps; i++) {
            double f = (double) i / steps;
            class_2338 pos = class_2338.method_49637(from.field_1352 + line.field_1352 * f, from.field_1351 + line.field_1351 * f, from.field_1350 + line.field_1350 * f);
            if (world.method_8320(pos).method_26216()) return false;
        }
        return true;
    }

    /**
     * The game's version looks for a floor below the target and returns false, leaving the entity
     * in place, when no safe spot is found; this stub always moves exactly there and returns true.
     */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        this.x = x;
        this.y = y;
        this.z = z;
        world.record("teleport", this, method_19538(), "");
        return true;
    }
}
