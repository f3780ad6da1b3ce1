// Stand-in for the game's ActiveTargetGoal (class_1400).
package net.minecraft;

public record class_1400<T extends class_1309>(Class<T> targetType, boolean checkVisibility) implements class_1352 {
    /**
     * The mob argument is dropped; only two values are kept.
     */
    public class_1400(class_1308 mob, Class<T> targetType, boolean checkVisibility) {
        this(targetType, checkVisibility);
    }
}
