// Stand-in for the game's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    // The stand-in saves no chunks, so there is nothing to mark.
    public void method_5431() {
    }
}
