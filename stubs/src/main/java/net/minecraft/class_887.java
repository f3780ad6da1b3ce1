// Stand-in for the game's CreeperEntityRenderer (class_887), with EntityRenderer folded in: its shadow, its texture
// and a frame that pushes, scales, draws the model and pops.
package net.minecraft;

import org.joml.Matrix4f;

public class class_887 {
    protected float field_4673 = 0.5F;

    public class_887(class_5617.class_5618 context) {
    }

    public float shadowRadius() {
        return field_4673;
    }

    public class_2960 method_3899(class_10010 state) {
        return class_2960.method_60655("minecraft", "textures/entity/creeper/creeper.png");
    }

    // An unlit creeper keeps its size.
    protected void method_3900(class_10010 state, class_4587 matrices) {
    }

    public void method_4054(class_10010 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        method_3900(state, matrices);
        class_2960 texture = method_3899(state);
        boolean found = class_887.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        vertexConsumers.draws.add(new class_4597.Draw(texture, found, new Matrix4f(matrices.peek())));
        matrices.method_22909();
    }
}
