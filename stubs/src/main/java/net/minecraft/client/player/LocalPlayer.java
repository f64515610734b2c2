// Stand-in for the game's LocalPlayer: what is in each equipment slot, and the chat it is shown.
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
	private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

	public ItemStack m_6844_(EquipmentSlot slot) {
		return slots.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		slots.put(slot, stack);
	}

	public void m_5661_(Component message, boolean actionBar) {
		String links = message instanceof MutableComponent m ? String.join(" ", m.links()) : "";
		System.out.println("chat: " + message.getString() + (links.isEmpty() ? "" : " -> " + links));
	}
}
