// Stand-in for the game's Entity (class_1297): position, rotation, its world and its random; no physics.
package net.minecraft;

public class class_1297 {
    public final class_1299<?> type;
    protected final class_1937 world;
    protected final class_5819 field_5974;
    public double x, y, z;
    public float yaw, pitch;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = new class_5819(world.random.nextLong());
    }

    public void tick() {
    }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public float method_5751() { return type.dimensions().height() * 0.85F; }

    public class_243 eyePos() { return new class_243(x, y + method_5751(), z); }

    public float method_5739(class_1297 other) {
        return (float) method_19538().method_1020(other.method_19538()).length();
    }

    // Yaw 0 faces +z and yaw 90 faces -x; pitch 90 faces down.
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch), yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public void lookAt(class_243 target) {
        class_243 d = target.method_1020(eyePos());
        yaw = (float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90.0F;
        pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350)));
    }

    // The stand-in moves nothing by physics, so there is no gravity to switch off.
    public void method_5875(boolean noGravity) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
