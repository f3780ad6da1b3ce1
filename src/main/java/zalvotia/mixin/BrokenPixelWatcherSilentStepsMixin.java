/*
 * Cancels class_1297's method_5712 at its head for BrokenPixelWatcherEntity instances only; every
 * other instance runs the method normally. As Mixin requires, the handler's pos and state
 * parameters mirror the target method's and come before the CallbackInfo.
 */
package zalvotia.mixin;

import zalvotia.entity.BrokenPixelWatcherEntity;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class BrokenPixelWatcherSilentStepsMixin {
    @Inject(method = "method_5712", at = @At("HEAD"), cancellable = true)
    private void brokenPixelWatcher$cancelStepSound(class_2338 pos, class_2680 state, CallbackInfo ci) {
        class_1297 entity = (class_1297)(Object)this;
        if (entity instanceof BrokenPixelWatcherEntity) {
            ci.cancel();
        }
    }
}
