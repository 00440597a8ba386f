/*
 * Egg block that moves through hatch stages held in the HATCH property and finally turns into a
 * Penguin. Each m_213898_ call asks shouldUpdateHatchLevel, which needs a 1-in-10 roll to succeed
 * and a Penguin standing over the egg. When both hold, stages 0 and 1 step up, and stage 2 clears
 * the block and adds a new Penguin with a small push. Separately, m_142072_ lets a falling entity
 * break the egg, and canDestroyEgg decides which entities may.
 */
package com.raldalix.whatareyouvotingfor2023.blocks;

import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.util.PositionUtils;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

public class PenguinEggBlock extends Block {

    /** Highest hatch stage before the egg hatches */
    public static final int MAX_HATCH_LEVEL = 2;
    /**
     * One shape for every hatch stage, because m_5940_ ignores the state: 5 wide in x and z (5.5
     * to 10.5, centred on 8) and 8 high from 0.
     */
    private static final VoxelShape BOUNDING_BOX = Block.m_49796_(5.5D, 0.0D, 5.5D, 10.5D, 8.0D, 10.5D);

    public static final IntegerProperty HATCH = BlockStateProperties.f_61416_;

    public PenguinEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has HATCH at 0, so a freshly placed egg starts at the first stage.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HATCH, 0));
    }

    /**
     * HATCH is read once from the passed state. In both branches the sound's pitch is 0.9 plus 0.2
     * times a random value.
     */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (shouldUpdateHatchLevel(level, pos)) {
            int i = state.m_61143_(HATCH);
            // Stages 0 and 1 advance, so hatching takes three successful updates after placement.
            if (i < MAX_HATCH_LEVEL) {
                level.m_5594_(null, pos, SoundEvents.f_12534_, SoundSource.BLOCKS, 0.7F, 0.9F + random.m_188501_() * 0.2F);
                level.m_7731_(pos, state.m_61124_(HATCH, i + 1), 2);
            } else {
                level.m_5594_(null, pos, SoundEvents.f_12533_, SoundSource.BLOCKS, 0.7F, 0.9F + random.m_188501_() * 0.2F);
                // The block at pos is handled, and event 2001 is sent with the id from
                // Block.m_49956_, before the Penguin is made. That keeps the state's id available
                // after the block is gone.
                level.m_7471_(pos, false);
                level.m_46796_(2001, pos, Block.m_49956_(state));
                Penguin penguin = EntityTypeInit.PENGUIN.get().m_20615_(level);
                penguin.m_146762_(-24000);
                penguin.m_20035_(pos, 0.0F, 0.0F);
                level.m_7967_(penguin);
                // Motion is set only after the Penguin is added to the level. It comes from
                // PositionUtils.getOffsetMotion with offsets 0, 0 and 0.1 and the Penguin's
                // f_20883_ value, so the push follows that angle.
                penguin.m_20256_(PositionUtils.getOffsetMotion(penguin, 0.0D, 0.0D, 0.1D, 0.0F, penguin.f_20883_));
                // Every ServerPlayer inside the Penguin's bounds, grown by 10 on each side, gets
                // the trigger fired with this Penguin.
                for (ServerPlayer serverPlayerEntity : level.m_45976_(ServerPlayer.class, penguin.m_20191_().m_82400_(10D))) {
                    CriteriaTriggers.f_10580_.m_68256_(serverPlayerEntity, penguin);
                }
            }
        }
    }

    /**
     * The 1-in-10 roll comes first, so the entity query runs on about one call in ten. The box is
     * 0.625 wide around the block's centre and 2 high. For pos (10,64,10) it spans x and z 10.1875
     * to 10.8125, and y 64 to 66.
     */
    private boolean shouldUpdateHatchLevel(Level level, BlockPos pos) {
        return level.f_46441_.m_188503_(10) == 0 ?
                level.m_45976_(Penguin.class, new AABB(pos.m_123341_() + 0.1875F, pos.m_123342_(), pos.m_123343_() + 0.1875F, pos.m_123341_() + 0.8125F, pos.m_123342_() + 2, pos.m_123343_() + 0.8125F)).size() > 0 : false;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return BOUNDING_BOX;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HATCH);
    }

    /** Entities falling onto the egg may break it. */
    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // The egg breaks only when f_46443_ is false, canDestroyEgg allows the entity and a 1-in-3
        // roll succeeds. Fall distance plays no part.
        if (!level.f_46443_ && this.canDestroyEgg(level, entity) && level.f_46441_.m_188503_(3) == 0) {
            level.m_5594_(null, pos, SoundEvents.f_12533_, SoundSource.BLOCKS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            level.m_46961_(pos, false);
        }
        // super runs in every case, even after the egg is gone, so the base fall handling still
        // applies.
        super.m_142072_(level, state, pos, entity, fallDistance);
    }

    /** Whether the given entity is allowed to break the egg. */
    private boolean canDestroyEgg(Level level, Entity entity) {
        // Penguins and bats are always spared, and any entity that is not a LivingEntity also gets
        // false.
        if (entity instanceof Penguin || entity instanceof Bat) {
            return false;
        } else {
            if (entity instanceof LivingEntity) {
                // Players may always break it. Other living entities depend on the Forge
                // mob-griefing event for this level and entity.
                return entity instanceof Player || ForgeEventFactory.getMobGriefingEvent(level, entity);
            }
            return false;
        }
    }

}
