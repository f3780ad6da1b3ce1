// Stand-in for the game's Blocks (class_2246), with Block (class_2248) folded in: air, the flat world's ground and
// the blocks the mod names, each with its states, shared as in the game. Cobweb and the standing sign are not full
// cubes; the stand-in counts every other block the mod names as one.
package net.minecraft;

public enum class_2246 {
    AIR(false, null), GROUND, field_10340, field_10343(false, null), field_10147, field_27099, field_10523, field_23869,
    field_22423, field_22110, field_29222, field_22090, field_22089, field_10091, field_28900, field_27115, field_10071,
    field_10121(false, class_2741.field_12532);

    final boolean solid;
    final class_2758 property;
    private final class_2680[] states;

    class_2246() {
        this(true, null);
    }

    class_2246(boolean solid, class_2758 property) {
        this.solid = solid;
        this.property = property;
        states = new class_2680[property == null ? 1 : property.values()];
        for (int i = 0; i < states.length; i++) states[i] = new class_2680(this, i);
    }

    public class_2680 method_9564() {
        return states[0];
    }

    class_2680 state(int value) {
        return states[value];
    }
}
