// Stand-in for the game's VertexConsumerProvider (class_4597): keeps what was drawn, with which texture and pose.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_4597 {
    public record Draw(class_2960 texture, boolean textureFound, Matrix4f pose) {}

    public final List<Draw> draws = new ArrayList<>();
}
