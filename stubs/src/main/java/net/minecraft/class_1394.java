// Stand-in for the game's WanderAroundFarGoal (class_1394), with PathAwareEntity folded into MobEntity.
package net.minecraft;

public record class_1394(double speed) implements class_1352 {
    public class_1394(class_1308 mob, double speed) {
        this(speed);
    }
}
