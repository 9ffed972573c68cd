// Stand-in for Forge's RenderLivingEvent.
package net.minecraftforge.client.event;

/**
 * Forge's version is generic and carries the entity and renderer; these classes carry nothing.
 */
public class RenderLivingEvent {
    public static class Pre extends RenderLivingEvent {
    }

    public static class Post extends RenderLivingEvent {
    }
}
