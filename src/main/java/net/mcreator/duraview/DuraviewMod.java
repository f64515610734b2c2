/*
 * Serves as the entry class for mod id "duraview": its constructor registers the instance on the
 * Forge event bus, and it holds the shared logger and id string that the other classes use.
 */
package net.mcreator.duraview;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("duraview")
public class DuraviewMod {
	public static final Logger LOGGER = LogManager.getLogger(DuraviewMod.class);
	public static final String MODID = "duraview";

	public DuraviewMod() {
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus();
	}
}
