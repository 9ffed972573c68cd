/*
 * Forge client event handlers that drive FogShader through each frame: fog setup initializes and
 * binds it, living-entity rendering switches its lighting on and off, and the end of world
 * rendering unbinds it.
 */
package com.obdafen.core;

import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = "fogfixlegacy", name = "Fog Fix Legacy", version = "1.0", acceptedMinecraftVersions = "[1.12.2]")
@Mod.EventBusSubscriber
public class ObdaFenContainer {
    @SubscribeEvent
    public static void onRenderFog(EntityViewRenderEvent.RenderFogEvent event) {
        // init returns at once after its first call, so calling it on every fog event is cheap.
        FogShader.init();
        FogShader.start();
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre event) {
        // Entities need the shader's per-vertex lighting, and the Post handler switches it back
        // off.
        FogShader.setLighting(true);
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post event) {
        FogShader.setLighting(false);
    }

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        // Unbinding here keeps the program from applying to anything drawn after the world.
        FogShader.stop();
    }
}
