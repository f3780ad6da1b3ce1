// Stand-in for the game's DefaultAttributeContainer (class_5132): the attribute values an entity type starts with.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public record class_5132(Map<class_1320, Double> values) {
    // Stand-in for DefaultAttributeContainer.Builder (class_5132.class_5133).
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(Collections.unmodifiableMap(new LinkedHashMap<>(values)));
        }
    }
}
