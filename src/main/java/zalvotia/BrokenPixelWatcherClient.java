/*
 * Registers the client-side renderer for the mob type. It reads the static entity type field set
 * by BrokenPixelWatcher.onInitialize, which Fabric runs before client initializers.
 */
package zalvotia;

import zalvotia.entity.renderer.BrokenPixelWatcherEntityRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class BrokenPixelWatcherClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(BrokenPixelWatcher.BrokenPixelWatcher_ENTITY, BrokenPixelWatcherEntityRenderer::new);
    }
}
