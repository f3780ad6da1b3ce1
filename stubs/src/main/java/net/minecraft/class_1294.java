// Stand-in for the game's StatusEffects (class_1294), with StatusEffect and RegistryEntry folded in.
package net.minecraft;

public enum class_1294 {
    field_38092, field_5909, field_5916
}
