// Stand-in for the Minecraft 1.12.2 client with Forge: loads the mod and fires one frame's render events.
package net.minecraft.client.main;

import com.obdafen.core.ObdaFenContainer;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class Main {
    /**
     * Ignores args and only prints mod metadata and GL state for four events, unlike Minecraft's
     * Main, which parses launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        Display.create();
        Mod mod = ObdaFenContainer.class.getAnnotation(Mod.class);
        System.out.println(mod.name() + " " + mod.version() + " " + mod.acceptedMinecraftVersions());
        for (Object event : new Object[] {new EntityViewRenderEvent.RenderFogEvent(), new RenderLivingEvent.Pre(),
                new RenderLivingEvent.Post(), new RenderWorldLastEvent()}) {
            post(event);
            int program = currentProgram();
            System.out.println(event.getClass().getSimpleName() + ": program " + program
                    + (program != 0 ? ", u_useLighting " + useLighting(program) : ""));
        }
        Display.destroy();
    }

    public static void post(Object event) throws Exception {
        if (!ObdaFenContainer.class.isAnnotationPresent(Mod.EventBusSubscriber.class)) return;
        for (Method method : ObdaFenContainer.class.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
    }

    public static int currentProgram() {
        return GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
    }

    public static int useLighting(int program) {
        IntBuffer value = BufferUtils.createIntBuffer(1);
        GL20.glGetUniform(program, GL20.glGetUniformLocation(program, "u_useLighting"), value);
        return value.get(0);
    }
}
