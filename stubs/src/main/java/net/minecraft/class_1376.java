// Stand-in for the game's LookAroundGoal (class_1376).
package net.minecraft;

public record class_1376() implements class_1352 {
    public class_1376(class_1308 mob) {
        this();
    }
}
