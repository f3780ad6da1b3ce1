// Stand-in for the game's MobEntity (class_1308), with PathAwareEntity and the damage and death of LivingEntity
// folded in: goal selectors, look control, the hostile sound category, ambient, hurt and death sounds, loot and XP.
package net.minecraft;

public class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final class_1333 lookControl = new class_1333(this);
    private int ambientSoundChance;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
    }

    public class_1333 method_5988() { return lookControl; }

    public class_3419 method_5634() { return class_3419.field_15251; }

    @Override
    public void tick() {
        if (field_5974.method_43048(1000) < ambientSoundChance++) {
            ambientSoundChance = -80;
            class_3414 sound = method_5994();
            if (sound != null) world.method_43128(null, x, y, z, sound, method_5634(), 1.0F, 1.0F);
        }
        super.tick();
    }

    protected class_3414 method_5994() { return null; }
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }
    protected boolean method_27071() { return true; }

    /**
     * Unlike the game, every hit lands in full, with no invulnerability ticks after a hit and no
     * armor or resistance, so hits given back to back each take health and play a sound.
     */
    public boolean damage(class_1282 source, float amount) {
        if (health <= 0) return false;
        health -= amount;
        class_3414 sound = health > 0 ? method_6011(source) : method_6002();
        if (sound != null) world.method_43128(null, x, y, z, sound, method_5634(), 1.0F, 1.0F);
        if (health <= 0) {
            if (method_27071()) world.record("loot", this, method_19538(), "");
            world.record("xp", field_6194, method_19538(), "");
        }
        return true;
    }
}
