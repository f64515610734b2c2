// Stand-in for the game's Options: the GUI-hidden toggle and the controls' key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
	public boolean f_92062_;
	public final List<KeyMapping> keyMappings = new ArrayList<>();
}
