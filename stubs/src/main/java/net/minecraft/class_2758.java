// Stand-in for the game's IntProperty (class_2758), with Property (class_2769) folded in: values 0 to values - 1.
package net.minecraft;

public record class_2758(String name, int values) {}
