// Stand-in for the game's MutableComponent: literal or translatable text, its style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Joins its own text and appended parts in getString.
 */
public class MutableComponent implements Component {
	private final String text, key, fallback;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, String fallback, Object... args) {
		this.text = text;
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public MutableComponent m_7220_(Component part) {
		siblings.add(part);
		return this;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		return m_130938_(s -> s.m_131140_(format));
	}

	public MutableComponent m_130938_(UnaryOperator<Style> op) {
		style = op.apply(style);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder();
		if (key == null) sb.append(text);
		else {
			Object[] shown = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
			// The game fills only %s and %1$s and shows raw text on failure; String.format here
			// throws on a mismatch.
			sb.append(String.format(Language.getOrDefault(key, fallback == null ? key : fallback), shown));
		}
		for (Component part : siblings) sb.append(part.getString());
		return sb.toString();
	}

	/** The pages that a click on this text or its parts opens. */
	public List<String> links() {
		List<String> urls = new ArrayList<>();
		if (style.click != null && style.click.action == ClickEvent.Action.OPEN_URL) urls.add(style.click.value);
		for (Component part : siblings)
			if (part instanceof MutableComponent m) urls.addAll(m.links());
		return urls;
	}
}
