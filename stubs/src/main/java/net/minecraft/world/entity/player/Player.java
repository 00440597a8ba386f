// Stand-in for Minecraft's Player (the game is not rebuilt): hands, abilities, reach, and the block and entity actions.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22284_, 0.0).m_22268_(Attributes.ATTACK_DAMAGE, 1.0).add(ForgeMod.REACH_DISTANCE.get());
    }

    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    @Override public boolean m_6142_() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    /** Forge's block reach: the reach attribute, half a block more in creative. */
    public double getReachDistance() {
        double reach = m_21133_(ForgeMod.REACH_DISTANCE.get());
        return abilities.f_35937_ ? reach + 0.5 : reach;
    }

    public boolean canReach(BlockPos pos, double padding) {
        double reach = getReachDistance() + padding;
        return m_146892_().distanceToSqr(Vec3.atCenterOf(pos)) < reach * reach;
    }

    /** Right-click on an entity: Forge's interact event first, then the entity's own interaction. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        // Unlike Minecraft, a pass from the entity never falls back to the held item's own
        // interaction with the entity.
        return entity.interact(this, hand);
    }

    /** Right-click on a block face with the item in the hand, if the block is within reach. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        if (!canReach(hit.getBlockPos(), 0)) return InteractionResult.FAIL;
        return m_21120_(hand).useOn(new UseOnContext(this, hand, hit));
    }

    /** Forge's break speed: the hand's speed, then the BreakSpeed event; -1 when the event is cancelled. */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // Unlike Minecraft, the event always starts from a speed of 1; the held tool,
        // enchantments, effects, water and standing on the ground are ignored.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, 1.0F, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    /** Breaking a block within reach, which needs a break speed above zero. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = f_19853_.m_8055_(pos);
        if (!canReach(pos, 0) || state.m_60795_() || getDigSpeed(state, pos) <= 0) return false;
        return f_19853_.m_46961_(pos, !abilities.f_35937_);
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
}
