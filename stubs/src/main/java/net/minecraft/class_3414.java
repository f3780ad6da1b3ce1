// Stand-in for the game's SoundEvent (class_3414).
package net.minecraft;

public interface class_3414 {
}
