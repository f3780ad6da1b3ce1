// Stand-in for the game's CreeperEntityRenderState (class_10010).
package net.minecraft;

public class class_10010 {
}
