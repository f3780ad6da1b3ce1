// Stand-in for the game's BlockStateParticleEffect (class_2388): a block particle of one block state.
package net.minecraft;

public record class_2388(class_2398 type, class_2680 state) implements class_2394 {}
