// Stand-in for Forge's RenderWorldLastEvent.
package net.minecraftforge.client.event;

/**
 * Forge's version also carries the render context and partial ticks.
 */
public class RenderWorldLastEvent {
}
