// Stand-in for Minecraft's Animal (the game is not rebuilt): food, love, breeding.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static boolean m_186209_(BlockAndTintGetter level, BlockPos pos) {
        return level.m_45524_(pos, 0) > 8;
    }

    public boolean m_6898_(ItemStack stack) { return false; }
    public boolean m_5957_() { return inLove <= 0; }
    public boolean isInLove() { return inLove > 0; }
    /**
     * The player is ignored here, so no love cause is kept, unlike Minecraft.
     */
    public void setInLove(@Nullable Player player) { inLove = 600; f_19853_.m_7605_(this, (byte) 18); }
    public void m_27594_() { inLove = 0; }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    /**
     * Unlike Minecraft, breeding here awards no statistic or advancement and posts no Forge
     * baby-spawn event.
     */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob baby = m_142606_(level, partner);
        if (baby == null) return;
        m_146762_(6000);
        partner.m_146762_(6000);
        m_27594_();
        partner.m_27594_();
        baby.m_146762_(-24000);
        baby.moveTo(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
        level.m_7967_(baby);
        level.m_7605_(this, (byte) 18);
        if (level.m_46469_().m_46207_(GameRules.f_46135_))
            level.m_7967_(new ExperienceOrb(level, m_20185_(), m_20186_(), m_20189_(), m_217043_().m_188503_(7) + 1));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (!f_19853_.f_46443_ && getAge() == 0 && m_5957_()) {
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                m_146762_(Math.min(0, getAge() + (-getAge() / 10)));
                return InteractionResult.SUCCESS;
            }
            if (f_19853_.f_46443_) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        inLove = 0;
        return super.m_6469_(source, amount);
    }

    /**
     * Only InLove is saved and loaded here; Minecraft also keeps the love cause.
     */
    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("InLove", inLove); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); inLove = tag.m_128451_("InLove"); }
}
