// Stand-in for the game's BlockState (class_2680): a block with one value of its property, if it has one.
package net.minecraft;

public final class class_2680 {
    private final class_2246 block;
    private final int value;

    class_2680(class_2246 block, int value) {
        this.block = block;
        this.value = value;
    }

    public class_2246 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.AIR; }
    // Air is the one replaceable block the stand-in knows.
    public boolean method_45474() { return method_26215(); }
    public boolean method_26216() { return block.solid; }
    public boolean method_28498(class_2758 property) { return block.property == property; }

    public class_2680 method_11657(class_2758 property, int value) {
        if (!method_28498(property)) throw new IllegalArgumentException(block + " has no property " + property.name());
        return block.state(value);
    }

    @Override
    public String toString() {
        return block.property == null ? block.name() : block + "[" + block.property.name() + "=" + value + "]";
    }
}
