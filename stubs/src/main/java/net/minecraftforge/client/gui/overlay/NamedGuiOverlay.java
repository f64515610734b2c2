// Stand-in for Forge's NamedGuiOverlay: one named layer of the in-game GUI.
package net.minecraftforge.client.gui.overlay;

public class NamedGuiOverlay {
}
