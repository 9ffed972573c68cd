// Stand-in for Forge's EntityViewRenderEvent.
package net.minecraftforge.client.event;

public class EntityViewRenderEvent {
    /**
     * Forge's version extends Event and carries renderer and entity data.
     */
    public static class RenderFogEvent extends EntityViewRenderEvent {
    }
}
