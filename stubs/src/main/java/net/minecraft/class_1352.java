// Stand-in for the game's Goal (class_1352).
package net.minecraft;

public interface class_1352 {
}
