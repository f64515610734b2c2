// Stand-in for the game's HoverEvent: what hovering a chat text shows.
package net.minecraft.network.chat;

public class HoverEvent {
	final Action<?> action;
	final Object value;

	public <T> HoverEvent(Action<T> action, T value) {
		this.action = action;
		this.value = value;
	}

	public static class Action<T> {
		public static final Action<Component> f_130831_ = new Action<>();
	}
}
