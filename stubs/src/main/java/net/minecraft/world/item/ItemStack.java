// Stand-in for Minecraft's ItemStack (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    public static final ItemStack EMPTY = f_41583_;
    @Nullable
    private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage();
    }

    public boolean m_41763_() {
        return !m_41619_() && m_41720_().canBeDepleted();
    }

    /**
     * Server side only, and never for a player who builds instantly: adds the damage; when it
     * reaches the maximum the callback runs, one item is used up and the damage starts again at 0.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, the full amount is always added: the Unbreaking enchantment never
        // cancels any of it, and no Unbreakable tag keeps the stack from wearing down.
        if (entity.f_19853_.f_46443_ || (entity instanceof Player player && player.m_150110_().f_35937_) || !m_41763_()) {
            return;
        }
        m_41721_(damage + amount);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** Forge's enchantment level lookup; 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public InteractionResult useOn(UseOnContext context) {
        return m_41720_().useOn(context);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return m_41720_().getAttributeModifiers(slot, this);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
