/*
 * Drives one render frame through Main.post and reads GL state after each event: the fog event
 * must bind a nonzero program, living-entity rendering sets its u_useLighting uniform to 1 and
 * back to 0, and the world-last event unbinds it.
 */
package com.obdafen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import org.junit.Test;
import org.lwjgl.opengl.Display;

public class ObdaFenContainerTest {
    @Test
    public void shaderIsBoundForTheWorldPassAndLightsLivingEntities() throws Exception {
        // Main's GL queries need a current context; the finally block destroys it even when an
        // assertion fails.
        Display.create();
        try {
            Main.post(new EntityViewRenderEvent.RenderFogEvent());
            int program = Main.currentProgram();
            assertNotEquals(0, program);
            Main.post(new EntityViewRenderEvent.RenderFogEvent());
            assertEquals(program, Main.currentProgram());
            Main.post(new RenderLivingEvent.Pre());
            assertEquals(1, Main.useLighting(program));
            Main.post(new RenderLivingEvent.Post());
            assertEquals(0, Main.useLighting(program));
            Main.post(new RenderWorldLastEvent());
            assertEquals(0, Main.currentProgram());
        } finally {
            Display.destroy();
        }
    }
}
