// Stand-in for the game's CreeperEntity (class_1548), with HostileEntity folded in: a mob with creeper goals.
package net.minecraft;

public class class_1548 extends class_1308 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(5, new class_1394(this, 0.8));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }
}
