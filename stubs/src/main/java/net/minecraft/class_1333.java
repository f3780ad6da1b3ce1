// Stand-in for the game's LookControl (class_1333): turns its mob to face what it looks at.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        mob.lookAt(target.eyePos());
    }
}
