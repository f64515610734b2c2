// Stand-in for the game's ClickEvent: what a click on a chat text does.
package net.minecraft.network.chat;

public class ClickEvent {
	final Action action;
	final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public enum Action {
		OPEN_URL
	}
}
