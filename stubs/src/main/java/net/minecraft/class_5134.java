// Stand-in for the game's EntityAttributes (class_5134): the attributes the mod sets.
package net.minecraft;

/**
 * Names only; the game's attributes also carry defaults and bounds.
 */
public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("max_health");
    public static final class_1320 field_23717 = new class_1320("follow_range");
    public static final class_1320 field_23718 = new class_1320("knockback_resistance");
    public static final class_1320 field_23719 = new class_1320("movement_speed");
    public static final class_1320 field_23720 = new class_1320("flying_speed");
    public static final class_1320 field_52450 = new class_1320("tempt_range");
}
