// Stand-in for the game's ServerWorld (class_3218): the world with its game rules, particles and ticking.
package net.minecraft;

import java.util.ArrayList;

public class class_3218 extends class_1937 {
    private final class_1928 gameRules = new class_1928();

    public class_3218(long seed) {
        super(seed);
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public int method_65096(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        record("particles", particle, new class_243(x, y, z), "x" + count);
        return players.size();
    }

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) entity.tick();
    }
}
