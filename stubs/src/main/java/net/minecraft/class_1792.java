// Stand-in for the game's Item (class_1792): its registry key and its max stack size.
package net.minecraft;

public class class_1792 {
    public final class_5321<class_1792> key;
    public final int maxCount;

    public class_1792(class_1793 settings) {
        key = settings.key;
        maxCount = settings.maxCount;
    }

    // Stand-in for Item.Settings (class_1792.class_1793).
    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(key.value());
    }
}
