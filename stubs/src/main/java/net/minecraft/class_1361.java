// Stand-in for the game's LookAtEntityGoal (class_1361).
package net.minecraft;

public record class_1361(Class<? extends class_1309> targetType, float range) implements class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(targetType, range);
    }
}
