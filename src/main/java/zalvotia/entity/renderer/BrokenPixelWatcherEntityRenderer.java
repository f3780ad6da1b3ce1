/*
 * Draws the mob on the client with a fixed texture, a slow pulsing scale and a brief random
 * jitter. method_4054 routes through render, which may offset the matrices and then calls the
 * parent's method_4054 between method_22903 and method_22909.
 */
package zalvotia.entity.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10010;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_887;

@Environment(EnvType.CLIENT)
public class BrokenPixelWatcherEntityRenderer extends class_887 {
    /**
     * The namespace repeats BrokenPixelWatcher.MOD_ID as a literal, so the two strings must stay
     * equal.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("broken-pixel-watcher-dqslf36e", "textures/entity/zalvotia.png");

    public BrokenPixelWatcherEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 *= 0.7F;
    }

    public class_2960 method_3899(class_10010 state) {
        return TEXTURE;
    }

    @Override
    protected void method_3900(class_10010 state, class_4587 matrices) {
        super.method_3900(state, matrices);
        // Slowly pulsate the model's scale
        float scaleY = 1.2F + (float)(Math.sin(System.currentTimeMillis() * 0.001) * 0.05);
        float scaleXZ = 0.95F + (float)(Math.sin(System.currentTimeMillis() * 0.003) * 0.02);
        matrices.method_22905(scaleXZ, scaleY, scaleXZ);
    }

    public void render(class_10010 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // True for the first 10 ms of each 200 ms window, about 5% of the time. The x offset then
        // falls within ±0.05 and the y offset within ±0.025.
        if (System.currentTimeMillis() % 200 < 10) { // Occasional glitch
            float glitchX = (float)(Math.random() - 0.5) * 0.1F;
            float glitchY = (float)(Math.random() - 0.5) * 0.05F;
            matrices.method_46416(glitchX, glitchY, 0F);
        }
        // Calls super rather than this.method_4054, which delegates back to render and would
        // recurse without end.
        super.method_4054(state, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    @Override
    public void method_4054(class_10010 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        render(state, matrices, vertexConsumers, light);
    }

}
