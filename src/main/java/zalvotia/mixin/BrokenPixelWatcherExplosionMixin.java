/*
 * Injects at the start of class_1548's method_7006 and cancels the call whenever the instance is a
 * BrokenPixelWatcherEntity. The rest of that method then never runs for this mob, while other
 * class_1548 instances are unaffected.
 */
package zalvotia.mixin;

import zalvotia.entity.BrokenPixelWatcherEntity;

import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public class BrokenPixelWatcherExplosionMixin {
    @Inject(method = "method_7006", at = @At("HEAD"), cancellable = true)
    private void brokenPixelWatcher$preventExplosion(CallbackInfo ci) {
        class_1548 creeper = (class_1548)(Object)this;
        if (creeper instanceof BrokenPixelWatcherEntity) {
            // Cancel the explosion
            ci.cancel();
        }
    }
}
