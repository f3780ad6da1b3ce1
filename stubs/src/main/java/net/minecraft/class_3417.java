// Stand-in for the game's SoundEvents (class_3417), with RegistryEntry folded in: the sounds the mod plays.
package net.minecraft;

public enum class_3417 implements class_3414 {
    field_14564, field_14967, field_14813, field_43154, field_38068, field_15203, field_15026, field_26958, field_14879,
    field_14958, field_14797, field_14608
}
