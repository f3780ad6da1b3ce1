// Stand-in for Fabric API's ServerPlayConnectionEvents: the event fired when a player has joined.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        // The stand-in host has no packet sender or server object to hand on; the mod reads neither.
        void onPlayReady(class_3244 handler, Object sender, Object server);
    }
}
