// Stand-in for the game's ParticleTypes (class_2398), with ParticleType folded in: the particles the mod spawns.
package net.minecraft;

public enum class_2398 implements class_2394 {
    field_11251, field_11233, field_11237, field_46911, field_11217
}
