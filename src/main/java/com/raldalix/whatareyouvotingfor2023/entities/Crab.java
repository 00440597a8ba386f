/*
 * Defines a crab mob that walks, climbs walls, waves a claw and sometimes drops it. On the server,
 * each tick decides from nearby blocks whether it climbs and stores that in bit 1 of a synced
 * flags byte. While climbing, it is pushed up and toward the first solid side block. A synced claw
 * size grows by one each time a countdown of 6000 to 11999 ticks runs out, and the size and
 * countdown are saved and loaded together. The inner WaveGoal sends entity event 4 to start the
 * wave animation and 5 to stop it, and at the wave's action point a full-clawed crab may drop a
 * claw item and reset its size to 0.
 */
package com.raldalix.whatareyouvotingfor2023.entities;

import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.init.TagInit;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;
import com.raldalix.whatareyouvotingfor2023.util.PositionUtils;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class Crab extends Animal {
    /**
     * Bit 1 of this synced byte holds the climbing state; setClimbing changes only that bit and
     * keeps the others.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Crab.class, EntityDataSerializers.f_135027_);
    /**
     * Raw claw size. Read it through getClawSize, which clamps it to 0..2, so the stored value can
     * reach 3 while reads report 2.
     */
    private static final EntityDataAccessor<Integer> CLAW_SIZE = SynchedEntityData.m_135353_(Crab.class, EntityDataSerializers.f_135028_);

    /**
     * Ticks left until the claw grows; the constructor replaces the 20 with a random value.
     */
    public int clawGrowTime = 20;

    // Animations
    public AnimationState waveAnimationState = new AnimationState();
    /**
     * Counts down once per tick from waveAnimationLength; the goal and the client animation both
     * stop when it reaches 0.
     */
    public int waveAnimationTick;
    public final int waveAnimationLength = 42;
    /**
     * Value of waveAnimationTick at which a claw may drop; with a 42-tick wave that is 23 ticks
     * after the wave starts.
     */
    public final int waveAnimationActionPoint = 19;

    // Misc
    public int climbPoseFor;
    public float targetYRotClimbing;
    public float targetXRotClimbing;
    public float yRotClimbing;
    public float xRotClimbing;
    public float targetYRotWalking;
    public float yRotWalking;
    /**
     * Ticks during which climbing is blocked after a climb ends; set to 20 and counted down in the
     * tick method.
     */
    public int climbCooldown;
    /**
     * Position from the previous tick, used to tell whether a climbing crab has stopped moving.
     */
    public Vec3 lastTickPos = Vec3.f_82478_;

    public Crab(EntityType<? extends Crab> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.clawGrowTime = this.randomClawGrowTime();
    }

    /**
     * Goals by priority, lower numbers winning: panic, then the wave, then strolling that avoids
     * water, then looking at players, at other mobs and around.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new WaveGoal());
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    /**
     * The block under the position must be in the CRABS_SPAWNABLE_ON tag, and the inherited check
     * m_186209_ must also pass.
     */
    public static boolean canSpawn(EntityType<Crab> crabEntityType, LevelAccessor level, MobSpawnType spawnType, BlockPos blockPos, RandomSource random) {
        return level.m_8055_(blockPos.m_7495_()).m_204336_(TagInit.Blocks.CRABS_SPAWNABLE_ON) && m_186209_(level, blockPos);
    }

    protected @Nullable SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12536_;
    }

    protected @Nullable SoundEvent m_5592_() {
        return SoundEvents.f_12531_;
    }

    public float m_6100_() {
        return super.m_6100_() * 2.0F;
    }

    protected float m_6108_() {
        return this.m_20096_() ? 0.95F : super.m_6108_();
    }

    protected void m_7355_(BlockPos pPos, BlockState pBlock) {
        this.m_5496_(SoundEvents.f_12435_, 0.25F, 1.5F);
    }

    /**
     * Returns 6000 to 11999 ticks, since the random part is 0 to 5999.
     */
    public int randomClawGrowTime() {
        return 6000 + this.f_19796_.m_188503_(6000);
    }

    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    protected int m_7302_(int pFallDistance) {
        return pFallDistance;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 8.0F).m_22268_(Attributes.f_22279_, 0.3F);
    }

    /**
     * Wall-climber navigation lets paths go up walls, matching the climbing motion applied in the
     * tick method.
     */
    protected PathNavigation m_6037_(Level pLevel) {
        return new WallClimberNavigation(this, pLevel);
    }

    /**
     * Both synced values start at zero: not climbing and the smallest claw.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
        this.f_19804_.m_135372_(CLAW_SIZE, 0);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ClawGrowTime", this.clawGrowTime);
        tag.m_128405_("ClawSize", this.getClawSize());
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // setClawSize rerolls the grow time, so the saved grow time is applied afterwards
        this.setClawSize(tag.m_128451_("ClawSize"));
        this.clawGrowTime = tag.m_128451_("ClawGrowTime");
    }

    public void m_8119_() {
        super.m_8119_();

        // Climbing is decided only on the server; other sides learn the result through the synced
        // flag.
        if(!this.f_19853_.f_46443_) {
            // The box is widened by 0.2 on each side and shrunk by 0.1 vertically, so the floor
            // under the crab does not count as contact.
            boolean canClimb = !this.f_19853_.m_45772_(this.m_20191_().m_82377_(0.2, -0.1, 0.2)) // Can't fit
                    && this.climbCooldown <= 0 // Not cooling down
                    && (this.f_19853_.m_8055_(this.m_20183_().m_7494_()).m_60795_() || this.f_19853_.m_8055_(this.m_20183_().m_7494_()).m_60812_(this.f_19853_, this.m_20183_().m_7494_()).m_83281_()) // Above pos is air or empty
                    && ((!this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60795_() && !this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60812_(this.f_19853_, this.m_20183_().m_122019_()).m_83281_()) // Check if we've got a wall near us
                    || (!this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60795_() && !this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60812_(this.f_19853_, this.m_20183_().m_122024_()).m_83281_())
                    || (!this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60795_() && !this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60812_(this.f_19853_, this.m_20183_().m_122012_()).m_83281_())
                    || (!this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60795_() && !this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60812_(this.f_19853_, this.m_20183_().m_122029_()).m_83281_()));
            // On every 10th tick, a climbing crab that moved 0.1 or less since the previous tick
            // counts as stuck and lets go.
            if(this.isClimbing() && this.f_19797_ % 10 == 0 && MiscUtils.distanceBetweenVecs(this.m_20182_(), this.lastTickPos) <= 0.1) {
                canClimb = false;
            }

            if(this.isClimbing() && !canClimb) {
                // Leaving a climb, for any reason, blocks climbing again for 20 ticks.
                this.climbCooldown = 20;
            }
            this.setClimbing(canClimb);
        }

        // Updated on both sides after the check, so the next tick compares against this position.
        this.lastTickPos = this.m_20182_();

        if(this.climbCooldown > 0) {
            this.climbCooldown--;
            // Five ticks into the cooldown (counter at 15), if still off the ground, the crab gets
            // a small random horizontal push, a gaussian scaled by 0.1, with no vertical part.
            if(this.climbCooldown == 15 && !this.m_20096_()) {
                this.m_5997_(this.f_19796_.m_188583_() * 0.1, 0.0, this.f_19796_.m_188583_() * 0.1);
            }
        }

        if(this.isClimbing()) {
            // Keeps the climb pose for 5 more ticks after climbing stops.
            this.climbPoseFor = 5;
            if(this.f_19797_ % 5 == 0) {
                // Plays the step sound every 5 ticks, at the volume and pitch set in m_7355_.
                m_7355_(this.m_20097_(), this.m_20075_());
            }

            // The first solid side in the order checked below wins. Motion is 0.2 up and 0.1
            // toward that side; for example, a block at m_122019_ gives (0, 0.2, 0.1). With no
            // solid side, the motion stays zero.
            Vec3 newMotion = new Vec3(0.0, 0.0, 0.0);
            if (!this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60795_()
                    && !this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60812_(this.f_19853_, this.m_20183_().m_122019_()).m_83281_()) {
                newMotion = new Vec3(0.0, 0.2, 0.1);
            } else if (!this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60795_()
                    && !this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60812_(this.f_19853_, this.m_20183_().m_122024_()).m_83281_()) {
                newMotion = new Vec3(-0.1, 0.2, 0.0);
            } else if (!this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60795_()
                    && !this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60812_(this.f_19853_, this.m_20183_().m_122012_()).m_83281_()) {
                newMotion = new Vec3(0.0, 0.2, -0.1);
            } else if (!this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60795_()
                    && !this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60812_(this.f_19853_, this.m_20183_().m_122029_()).m_83281_()) {
                newMotion = new Vec3(0.1, 0.2, 0.0);
            }

            // Replaces the motion rather than adding to it.
            this.m_20256_(newMotion);
        }

        // During the pose window, three rotation values are set to 0 and f_19859_ is copied from
        // the current m_146908_ value so the two agree.
        if(this.climbPoseFor > 0) {
            this.climbPoseFor--;

            this.m_146922_(0.0F);
            this.m_5618_(0.0F);
            this.m_5616_(0.0F);

            this.f_19859_ = this.m_146908_();
        }
    }

    public void m_6075_() {
        super.m_6075_();

        // Runs every tick on both sides, before the claw timer.
        this.tickDownAnimTimers();

        // When the timer reaches zero the server grows the size by one, and setClawSize rerolls the
        // timer to 6000 plus a random extra. Clients take the size from the synced data.
        if(this.clawGrowTime > 0) {
            this.clawGrowTime--;
        }
        else if(!this.f_19853_.f_46443_) {
            this.setClawSize(this.getClawSize() + 1);
        }
    }

    public void tickDownAnimTimers() {
        if(this.waveAnimationTick > 0) {
            this.waveAnimationTick--;
        }

        // On the client the animation also stops once the counter runs out, even if event 5 never
        // arrives.
        if(this.f_19853_.f_46443_) {
            if(this.waveAnimationTick <= 0) {
                this.waveAnimationState.m_216973_();
            }
        }
    }

    /**
     * Bytes 4 and 5 come from WaveGoal via m_7605_. Byte 4 restarts the counter at 42 and starts
     * the animation at the current tick count, and 5 clears both. Other ids go to the parent.
     */
    public void m_7822_(byte id) {
        if (id == 4) {
            this.waveAnimationTick = this.waveAnimationLength;
            this.waveAnimationState.m_216977_(this.f_19797_);
        }
        else if (id == 5) {
            this.waveAnimationTick = 0;
            this.waveAnimationState.m_216973_();
        }
        else {
            super.m_7822_(id);
        }
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // New crabs start with a random claw size of 0, 1 or 2, which also rerolls the grow timer.
        this.setClawSize(this.f_19796_.m_188503_(3));
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * Reads climbing straight from the synced flag, so both sides agree.
     */
    public boolean m_6147_() {
        return this.isClimbing();
    }

    public boolean isClimbing() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean pClimbing) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pClimbing) {
            flags = (byte)(flags | 1);
        } else {
            // -2 has every bit set except the lowest, so this clears only the climbing bit.
            flags = (byte)(flags & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    public int getClawSize() {
        // For example, a stored 3 reads as 2.
        return Mth.m_14045_(this.f_19804_.m_135370_(CLAW_SIZE), 0, 2);
    }

    /**
     * Every size change rerolls the grow timer, including the reset to 0 after a drop and loading
     * from save.
     */
    public void setClawSize(int pValue) {
        this.clawGrowTime = this.randomClawGrowTime();
        this.f_19804_.m_135381_(CLAW_SIZE, pValue);
    }

    public boolean m_6898_(ItemStack pStack) {
        return false;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_7848_(Animal pOtherAnimal) {
        return false;
    }

    public @Nullable AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    /**
     * Waves a claw while standing still. It holds the MOVE flag, so lower-priority movement goals
     * such as strolling wait while it runs.
     */
    class WaveGoal extends Goal {

        /**
         * Tick count before which the wave may not start again; set 60 ticks ahead each time the
         * wave stops.
         */
        public int nextUseTime;

        public WaveGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * Starts on a 1 in 100 roll per check, and only when cooled down, not panicking, not
         * moving on land and not climbing.
         */
        public boolean m_8036_() {
            return f_19797_ >= this.nextUseTime && f_19796_.m_188503_(100) == 0 && !this.shouldPanic() && !MiscUtils.isMovingOnLand(Crab.this) && !Crab.this.isClimbing();
        }

        public boolean m_8045_() {
            // Keeps running until the counter reaches 0, or until panic, movement on land or
            // climbing sets in.
            return !this.shouldPanic() && !MiscUtils.isMovingOnLand(Crab.this) && !Crab.this.isClimbing() && Crab.this.waveAnimationTick > 0;
        }

        /**
         * Returns true; the drop check in m_8037_ depends on seeing the single tick where the
         * counter equals waveAnimationActionPoint.
         */
        public boolean m_183429_() {
            return true;
        }

        protected boolean shouldPanic() {
            // Any one of the three inherited checks is enough to block or end the wave.
            return Crab.this.m_21188_() != null || Crab.this.m_203117_() || Crab.this.m_6060_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // Sets the counter on the server and sends event 4 so clients set theirs and start the
            // animation. The sound pitch is a quarter of m_6100_, which is half the inherited
            // value since m_6100_ doubles it.
            Crab.this.waveAnimationTick = Crab.this.waveAnimationLength;
            Crab.this.f_19853_.m_7605_(Crab.this, (byte) 4);
            Crab.this.m_5496_(SoundEvents.f_12534_, Crab.this.m_6121_(), Crab.this.m_6100_() / 4.0F);
        }

        @Override
        public void m_8037_() {
            super.m_8037_();

            // A drop needs full claws (size 2), a 1 in 50 roll and the counter exactly at 19, so
            // each wave gets at most one roll.
            if(Crab.this.getClawSize() >= 2 && Crab.this.f_19796_.m_188503_(50) == 0 && Crab.this.waveAnimationTick == Crab.this.waveAnimationActionPoint) {
                // Offsets the item from the crab by -0.5, 1.0 and 0.0, relative to the angle
                // f_20883_.
                Vec3 itemPos = PositionUtils.getOffsetPos(Crab.this, -0.5D, 1.0D, 0.0D, 0.0F, Crab.this.f_20883_);
                // The reset comes before the item spawns and also starts a new 6000 to 11999 tick
                // grow timer.
                Crab.this.setClawSize(0);
                ItemEntity itemEntity = new ItemEntity(Crab.this.f_19853_, itemPos.f_82479_, itemPos.f_82480_, itemPos.f_82481_, new ItemStack(ItemInit.CRAB_CLAW.get()));
                itemEntity.m_32060_();
                // The dropped claw disappears after 1200 ticks.
                itemEntity.lifespan = 1200;
                // If a drop-capture list is active, the item goes into it instead of the level.
                if(Crab.this.captureDrops() != null) {
                    Crab.this.captureDrops().add(itemEntity);
                }
                else {
                    Crab.this.f_19853_.m_7967_(itemEntity);
                }
                Crab.this.m_216990_(SoundEvents.f_12019_);
            }
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Blocks a new wave for 60 ticks, then clears the counter and sends event 5 so clients
            // stop the animation.
            this.nextUseTime = f_19797_ + 60;
            Crab.this.waveAnimationTick = 0;
            Crab.this.f_19853_.m_7605_(Crab.this, (byte) 5);
        }
    }
}
