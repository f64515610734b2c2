// Stand-in for the game's InventoryMenu: the block atlas and the empty-slot sprites' names.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

/**
 * ResourceLocation prefixes minecraft: to each of these names.
 */
public class InventoryMenu {
	public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
	public static final ResourceLocation f_39693_ = new ResourceLocation("item/empty_armor_slot_helmet");
	public static final ResourceLocation f_39694_ = new ResourceLocation("item/empty_armor_slot_chestplate");
	public static final ResourceLocation f_39695_ = new ResourceLocation("item/empty_armor_slot_leggings");
	public static final ResourceLocation f_39696_ = new ResourceLocation("item/empty_armor_slot_boots");
	public static final ResourceLocation f_39697_ = new ResourceLocation("item/empty_armor_slot_shield");
}
