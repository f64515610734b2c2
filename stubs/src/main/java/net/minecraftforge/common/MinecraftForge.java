// Stand-in for Forge's MinecraftForge: holds the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	/** Made anew by the client at each start. */
	public static IEventBus EVENT_BUS = new IEventBus();
}
