// Stand-in for the game's EntityAttribute (class_1320), with RegistryEntry folded in.
package net.minecraft;

public record class_1320(String name) {}
