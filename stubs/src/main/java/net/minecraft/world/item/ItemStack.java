// Stand-in for the game's ItemStack: an item that may take damage, up to its max.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(0, 0);
	private final int maxDamage, damage;

	/** An item that can take maxDamage (0: none), with damage of it taken. */
	public ItemStack(int maxDamage, int damage) {
		this.maxDamage = maxDamage;
		this.damage = damage;
	}

	public boolean m_41619_() {
		return this == f_41583_;
	}

	public boolean m_41763_() {
		return maxDamage > 0;
	}

	public int m_41776_() {
		return maxDamage;
	}

	public int m_41773_() {
		return damage;
	}
}
