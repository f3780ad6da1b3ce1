// Stand-in for the game's PlayerEntity (class_1657), with ServerPlayerEntity (class_3222) folded in: keeps the chat
// lines and action-bar texts sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    static final class_1299<class_1657> TYPE = new class_1299<>(null, null, class_4048.method_18385(0.6F, 1.8F));
    static {
        DEFAULT_ATTRIBUTES.put(TYPE, class_1308.method_26828().build());
    }

    public final String name;
    public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.string());
    }

    @Override
    public String toString() {
        return name;
    }
}
