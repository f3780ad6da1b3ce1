// Stand-in for the game's GameRules (class_1928): boolean rules, at their defaults until set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    // Stand-in for GameRules.Key (class_1928.class_4313).
    public record class_4313(String name, boolean defaultValue) {}

    public static final class_4313 field_19388 = new class_4313("mobGriefing", true);

    private final Map<class_4313, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313 key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    public void set(class_4313 key, boolean value) {
        values.put(key, value);
    }
}
