// Stand-in for the game's EntityRendererFactory (class_5617), with EntityRenderer (class_897) folded into the one
// renderer the mod extends.
package net.minecraft;

public interface class_5617 {
    class_887 create(class_5618 context);

    // Stand-in for EntityRendererFactory.Context (class_5617.class_5618).
    final class class_5618 {
    }
}
