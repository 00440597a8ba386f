// Stand-in for Minecraft's ItemEntity (the game is not rebuilt): a dropped stack that falls and expires.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void m_32060_() { pickupDelay = 10; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82542_(0.98, 0.98, 0.98));
        if (!f_19853_.f_46443_ && ++age >= lifespan) m_146870_();
    }

    @Override protected void m_8097_() { }
    /**
     * Unlike Minecraft, only age and lifespan are saved and loaded here; the stack itself, the
     * pickup delay and the health are not.
     */
    @Override protected void m_7378_(CompoundTag tag) { age = tag.m_128451_("Age"); lifespan = tag.m_128451_("Lifespan"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", age); tag.m_128405_("Lifespan", lifespan); }
}
