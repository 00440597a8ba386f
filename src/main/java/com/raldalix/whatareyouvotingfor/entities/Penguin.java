/*
 * Defines a penguin mob that walks on land, swims, leaps out of water, trips at drops, sits on
 * eggs and shares its home block with nearby penguins that lack a good one. The constructor
 * installs PenguinMoveControl and PenguinLookControl, and m_8099_ registers the goals by priority.
 * The goals and m_6075_ work together through public fields such as leaping, falling,
 * tripAnimationTick, homePos, eggPos and the swim timers. Slow swimming and a secondary yaw live
 * in synched data: goals write them, and travel, the move control and the look control read them.
 * State and animation changes go out as byte ids 4 to 7 through m_7605_ and are applied in
 * m_7822_. Breeding sets wantsToLayEgg, m_6075_ later places an egg block near home, and
 * SitOnEggGoal then targets it.
 */
package com.raldalix.whatareyouvotingfor.entities;

import com.raldalix.whatareyouvotingfor.blocks.PenguinEggBlock;
import com.raldalix.whatareyouvotingfor.init.BlockInit;
import com.raldalix.whatareyouvotingfor.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor.init.TagInit;
import com.raldalix.whatareyouvotingfor.util.MiscUtils;
import com.raldalix.whatareyouvotingfor.util.PositionUtils;
import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class Penguin extends Animal
{
    /* DATA PARAMETERS */
    private static final EntityDataAccessor<Float> SECONDARY_Y_ROT = SynchedEntityData.m_135353_(Penguin.class, EntityDataSerializers.f_135029_);
    /**
     * Synched so both sides see it. The breed, tempt and say-hello goals set it to true while they
     * run and back to false when they stop. While true, FloatGoal may run, water travel drops to a
     * quarter speed, PenguinMoveControl falls back to its superclass and PenguinLookControl skips
     * the smooth swimming branch.
     */
    private static final EntityDataAccessor<Boolean> SLOW_SWIMMING = SynchedEntityData.m_135353_(Penguin.class, EntityDataSerializers.f_135035_);
    /**
     * Shared by the tempt goal and by m_6898_, so the items that lure a penguin are the same ones
     * m_6898_ accepts.
     */
    private static final Ingredient TEMPT_INGREDIENTS = Ingredient.m_43929_(Items.f_42526_, Items.f_42527_);

    /* VARIABLES / ANIM TIMERS ETC. */
    // Look animation
    public AnimationState lookAnimationState = new AnimationState();
    /**
     * Counted down once per tick in tickDownAnimTimers; above zero means the look animation is
     * playing, and any horizontal movement resets it to zero in m_6075_.
     */
    public int lookAnimationTick = 0;
    /**
     * Length of the look animation in ticks and the base of lookCooldown, which becomes 80 + 100 +
     * a roll below 300, so 180 to 479 ticks pass between automatic looks.
     */
    public final int lookAnimationLength = 80;

    // Trip over animation
    public AnimationState tripAnimationState = new AnimationState();
    /**
     * Set to tripAnimationLength when a trip begins; when tickDownAnimTimers takes it from 1 to 0
     * it sets falling, so every finished trip hands over to the falling state.
     */
    public int tripAnimationTick = 0;
    public final int tripAnimationLength = 31;
    /**
     * TripGoal holds horizontal speed at zero while tripAnimationTick is above this value and then
     * slides forward, so of the 31 ticks the penguin stands still for about the first 26 and
     * slides for the last five.
     */
    public final int tripAnimationActionPoint = 5;

    // Positions
    public BlockPos homePos = null;
    /**
     * Block of the egg this penguin tends. Set when it lays an egg or finds an unclaimed one
     * nearby; cleared when another penguin stands on it or the block there is no longer a penguin
     * egg. While set, m_5957_ returns false.
     */
    public BlockPos eggPos = null;

    // Swim animation
    public float targetSwimAnimationAmount;
    public float swimAnimationAmount;

    // Falling animation and swimming x-rotation
    public boolean falling;
    public float targetFallingAnimationAmount;
    public float fallingAnimationAmount;
    public float swimmingXRot;

    // Boat following timer
    public int followingBoatTick;

    // Custom sizes
    public EntityDimensions swimmingDimensions = EntityDimensions.m_20395_(0.6f, 0.6f);

    // Movement state and timers
    public boolean leaping;
    /**
     * goForASwimTime and goForASwimCooldown drive an alternating swim cycle in m_6075_; both are
     * saved with the entity so the cycle resumes after a reload.
     */
    public int goForASwimTime;
    public int goForASwimCooldown;
    public boolean wantsToGoForASwim;
    /**
     * Result of the previous TripGoal check. A trip needs the penguin to have been above a
     * non-empty block on that check, so it trips when stepping off an edge rather than while
     * already standing over a gap.
     */
    public boolean wasOnSolidBlock;
    /**
     * Set to 100 when a fall ends; while above zero neither LeapFromWaterGoal nor TripGoal can
     * start.
     */
    public int fallLeapCooldown;
    /**
     * Ticks spent in the falling state; landing only clears falling once this passes 10.
     */
    public int fallingFor;
    /**
     * Point the trip aims at, chosen when TripGoal starts from the position plus five times the
     * horizontal velocity.
     */
    public Vec3 trippingTowards;
    /**
     * Set by m_27563_ after breeding. It makes GoBackHomeGoal start, and once the penguin is
     * within 5 blocks of home on the ground out of water, m_6075_ places an egg and clears it.
     */
    public boolean wantsToLayEgg;
    /**
     * Set on other penguins by ShareHomePosGoal when they receive this one's home; keeps
     * GoBackHomeGoal eligible until m_6075_ clears it within 5 blocks of that home.
     */
    public boolean joiningHomePos;

    // Look cooldown, dimension tracking and baby spawning
    public int lookCooldown;
    /**
     * Dimensions seen on the previous tick, compared in m_6075_ to decide whether m_6210_ must
     * run.
     */
    public EntityDimensions lastDimensions;
    /**
     * One-shot flag for the baby roll in m_6075_. It is cleared after the first roll and saved, so
     * a reloaded penguin does not roll again.
     */
    public boolean shouldTryToTurnIntoBaby = true;

    public boolean shouldUseSwimmingDimensions = false; // Computed each tick and used when the dimensions are looked up

    /* CONSTRUCTORS */
    public Penguin(EntityType<? extends Penguin> type, Level level)
    {
        super(type, level);

        lastDimensions = null;
        m_21441_(BlockPathTypes.WATER, 0.0f);
        // Replaces the default controls with the custom ones; 10 is passed as the look control's
        // maxYawDiff.
        f_21342_ = new PenguinMoveControl(this);
        f_21365_ = new PenguinLookControl(this, 10);
    }

    /* GOALS AND ANIMATIONS */
    protected void m_8099_()
    {
        // Immediate goals
        f_21345_.m_25352_(0, new ShareHomePosGoal(this));
        // Lower priority numbers win when goals compete for the same flags, so sharing a home,
        // floating and leaping come before tripping, panic and egg sitting.
        f_21345_.m_25352_(0, new FloatGoal(this)
        {
            // Floats only while slow swimming; in fast swimming PenguinMoveControl adds its own
            // upward push instead.
            public boolean m_8036_()
            {
                return super.m_8036_() && isSlowSwimming();
            }

            public void m_8037_()
            {
                // Rise faster while the eyes are under water
                if (isEyeInFluidType(ForgeMod.WATER_TYPE.get()))
                {
                    // Upward speed is capped at 1.0. For example a vertical speed of -0.2 becomes
                    // -0.15 with the eyes under water and -0.19 otherwise.
                    m_20256_(new Vec3(m_20184_().f_82479_, Mth.m_14008_(m_20184_().f_82480_ + 0.05, -Double.MAX_VALUE, 1.0d), m_20184_().f_82481_));
                }
                else
                {
                    // Otherwise only rise slowly
                    m_20256_(new Vec3(m_20184_().f_82479_, Mth.m_14008_(m_20184_().f_82480_ + 0.01, -Double.MAX_VALUE, 1.0d), m_20184_().f_82481_));
                }
            }
        });
        f_21345_.m_25352_(1, new LeapFromWaterGoal(this));
        f_21345_.m_25352_(2, new TripGoal(this));
        f_21345_.m_25352_(3, new PanicGoal(this, 1.4d));
        f_21345_.m_25352_(4, new SitOnEggGoal(this));
        f_21345_.m_25352_(5, new BreedGoal(this, 1.2d)
        {
            // Slow swimming stays on only while this goal runs; the stop method below clears it.
            public void m_8056_()
            {
                super.m_8056_();
                setSlowSwimming(true);
            }
            public void m_8041_()
            {
                super.m_8041_();
                setSlowSwimming(false);
            }
        });
        f_21345_.m_25352_(6, new PenguinFollowBoatGoal(this));
        // Same slow swimming switch as the breed goal, held for as long as a player lures the
        // penguin with TEMPT_INGREDIENTS.
        f_21345_.m_25352_(7, new TemptGoal(this, 1.2d, TEMPT_INGREDIENTS, false)
        {
            public void m_8056_()
            {
                super.m_8056_();
                setSlowSwimming(true);
            }
            public void m_8041_()
            {
                super.m_8041_();
                setSlowSwimming(false);
            }
        });
        f_21345_.m_25352_(8, new FollowParentGoal(this, 1.4d));
        // Going home outranks greeting and random roaming, so a penguin that is too far away heads
        // home first.
        f_21345_.m_25352_(9, new GoBackHomeGoal(this));

        // Saying hello to other entities
        f_21345_.m_25352_(10, new SayHelloGoal(this, Player.class, 80, 200, 1.0D, 8.0F, 4.0F, 12.0F, 40, 200));
        // Players are greeted with a 1 in 80 chance per check, an 8 block search, stopping within
        // 4 and giving up at 12, staying 40 to 199 ticks with a 200 tick cooldown. Penguins use 1
        // in 140, 6, 3 and 10 blocks, stays of 60 to 119 ticks and a 100 tick cooldown.
        f_21345_.m_25352_(11, new SayHelloGoal(this, Penguin.class, 140, 100, 1.0D, 6.0F, 3.0F, 10.0F, 60, 120));

        // Random swimming and stroll goals
        f_21345_.m_25352_(12, new PenguinRandomSwimmingGoal(this, 1.0D, 10));
        // Land strolling is refused while m_20072_ holds, leaving movement in water to
        // PenguinRandomSwimmingGoal.
        f_21345_.m_25352_(13, new WaterAvoidingRandomStrollGoal(this, 1.0D)
        {
            public boolean m_8036_()
            {
                return super.m_8036_() && !m_20072_();
            }
        });

        // Looking and idling
        f_21345_.m_25352_(14, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(15, new RandomLookAroundGoal(this));
    }

    public double m_20204_()
    {
        // Subtracts a quarter of m_20206_ from m_20192_; for values 0.9 and 1.2 the result is 0.6.
        return m_20192_() - m_20206_() * 0.25F;
    }
    
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source)
    {
        // During a leap the fall is not passed to the superclass and false is returned, so landing
        // from a leap out of water deals no fall damage.
        if (leaping)
        {
            return false;
        }
        else
        {
            return super.m_142535_(fallDistance, multiplier, source);
        }
    }

    public EntityDimensions m_6972_(Pose pPose)
    {
        // The flag is computed in m_6075_ before this is called there, so the 0.6 by 0.6 swimming
        // size applies while fast swimming, leaping or falling.
        return shouldUseSwimmingDimensions ? swimmingDimensions : super.m_6972_(pPose);
    }

    public void m_6210_()
    {
        // Keep the position unchanged when the dimensions are refreshed
        double posX = m_20185_();
        double posY = m_20186_();
        double posZ = m_20189_();
        super.m_6210_();

        this.m_6034_(posX, posY, posZ);
    }

    public int m_5792_()
    {
        return 20;
    }

    public int m_8132_() {
        // Returns 1 while in water and moving horizontally, otherwise the superclass value;
        // m_8085_ below follows the same rule.
        return m_20072_() && MiscUtils.isMovingHorizontally(this) ? 1 : super.m_8132_();
    }

    public int m_8085_() {
        return m_20072_() && MiscUtils.isMovingHorizontally(this) ? 1 : super.m_8085_();
    }

    public void m_7023_(Vec3 pTravelVector) {
        // Custom water travel runs only when m_21515_ and m_20069_ both hold; otherwise the
        // superclass travel is used.
        if (this.m_21515_() && this.m_20069_()) {
            float lookingMultiplier;
            if (isSlowSwimming())
            {
                // Slow swimming moves at a quarter of m_6113_; for example 0.2 becomes 0.05.
                lookingMultiplier = 0.25F;
            }
            else
            {
                lookingMultiplier = 1.0F;
            }

            this.m_19920_(this.m_6113_() * lookingMultiplier, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Velocity is multiplied by 0.9 each tick, so with no new input only about 35% of it
            // is left after 10 ticks.
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_5448_() == null) {
                // With no m_5448_ the penguin sinks by 0.005 per tick. PenguinMoveControl adds the
                // same 0.005 upward while fast swimming, so in that case the two cancel.
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else
        {
            super.m_7023_(pTravelVector);
        }
    }

    /* WATER AND SPAWNING */
    public boolean m_6063_() {
        return false;
    }

    public boolean m_6040_() {
        return true;
    }

    public static boolean canSpawn(EntityType<Penguin> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawning needs all three tests: the position fails m_46801_, the block below carries the
        // PENGUINS_SPAWNABLE_ON tag, and the Animal test m_186209_ passes.
        return !level.m_46801_(pos) && level.m_8055_(pos.m_7495_()).m_204336_(TagInit.Blocks.PENGUINS_SPAWNABLE_ON) && m_186209_(level, pos);
    }

    /*SOUNDS*/
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12192_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    @Override
    public float m_6100_() {
        // Scales the superclass value by 0.05; for example 1.0 becomes 0.05.
        return super.m_6100_() * 0.05f;
    }

    protected void m_7355_(BlockPos pPos, BlockState pBlock) {
        // Every step plays the same sound at volume 0.15 and pitch 2.0, whatever block is stepped
        // on.
        this.m_5496_(SoundEvents.f_12384_, 0.15F, 2.0F);
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_12489_;
    }

    @Override
    public boolean m_5957_() {
        // While eggPos is set this returns false, whatever the superclass says.
        return super.m_5957_() && eggPos == null;
    }

    /* ATTRIBUTE SUPPLIER */
    protected PathNavigation m_6037_(Level pLevel) {
        // Amphibious navigation lets paths run through both water and land; findLeapToPos reads
        // the target of these paths to find a landing spot.
        return new AmphibiousPathNavigation(this, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // The second attribute, 0.225, is the one PenguinMoveControl multiplies by the move's
        // speed modifier.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 16.0d).m_22268_(Attributes.f_22279_, 0.225f);
    }

    /* SYNCHED DATA */
    protected void m_8097_()
    {
        // Both synched values must be registered here before getSecondaryYRot or isSlowSwimming
        // read them; they start at 0 and false.
        super.m_8097_();
        this.f_19804_.m_135372_(SECONDARY_Y_ROT, 0.0f);
        this.f_19804_.m_135372_(SLOW_SWIMMING, false);
    }

    public float getSecondaryYRot()
    {
        // Written by LeapFromWaterGoal and TripGoal and read by PenguinLookControl and TripGoal,
        // so the facing chosen for a leap or trip is shared through synched data.
        return this.f_19804_.m_135370_(SECONDARY_Y_ROT);
    }

    public void setSecondaryYRot(float pSecondaryRot)
    {
        this.f_19804_.m_135381_(SECONDARY_Y_ROT, pSecondaryRot);
    }

    public boolean isSlowSwimming()
    {
        return this.f_19804_.m_135370_(SLOW_SWIMMING);
    }

    public void setSlowSwimming(boolean pIsSlowSwimming)
    {
        this.f_19804_.m_135381_(SLOW_SWIMMING, pIsSlowSwimming);
    }


   // Save to NBT Data
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);

        // Egg position
        if (eggPos != null)
        {
            // Egg and home keys are written only when the position is set. Reading loads the egg
            // only when its keys are there; it always rebuilds home, so an unset home comes back as
            // all-zero coordinates, which the isZero checks treat as missing.
            pCompound.m_128405_("EggPosX", eggPos.m_123341_());
            pCompound.m_128405_("EggPosY", eggPos.m_123342_());
            pCompound.m_128405_("EggPosZ", eggPos.m_123343_());
        }

        // Home position
        if (homePos != null)
        {
            pCompound.m_128405_("HomePosX", homePos.m_123341_());
            pCompound.m_128405_("HomePosY", homePos.m_123342_());
            pCompound.m_128405_("HomePosZ", homePos.m_123343_());
        }

        // Go for a swim timers
        pCompound.m_128405_("GoForASwimTime", goForASwimTime);
        pCompound.m_128405_("GoForASwimCooldown", goForASwimCooldown);
        // Storing the flag as well as both timers lets m_6075_ resume the same phase of the swim
        // cycle after loading.
        pCompound.m_128379_("WantsToGoForASwim", wantsToGoForASwim);

        // Want to lay an egg
        pCompound.m_128379_("WantsToLayEgg", wantsToLayEgg);

        // Baby spawning
        pCompound.m_128379_("ShouldTryToTurnIntoBaby", shouldTryToTurnIntoBaby);
    }

    // Read from NBT Data
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        // Egg position
        eggPos = pCompound.m_128441_("EggPosX") ? new BlockPos(pCompound.m_128451_("EggPosX"), pCompound.m_128451_("EggPosY"), pCompound.m_128451_("EggPosZ")) : null;

        // Home position
        homePos = new BlockPos(pCompound.m_128451_("HomePosX"), pCompound.m_128451_("HomePosY"), pCompound.m_128451_("HomePosZ"));

        // Go for a swim timers
        goForASwimTime = pCompound.m_128451_("GoForASwimTime");
        goForASwimCooldown = pCompound.m_128451_("GoForASwimCooldown");
        wantsToGoForASwim = pCompound.m_128471_("WantsToGoForASwim");

        // Want to lay an egg
        wantsToLayEgg = pCompound.m_128471_("WantsToLayEgg");

        // Baby spawning
        shouldTryToTurnIntoBaby = pCompound.m_128471_("ShouldTryToTurnIntoBaby");
    }

    /* TICK */
    public void m_6075_()
    {
        // Timers tick down right after the superclass tick, so a trip that ends this tick has
        // already set falling before the size is chosen below.
        super.m_6075_();
        tickDownAnimTimers();

        // Fast swimming means in water, moving horizontally and not slow swimming; leaping and
        // falling also use the swimming size.
        shouldUseSwimmingDimensions = ((m_20072_() && MiscUtils.isMovingHorizontally(this) && !isSlowSwimming()) || leaping || falling);

        // If current and last dimensions do not match, refresh dimensions
        if (lastDimensions != m_6972_(m_20089_()))
        {
            this.m_6210_();
        }
        // Stored after any refresh so the next tick compares against the size actually in use.
        this.lastDimensions = m_6972_(m_20089_());

        if (m_9236_() != null)
        {
            // Find home position if there is none
            if (!m_9236_().f_46443_ && (homePos == null || MiscUtils.isZero(homePos)))
            {
                homePos = m_20183_();
            }

            // If the current home doesn't work but the current position does, change the home to the current position
            if (!m_9236_().f_46443_ && homePos != null && !MiscUtils.isZero(homePos) && !isGoodHomePos(homePos) && isGoodHomePos(m_20183_()))
            {
                homePos = m_20183_();
            }

            // If sitting still on land, turn heads automatically
            if (!m_9236_().f_46443_ && !MiscUtils.isMovingHorizontally(this) && !isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && lookCooldown <= 0)
            {
                // With lookAnimationLength 80, the next automatic look waits 180 to 479 ticks,
                // counted down further below.
                lookCooldown = lookAnimationLength + 100 + f_19796_.m_188503_(300);
                lookAnimationTick = lookAnimationLength;
                // Byte 4 is handled in m_7822_, which sets the same counter and starts
                // lookAnimationState on the receiving side.
                m_9236_().m_7605_(this, (byte) 4);
            }

            // If should try and become a baby and spawned with the right reason, give a chance to do so
            if (!m_9236_().f_46443_ && shouldTryToTurnIntoBaby && getSpawnType() != null && (getSpawnType() == MobSpawnType.NATURAL || getSpawnType() == MobSpawnType.CHUNK_GENERATION || getSpawnType() == MobSpawnType.STRUCTURE))
            {
                // A 1 in 6 roll, offered only to penguins whose spawn type is NATURAL,
                // CHUNK_GENERATION or STRUCTURE.
                if (f_19796_.m_188503_(6) == 0)
                {
                    this.m_146762_(-24000);
                }
                // Cleared whatever the roll gave, so each penguin gets a single roll.
                shouldTryToTurnIntoBaby = false;
            }
        }

        // If moving horizontally, stop standing still animation
        if (lookAnimationTick > 0 && MiscUtils.isMovingHorizontally(this))
        {
            lookAnimationTick = 0;
        }

        // Stand still cooldown
        if (lookCooldown > 0)
        {
            lookCooldown--;
        }

        // Following boat cooldown
        if (followingBoatTick > 0)
        {
            // While followingBoatTick is above zero, GoBackHomeGoal will not run and
            // PenguinMoveControl narrows its yaw step to 10 degrees.
            followingBoatTick--;
        }

        // Leaping stop
        if (leaping)
        {
            // A leap ends on m_20096_, or in water once f_19800_ is false; zeroing the velocity
            // stops leftover leap momentum from carrying the penguin on.
            if (m_20096_() || !f_19800_ && m_20072_())
            {
                m_20334_(0.0d, 0.0d, 0.0d);
                leaping = false;
            }
        }

        // Falling stop
        if (falling)
        {
            fallingFor++;
            // Landing only counts after more than 10 falling ticks, so a trip that ends while the
            // penguin still stands on the ground does not clear falling at once.
            if (fallingFor > 10)
            {
                if (m_20096_() || m_20072_())
                {
                    // Landing starts a 100 tick pause during which neither leaping nor tripping
                    // can start again.
                    fallLeapCooldown = 100;
                    fallingFor = 0;
                    falling = false;
                }
            }
        }

        // Fall leap cooldown and swim timers
        if (fallLeapCooldown > 0)
        {
            fallLeapCooldown--;
        }
        // While goForASwimCooldown is above zero the penguin wants to swim, and that cooldown
        // drops only while m_20072_ holds. When it reaches zero, goForASwimTime gets 600 to 3599
        // ticks with no wish to swim, and that time drops only out of water. When it reaches zero,
        // a new cooldown of 600 to 3599 starts. So the penguin keeps wanting to swim until it has
        // spent the cooldown in water, then stays dry for the rolled time.
        if (goForASwimCooldown > 0 && m_20072_())
        {
            goForASwimCooldown--;
        }
        if (goForASwimTime > 0)
        {
            wantsToGoForASwim = false;
        }
        if (goForASwimCooldown > 0)
        {
            wantsToGoForASwim = true;
        }
        if (goForASwimTime > 0 && !m_20072_())
        {
            goForASwimTime--;
        }
        // Example: a cooldown of 1 in water drops to 0 above, so this clears the flag and a dry
        // phase of, say, 2000 ticks begins.
        if (goForASwimCooldown <= 0 && wantsToGoForASwim)
        {
            wantsToGoForASwim = false;
            goForASwimTime = 600 + f_19796_.m_188503_(3000);
        }
        // Both timers at zero with no wish to swim, as on a freshly spawned penguin, starts a
        // wish-to-swim phase straight away.
        if (goForASwimTime <= 0 && !wantsToGoForASwim)
        {
            wantsToGoForASwim = true;
            goForASwimCooldown = 600 + f_19796_.m_188503_(3000);
        }

        // JoiningHomePos false
        if (!m_9236_().f_46443_ && joiningHomePos && MiscUtils.distanceBetweenVecAndBlockPos(m_20182_(), homePos) <= 5.0f)
        {
            joiningHomePos = false;
        }

        // Egg stuff
        Predicate<Entity> notThis = (entity) -> entity.m_6084_() && entity != this;

        // If there is a penguin on the egg, remove the egg position
        if (!m_9236_().f_46443_ && eggPos != null && !MiscUtils.isZero(eggPos))
        {
            if (MiscUtils.distanceBetweenVecAndBlockPos(m_20182_(), eggPos) <= 10.0f)
            {
                // Any other living penguin in the small box on the egg block's centre, up to 2
                // blocks above, means another penguin claims that egg. This one drops its egg
                // position and stops navigating. The check runs only within 10 blocks of the egg.
                if (m_9236_().m_6443_(Penguin.class, new AABB(eggPos.m_123341_() + (3F / 16F), eggPos.m_123342_(), eggPos.m_123343_() + (3F / 16F), eggPos.m_123341_() + (13F / 16F), eggPos.m_123342_() + 2, eggPos.m_123343_() + (13F / 16F)), notThis).size() > 0)
                {
                    eggPos = null;
                    f_21344_.m_26573_();
                }
            }
        }

        // Search for an egg if there is no egg position
        if (!m_9236_().f_46443_ && !m_6162_() && f_19797_ % 40 == 0)
        {
            // Runs every 40 ticks where f_46443_ is false, and only while m_6162_ is false.
            if (eggPos == null || MiscUtils.isZero(eggPos))
            {
                // Scans every block in the bounding box grown by 5 sideways and 1 up and down,
                // skipping positions that fail m_46749_.
                AABB aabb = m_20191_().m_82377_(5.0d, 1.0d, 5.0d);
                Iterable<BlockPos> iterable = BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_));
                for (BlockPos searchingPos : iterable)
                {
                    if (m_9236_().m_46749_(searchingPos))
                    {
                        if (m_9236_().m_8055_(searchingPos).m_60734_() instanceof PenguinEggBlock)
                        {
                            // Uses the same centred box as the claim check above; the first egg
                            // block with no other living penguin on it becomes this penguin's egg
                            // and the scan stops.
                            if (m_9236_().m_6443_(Penguin.class, new AABB(searchingPos.m_123341_() + (3F / 16F), searchingPos.m_123342_(), searchingPos.m_123343_() + (3F / 16F), searchingPos.m_123341_() + (13F / 16F), searchingPos.m_123342_() + 2, searchingPos.m_123343_() + (13F / 16F)), notThis).size() <= 0)
                            {
                                eggPos = searchingPos;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Lay an egg near home
        if (!m_9236_().f_46443_ && f_19797_ % 20 == 0)
        {
            // Checked every 20 ticks: a penguin that wants to lay, is within 5 blocks of home, out
            // of water, on the ground and standing in a block that passes m_60795_ turns that
            // block into a penguin egg.
            if (wantsToLayEgg && MiscUtils.distanceBetweenVecAndBlockPos(m_20182_(), homePos) <= 5.0f)
            {
                if (!this.m_20072_() && this.m_20096_())
                {
                    if (m_9236_().m_8055_(m_20183_()).m_60795_())
                    {
                        m_9236_().m_46597_(m_20183_(), BlockInit.PENGUIN_EGG.get().m_49966_());
                        m_216990_(SoundEvents.f_12486_);
                        m_21569_().m_24901_();
                        // Recording the new egg makes SitOnEggGoal target it, and clearing
                        // wantsToLayEgg limits each m_27563_ call to one egg.
                        eggPos = m_20183_();
                        wantsToLayEgg = false;
                    }
                }
            }
        }
    }

    /**
     * A home is good when the position fails m_46801_ and the block below neither passes m_60795_
     * nor has an empty m_60812_ shape; that second half is the negation of emptyBlockPos for the
     * block below.
     */
    public boolean isGoodHomePos(BlockPos pos)
    {
        return !m_9236_().m_46801_(pos) && !m_9236_().m_8055_(pos.m_7495_()).m_60795_() && !m_9236_().m_8055_(pos.m_7495_()).m_60812_(m_9236_(), pos.m_7495_()).m_83281_();
    }

    /**
     * True when the block passes m_60795_ or its m_60812_ shape is empty; TripGoal uses it to
     * detect drops and findLeapToPos to reject landing spots.
     */
    public boolean emptyBlockPos(BlockPos pos)
    {
        return m_9236_().m_8055_(pos).m_60795_() || m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_();
    }

    /* HELPER METHODS */
    public void tickDownAnimTimers()
    {
        // Counters drop on both sides; only where f_46443_ is true are the AnimationState objects
        // stopped once their counters reach zero.
        if (lookAnimationTick > 0)
        {
            lookAnimationTick--;
        }
        if (m_9236_().f_46443_)
        {
            if (lookAnimationTick <= 0)
            {
                lookAnimationState.m_216973_();
            }
        }

        if (tripAnimationTick > 0)
        {
            tripAnimationTick--;
            // Reaching zero here ends a trip: falling starts, which keeps TripGoal running and the
            // swimming size in use until m_6075_ clears the fall.
            if (tripAnimationTick == 0)
            {
                falling = true;
            }
        }
        if (m_9236_().f_46443_)
        {
            if (tripAnimationTick <= 0)
            {
                tripAnimationState.m_216973_();
            }
        }
    }

    /**
     * Receives the byte ids this class sends through m_7605_: 4 starts the look animation, 5 the
     * trip animation, 6 marks boat following and 7 marks a leap; any other id goes to the
     * superclass.
     */
    public void m_7822_(byte id)
    {
        if (id == 4)
        {
            lookAnimationTick = lookAnimationLength;
            lookAnimationState.m_216977_(f_19797_);
        }
        else if (id == 5)
        {
            tripAnimationTick = tripAnimationLength;
            tripAnimationState.m_216977_(f_19797_);
        }
        else if (id == 6)
        {
            // Mirrors the value PenguinFollowBoatGoal sets each tick, so followingBoatTick is
            // above zero on the receiving side too.
            followingBoatTick = 10;
        }
        else if (id == 7)
        {
            leaping = true;
        }
        else
        {
            super.m_7822_(id);
        }
    }

    public boolean m_6898_(ItemStack pStack) {
        return TEMPT_INGREDIENTS.test(pStack);
    }

    /* GOALS */
    public class LeapFromWaterGoal extends Goal
    {
        /**
         * True once this run has put the penguin into the leaping state; after that the goal
         * continues only while the leap lasts.
         */
        public boolean leapt;
        public Penguin mob;
        /**
         * Target block of the leap, found by findLeapToPos; stop puts back BlockPos.f_121853_,
         * which the start and continue checks refuse.
         */
        public BlockPos leapToPos = BlockPos.f_121853_;
        public int nextUseTime;
        public int usingFor;

        public LeapFromWaterGoal(Penguin mob)
        {
            leapt = false;
            nextUseTime = 0;
            usingFor = 0;
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // The goal cannot start in the first 100 ticks of life, within 100 ticks of its last
            // run, or during the fall pause.
            if (mob.f_19797_ >= nextUseTime && mob.f_19797_ >= 100 && mob.fallLeapCooldown <= 0)
            {
                if (!mob.m_20159_()) // Don't leap if riding a boat
                {
                    // The search runs on every fifth tick only; in between, the position found
                    // last time decides whether to start.
                    if (mob.f_19797_ % 5 == 0)
                    {
                        findLeapToPos();
                    }
                    return leapToPos != null && !MiscUtils.isZero(leapToPos);
                }
                return false;
            }
            return false;
        }

        public boolean m_8045_()
        {
            // Continues while a target is set, the leap has not happened yet or is still going on,
            // and the goal has run fewer than 100 ticks.
            return leapToPos != null && !MiscUtils.isZero(leapToPos) && (!leapt || mob.leaping) && usingFor < 100;
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_()
        {
            super.m_8037_();

            // Leap towards position if within range
            double X_Distance = leapToPos.m_123341_() - mob.m_20185_();
            double Y_Distance = leapToPos.m_123342_() - mob.m_20186_();
            double Z_Distance = leapToPos.m_123343_() - mob.m_20189_();

            // Acts only within 15 blocks horizontally; farther away the goal just counts ticks
            // until the 100 tick limit ends it.
            if (MiscUtils.horizontalDistanceBetweenBlockPos(mob.m_20183_(), leapToPos) <= 15.0f)
            {
                double x = mob.m_146892_().f_82479_;
                double z = mob.m_146892_().f_82481_;
                double toTargetX = leapToPos.m_123341_() - x;
                double toTargetZ = leapToPos.m_123343_() - z;
                // Yaw in degrees from atan2 of the z and x offsets minus 90: a target straight
                // along +z gives 0 and one along +x gives -90.
                float yRot = (float)(Math.atan2(toTargetZ, toTargetX) * (180f / (float)Math.PI)) - 90.0f;

                mob.setSecondaryYRot(yRot);

                if (mob.m_20072_())
                {
                    mob.leaping = true;
                    // Event 7 sets leaping on the receiving side, so that side also uses the
                    // swimming size and the fixed facing.
                    mob.m_9236_().m_7605_(mob, (byte) 7);
                    // Launch velocity is a tenth of the horizontal offset, and upward 0.75 plus a
                    // tenth of the height gain clamped to 0 to 10. A target 8 blocks away in x and
                    // 2 blocks up gives (0.8, 0.95, 0); a lower target still gets 0.75 upward.
                    mob.m_20334_(X_Distance * 0.1d, 0.75d + Mth.m_14008_(Y_Distance * 0.1d, 0, 10), Z_Distance * 0.1d);
                    mob.m_21573_().m_26573_();
                }
                else
                {
                    // Out of water the goal only adds a hundredth of the offset each tick, drawing
                    // the penguin toward the target.
                    mob.m_20256_(mob.m_20184_().m_82520_(X_Distance * 0.01d, 0.0d, Z_Distance * 0.01d));
                    mob.m_21573_().m_26573_();
                }
            }

            if (mob.leaping)
            {
                leapt = true;
            }

            usingFor++;
        }

        public void m_8041_()
        {
            super.m_8041_();
            leapToPos = BlockPos.f_121853_;
            leapt = false;
            // After each run the goal waits 100 ticks before it may start again.
            nextUseTime = mob.f_19797_ + 100;
            usingFor = 0;
        }

        public void findLeapToPos()
        {
            // If in water and navigating
            if (mob.m_20072_() && mob.m_21573_().m_26570_() != null && !mob.m_21573_().m_26571_() && mob.m_21573_().m_26567_() != null && mob.m_21573_().m_26567_() != BlockPos.f_121853_)
            {
                // If the target position has no fluid and the block underneath it is not empty
                if (mob.m_9236_().m_6425_(mob.m_21573_().m_26567_()).m_76178_() && !mob.emptyBlockPos(mob.m_21573_().m_26567_().m_7495_()))
                {
                    // Store that position and create a new list of block positions
                    BlockPos targetBlockPos = mob.m_21573_().m_26567_();
                    List<BlockPos> posList = Lists.newArrayList();
                    BlockPos lastFluidPos = BlockPos.f_121853_;

                    // Run a loop, retrieve the position of the block a distance from the mob and add it to the list
                    // Also, if there is fluid on that block position, set that one to the last fluid pos.
                    for (int i = 0; i < MiscUtils.distanceBetweenVecAndBlockPos(mob.m_20182_(), targetBlockPos); i = i + 2)
                    {
                        double x = mob.m_146892_().f_82479_;
                        double z = mob.m_146892_().f_82481_;
                        double toTargetX = targetBlockPos.m_123341_() - x;
                        double toTargetZ = targetBlockPos.m_123343_() - z;
                        float yRot = (float)(Math.atan2(toTargetZ, toTargetX) * (180f / (float)Math.PI)) - 90.0f;
                        // Each sample is the point i blocks ahead at yaw yRot, taken through
                        // m_7494_ and then moved by moveBlockPosToCorrectHeight.
                        BlockPos pos = PositionUtils.getOffsetBlockPos(mob, 0.0d, 0.0d, i, 0.0f, yRot).m_7494_();
                        pos = PositionUtils.moveBlockPosToCorrectHeight(pos, mob.m_9236_());
                        posList.add(pos);
                        if (!mob.m_9236_().m_6425_(pos).m_76178_())
                        {
                            // Later samples overwrite earlier ones, so this ends as the fluid
                            // sample farthest along the line.
                            lastFluidPos = pos;
                        }
                    }

                    // If there was a last fluid pos and it is in the correct position list
                    if (lastFluidPos != null && !MiscUtils.isZero(lastFluidPos) && posList.contains(lastFluidPos))
                    {
                        // For all of the block positions after, get the distance and compare it to the last fluid pos.
                        // If the distance is under or equal to, set the leap to position.
                        for (int i = posList.indexOf(lastFluidPos); i < posList.size(); i++)
                        {
                            if (MiscUtils.horizontalDistanceBetweenBlockPos(lastFluidPos, posList.get(i)) <= 10.0f)
                            {
                                // Later matches overwrite earlier ones, so the target is the
                                // farthest sample within 10 blocks of the last fluid sample; with
                                // water up to 4 and land samples at 6 to 16, the sample at 14 is
                                // chosen.
                                leapToPos = posList.get(i);
                            }
                        }
                    }
                }
            }
        }
    }
    public class SitOnEggGoal extends MoveToBlockGoal
    {
        public Penguin mob;

        public SitOnEggGoal(Penguin mob)
        {
            // Walks at speed modifier 1.3 with a search range of 1, and claims only the movement
            // flag, so look goals can still run.
            super(mob, 1.3d, 1);
            this.m_7021_(EnumSet.of(Flag.MOVE));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // If the egg block is gone, forget the egg position; otherwise target it.
            if (mob.eggPos != null && mob.m_9236_().m_46749_(mob.eggPos) && mob.m_9236_().m_8055_(mob.eggPos).m_60734_() != BlockInit.PENGUIN_EGG.get())
            {
                mob.eggPos = null;
            }
            else
            {
                f_25602_ = mob.eggPos;
            }

            // Return the conditions to start going to the egg
            return !mob.m_6162_() && f_25602_ != null;
        }

        public boolean m_8045_()
        {
            // Continuing repeats the start check, so losing the egg block ends the goal.
            return m_8036_();
        }

        public void m_8037_()
        {
            super.m_8037_();

            // Nudge towards the centre of the egg once close to it
            if (!mob.m_9236_().f_46443_ && mob.eggPos != null && !MiscUtils.isZero(mob.eggPos) && MiscUtils.distanceBetweenVecAndBlockPos(mob.m_20182_(), mob.eggPos) <= 1.0f)
            {
                double X_Distance = mob.eggPos.m_123341_() + 0.5D - mob.m_20185_();
                double Z_Distance = mob.eggPos.m_123343_() + 0.5D - mob.m_20189_();
                // Within 1 block of the egg, the velocity gains a tenth of the offset to the block
                // centre each tick; 0.4 blocks off adds 0.04.
                mob.m_20256_(mob.m_20184_().m_82520_(X_Distance * 0.1D, 0.0D, Z_Distance * 0.1D));
            }
        }

        public double m_8052_() {
            return 0.0d;
        }

        public boolean m_8064_() {
            return true;
        }

        protected boolean m_6465_(LevelReader pLevel, BlockPos pPos) {
            return pPos == mob.eggPos;
        }
    }

    public class GoBackHomeGoal extends Goal
    {
        public Penguin mob;

        public GoBackHomeGoal(Penguin mob)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Allowed distance from home: farther while swimming or wanting to swim
            int tooFarDistance = (mob.m_20072_() || Penguin.this.wantsToGoForASwim) ? 80 : 15;

            // Does not start while following a boat.
            if (mob.followingBoatTick <= 0)
            {
                if (mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos))
                {
                    // Starts when farther than the allowed distance, in water without wanting to
                    // swim, wanting to lay an egg, or joining a shared home; on land 20 blocks
                    // away with no other reason, 20 is over 15, so it starts.
                    if (MiscUtils.distanceToBlockPos(mob, mob.homePos) > tooFarDistance || (mob.m_20072_() && !mob.wantsToGoForASwim) || mob.wantsToLayEgg || mob.joiningHomePos)
                    {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean m_8045_()
        {
            if (mob.followingBoatTick <= 0)
            {
                if (mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos))
                {
                    // Continuing ignores those reasons and only needs the penguin to be more than
                    // 2 blocks away, so once started it walks all the way home.
                    return MiscUtils.distanceToBlockPos(mob, mob.homePos) > 2.0f;
                }
            }
            return false;
        }

        public void m_8037_()
        {
            super.m_8037_();
            // The path to home is requested again on every tick at speed modifier 1.0.
            this.mob.m_21573_().m_26519_(mob.homePos.m_123341_(), mob.homePos.m_123342_(), mob.homePos.m_123343_(), 1.0d);
        }
    }
    public class SayHelloGoal extends Goal
    {
        public Penguin mob;

        public final Class<? extends LivingEntity> sayHelloToClass;
        public final int chance;
        public final int cooldown;
        public final double speed;
        public final float searchRange;
        public final float closeEnoughDistance;
        public final float tooFarDistance;
        public final int minStayDuration;
        public final int maxStayDuration;
        /**
         * Rolled on each start from the minimum and maximum stay; stayingFor counts ticks against
         * it.
         */
        public int stayDuration;
        public int nextUseTime;
        public int stayingFor;
        /**
         * Chosen in the start check, kept after the goal stops and replaced on the next check.
         */
        public LivingEntity sayingHelloToEntity;

        public SayHelloGoal(Penguin mob, Class<? extends LivingEntity> sayHelloToClass, int chance, int cooldown, double speed, float searchRange, float closeEnoughDistance, float tooFarDistance, int minStayDuration, int maxStayDuration)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            this.mob = mob;
            this.sayHelloToClass = sayHelloToClass;
            this.chance = chance;
            this.cooldown = cooldown;
            this.speed = speed;
            this.searchRange = searchRange;
            this.closeEnoughDistance = closeEnoughDistance;
            this.tooFarDistance = tooFarDistance;
            this.minStayDuration = minStayDuration;
            this.maxStayDuration = maxStayDuration;
        }

        public boolean m_8036_()
        {
            // Each check passes with a chance of 1 in chance.
            if (mob.f_19796_.m_188503_(chance) != 0)
            {
                return false;
            }
            else
            {
                // Candidates are alive, not this penguin, pass m_142582_ from it and pass m_6087_.
                Predicate<LivingEntity> canSayHelloTo = (entity) -> entity.m_6084_() && entity != mob && mob.m_142582_(entity) && entity.m_6087_();
                List<? extends LivingEntity> nearbyFollowableEntities = mob.m_9236_().m_6443_(sayHelloToClass, mob.m_20191_().m_82400_(searchRange), canSayHelloTo);
                sayingHelloToEntity = null;

                // If there are entities to follow, set sayingHelloToEntity to one of them
                if (nearbyFollowableEntities.size() > 0)
                {
                    sayingHelloToEntity = nearbyFollowableEntities.get(mob.f_19796_.m_188503_(nearbyFollowableEntities.size()));
                }

                // The target is picked before the cooldown is checked, but start is refused until
                // the tick count reaches nextUseTime.
                return mob.f_19797_ >= nextUseTime && sayingHelloToEntity != null;
            }
        }

        public boolean m_8045_()
        {
            // Ends after the rolled stay, or when the target is tooFarDistance or farther away.
            return (sayingHelloToEntity != null && stayingFor < stayDuration && mob.m_20270_(sayingHelloToEntity) < tooFarDistance);
        }

        public void m_8056_()
        {
            super.m_8056_();
            // For players the stay is 40 plus a roll below 160, so 40 to 199 ticks.
            stayDuration = minStayDuration + mob.f_19796_.m_188503_(maxStayDuration - minStayDuration);
            stayingFor = 0;
            Penguin.this.setSlowSwimming(true);
        }

        public void m_8037_()
        {
            super.m_8037_();
            stayingFor++;

            if (sayingHelloToEntity != null)
            {
                mob.m_21563_().m_148051_(sayingHelloToEntity);
                // A target that is a Mob and is not moving horizontally looks back at the penguin.
                if (sayingHelloToEntity instanceof Mob && !MiscUtils.isMovingHorizontally(sayingHelloToEntity))
                {
                    ((Mob) sayingHelloToEntity).m_21563_().m_148051_(mob);
                }
                if (mob.m_20270_(sayingHelloToEntity) <= closeEnoughDistance)
                {
                    // Within closeEnoughDistance the penguin stops and keeps looking; farther away
                    // it follows the target at the goal's speed.
                    mob.m_21573_().m_26573_();
                }
                else
                {
                    mob.m_21573_().m_5624_(sayingHelloToEntity, speed);
                }
            }
        }

        public void m_8041_()
        {
            super.m_8041_();
            // The cooldown counts from the tick the goal stops.
            nextUseTime = mob.f_19797_ + cooldown;
            Penguin.this.setSlowSwimming(false);
        }
    }

    public class PenguinRandomSwimmingGoal extends RandomStrollGoal {
        public PenguinRandomSwimmingGoal(PathfinderMob pMob, double pSpeedModifier, int pInterval) {
            super(pMob, pSpeedModifier, pInterval);
        }

        public boolean m_8036_() {
            // Runs in water, and also on land while wantsToGoForASwim is true.
            return super.m_8036_() && (m_20072_() || Penguin.this.wantsToGoForASwim);
        }

        @Nullable
        protected Vec3 m_7037_() {
            return BehaviorUtils.m_147444_(this.f_25725_, 50, 30);
        }
    }

    public class PenguinFollowBoatGoal extends Goal {

        /**
         * Ticks left before the path is recalculated; zero forces a recalculation on the next
         * tick.
         */
        private int timeToRecalcPath;
        private final PathfinderMob mob;
        @Nullable
        private Player following;
        /**
         * GO_TO_BOAT approaches the boat and GO_IN_BOAT_DIRECTION heads ahead of it; tick switches
         * between them by distance to the player.
         */
        private BoatGoals currentGoal;

        public PenguinFollowBoatGoal(PathfinderMob pathfinderMob) {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
            this.mob = pathfinderMob;
        }

        @Override
        public boolean m_8036_() {
            // Looks for boats within 25 blocks of the penguin's bounding box.
            List<Boat> list = mob.m_9236_().m_45976_(Boat.class, mob.m_20191_().m_82400_(5.0 * 5));
            boolean boatMoving = false;

            for (Boat boat : list) {
                Entity entity = boat.m_6688_();
                // A boat counts as moving when m_6688_ is a Player whose f_20900_ or f_20902_ is
                // nonzero.
                if (entity instanceof Player && (Mth.m_14154_(((Player) entity).f_20900_) > 0.0F || Mth.m_14154_(((Player) entity).f_20902_) > 0.0F)) {
                    boatMoving = true;
                    break;
                }
            }

            // Starts when the followed player, if any, gives input, or when any nearby
            // player-driven boat does.
            return following != null && (Mth.m_14154_(following.f_20900_) > 0 || Mth.m_14154_(following.f_20902_) > 0) || boatMoving;
        }

        @Override
        public boolean m_6767_() {
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Continues while the followed player still passes m_20159_ and still gives input.
            return this.following != null && this.following.m_20159_() && (Mth.m_14154_(following.f_20900_) > 0 || Mth.m_14154_(following.f_20902_) > 0);
        }

        @Override
        public void m_8056_() {
            // Follows the first boat in the list whose m_6688_ is a Player.
            for (Boat boat : mob.m_9236_().m_45976_(Boat.class, mob.m_20191_().m_82400_(5 * 5))) {
                if (boat.m_6688_() != null && boat.m_6688_() instanceof Player) {
                    following = (Player) boat.m_6688_();
                    break;
                }
            }
            this.timeToRecalcPath = 0;
            // Each run starts by approaching the boat and recalculates the path on its first tick.
            currentGoal = BoatGoals.GO_TO_BOAT;
        }

        @Override
        public void m_8041_() {
            this.following = null;
        }

        @Override
        public void m_8037_() {
            // Speed is 0.015 while approaching; ahead of the boat it is 0.01 while the player
            // gives input and 0 otherwise.
            boolean moving = Mth.m_14154_(following.f_20900_) > 0 || Mth.m_14154_(following.f_20902_) > 0;
            float speed = 0F;
            if(currentGoal == BoatGoals.GO_IN_BOAT_DIRECTION)
            {
                speed = moving ? 0.01F : 0;
            }
            else
            {
                speed = 0.015F;
            }

            // Moves by the penguin's own f_20900_, f_20901_ and f_20902_ at that speed, on top of
            // normal navigation.
            mob.m_19920_(speed, new Vec3(mob.f_20900_, mob.f_20901_, mob.f_20902_));
            mob.m_6478_(MoverType.SELF, mob.m_20184_());
            ((Penguin) mob).followingBoatTick = 10;
            // Event 6 sets followingBoatTick to 10 on the receiving side, matching the value set
            // just before.
            mob.m_9236_().m_7605_(mob, (byte) 6);

            if (--this.timeToRecalcPath <= 0) {
                // The next recalculation comes after m_183277_(10) ticks.
                this.timeToRecalcPath = this.m_183277_(10);
                if(currentGoal == BoatGoals.GO_TO_BOAT)
                {
                    // Approach target: the player's block offset by m_121945_ toward m_122424_ of
                    // m_6350_, then one block lower, with the path aimed 3 blocks below that, 4
                    // below the player's block in all.
                    BlockPos blockPos = following.m_20183_().m_121945_(following.m_6350_().m_122424_());

                    blockPos = blockPos.m_7918_(0, -1, 0);
                    this.mob.m_21573_().m_26519_(blockPos.m_123341_(), blockPos.m_123342_() - 3, blockPos.m_123343_(), 1.5);
                    // Under 4 blocks from the player it switches to heading ahead, and beyond 12
                    // it switches back; in between the phase stays, so it does not flip on every
                    // recalculation.
                    if(mob.m_20270_(following) < 4)
                    {
                        timeToRecalcPath = 0;
                        currentGoal = BoatGoals.GO_IN_BOAT_DIRECTION;
                    }
                } else if(currentGoal == BoatGoals.GO_IN_BOAT_DIRECTION)
                {
                    Direction direction = following.m_6374_();
                    // Ahead target: 10 blocks from the player's block in the m_6374_ direction,
                    // aimed 4 blocks lower.
                    BlockPos ahead = following.m_20183_().m_5484_(direction, 10);
                    this.mob.m_21573_().m_26519_(ahead.m_123341_(), ahead.m_123342_() - 4, ahead.m_123343_(), 1.5);
                    if(mob.m_20270_(following) > 12)
                    {
                        timeToRecalcPath = 0;
                        currentGoal = BoatGoals.GO_TO_BOAT;
                    }
                }
            }
        }

        enum BoatGoals
        {
            GO_TO_BOAT,
            GO_IN_BOAT_DIRECTION;

        }
    }

    public class TripGoal extends Goal
    {
        public Penguin mob;

        public TripGoal(Penguin mob)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // If on land, not leashed, not riding and not recovering from a fall, trip near an edge
            boolean shouldTrip = !mob.m_20072_() && !mob.m_21523_() && !mob.m_20159_() && mob.fallLeapCooldown <= 0 && !mob.leaping && mob.m_20096_() && mob.wasOnSolidBlock && mob.tripAnimationTick <= 0 && (((mob.emptyBlockPos(mob.m_20183_().m_7495_()) && mob.emptyBlockPos(mob.m_20183_().m_7495_().m_7495_())) || (mob.emptyBlockPos(mob.m_20183_().m_7495_()) && (mob.f_19796_.m_188503_(5) == 0))));

            // Update was on solid block
            mob.wasOnSolidBlock = !mob.emptyBlockPos(mob.m_20183_().m_7495_());

            // A trip needs a gap below: two empty blocks down trips on every check, one empty
            // block down trips with a 1 in 5 chance, and all the other listed conditions must hold
            // too.
            return shouldTrip;
        }

        public boolean m_8045_()
        {
            // Keeps running through the trip animation and the fall after it, until m_6075_ clears
            // falling.
            return mob.tripAnimationTick > 0 || mob.falling;
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8056_()
        {
            super.m_8056_();
            // Setting the counter here and through event 5 makes the receiving side count the same
            // 31 ticks.
            mob.tripAnimationTick = tripAnimationLength;
            mob.fallingFor = 0;
            mob.m_9236_().m_7605_(mob, (byte) 5);
            // Aims five times the current horizontal velocity ahead; a velocity of (0.1, -0.08, 0)
            // puts the point 0.5 blocks along x.
            mob.trippingTowards = mob.m_20182_().m_82549_(mob.m_20184_().m_82542_(5, 0, 5));

            // Calculate the rotation towards the direction the penguin will fall
            double x = mob.m_146892_().f_82479_;
            double z = mob.m_146892_().f_82481_;
            double toTargetX = mob.trippingTowards.f_82479_ - x;
            double toTargetZ = mob.trippingTowards.f_82481_ - z;
            float yRot = (float)(Math.atan2(toTargetZ, toTargetX) * (180f / (float)Math.PI)) - 90.0f;

            // Stored in synched data so PenguinLookControl can hold body and head at this yaw for
            // the whole trip and fall.
            mob.setSecondaryYRot(yRot);
        }

        public void m_8037_()
        {
            super.m_8037_();
            // Navigation is stopped each tick so no path pulls the penguin off its trip line.
            mob.m_21573_().m_26573_();

            if (mob.trippingTowards != null && !mob.falling)
            {
                // Faces the trip point only until the fall begins.
                mob.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.trippingTowards);
            }

            if (mob.tripAnimationTick > mob.tripAnimationActionPoint && !mob.falling)
            {
                // Before the action point only the vertical speed is kept, so the penguin stays in
                // place during the early part of the animation.
                mob.m_20334_(0.0d, mob.m_20184_().f_82480_, 0.0d);
            }
            else
            {
                // Slide forward in the trip direction, keeping the vertical motion
                Vec3 motion = PositionUtils.getOffsetMotion(mob, 0.0d, 0.0d, 0.25d, 0.0F, mob.getSecondaryYRot());
                mob.m_20334_(motion.f_82479_, mob.m_20184_().f_82480_, motion.f_82481_);
            }
        }
    }
    public class ShareHomePosGoal extends Goal
    {
        public Penguin mob;
        /**
         * Matches living penguins older than 40 ticks whose home is null, passes isZero, or fails
         * isGoodHomePos.
         */
        public static final Predicate<Penguin> BAD_HOME_POS = (entity) -> entity.m_6084_() && entity.f_19797_ > 40 && (entity.homePos == null || MiscUtils.isZero(entity.homePos) || (entity.homePos != null && !MiscUtils.isZero(entity.homePos) && !entity.isGoodHomePos(entity.homePos)));
        public List<Penguin> penguinsToAlert = Lists.newArrayList();
        public int nextUseTime;

        public ShareHomePosGoal(Penguin mob)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Searches within 100 blocks of the bounding box; this penguin can match too and is
            // removed.
            penguinsToAlert = mob.m_9236_().m_6443_(Penguin.class, mob.m_20191_().m_82400_(100.0d), BAD_HOME_POS);
            if (penguinsToAlert.contains(mob))
            {
                penguinsToAlert.remove(mob);
            }
            // Only a penguin older than 40 ticks, past its cooldown and with a good home of its
            // own shares that home.
            return mob.f_19797_ > 40 && mob.f_19797_ >= nextUseTime && mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos) && penguinsToAlert.size() > 0;
        }

        public boolean m_8045_()
        {
            // Never continues, so each start alerts the found penguins once and stop then sets the
            // 100 tick cooldown.
            return false;
        }

        public void m_8056_()
        {
            super.m_8056_();
            for (Penguin penguin : penguinsToAlert)
            {
                penguin.homePos = mob.homePos;
                // The flag makes GoBackHomeGoal start for each receiver until it is within 5
                // blocks of the new home.
                penguin.joiningHomePos = true;
            }
        }

        public void m_8041_()
        {
            super.m_8041_();
            nextUseTime = mob.f_19797_ + 100;
        }
    }

    /**
     * Custom movement applies only while m_20072_ holds and slow swimming is off; every other case
     * uses the superclass.
     */
    static class PenguinMoveControl extends MoveControl {
        private final Penguin penguin;
        /**
         * Largest pitch in degrees the control aims for, up or down.
         */
        private final int maxTurnX = 85;
        /**
         * Yaw step per tick in degrees, narrowed to 10 while followingBoatTick is above zero.
         */
        private final int maxTurnY = 20;
        private final float inWaterSpeedModifier = 1.0F;
        private final boolean applyGravity = true;

        PenguinMoveControl(Penguin pPenguin) {
            super(pPenguin);
            this.penguin = pPenguin;
        }

        public void m_8126_() {
            if (this.penguin.m_20072_() && !penguin.isSlowSwimming()) {
                if (this.applyGravity && this.f_24974_.m_20069_()) {
                    // Adds 0.005 upward each tick in fluid, cancelling the 0.005 that m_7023_
                    // subtracts when m_5448_ is null.
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
                }

                if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                    double xDistance = this.f_24975_ - this.f_24974_.m_20185_();
                    double yDistance = this.f_24976_ - this.f_24974_.m_20186_();
                    double zDistance = this.f_24977_ - this.f_24974_.m_20189_();
                    double distanceSqr = xDistance * xDistance + yDistance * yDistance + zDistance * zDistance;
                    // Closer than about 0.0005 blocks the move counts as done and m_21564_ gets 0.
                    if (distanceSqr < 2.5000003E-7F) {
                        this.f_24974_.m_21564_(0.0F);
                    } else {
                        // Yaw toward the target uses the same atan2 minus 90 rule as the goals.
                        float targetYaw = (float)(Mth.m_14136_(zDistance, xDistance) * (180F / (float)Math.PI)) - 90.0F;
                        this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, (this.penguin.followingBoatTick > 0) ? 10.0F : this.maxTurnY));
                        this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
                        this.f_24974_.f_20885_ = this.f_24974_.m_146908_();
                        // Speed is the move's speed modifier times the attribute set to 0.225 in
                        // createAttributes; a modifier of 1.0 gives 0.225.
                        float speed = (float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
                        this.f_24974_.m_7910_(speed * this.inWaterSpeedModifier);
                        double horizontalDistance = Math.sqrt(xDistance * xDistance + zDistance * zDistance);
                        if (Math.abs(yDistance) > 1.0E-5F || Math.abs(horizontalDistance) > 1.0E-5F) {
                            // Pitch is the negated angle of the height offset over the horizontal
                            // offset, wrapped, clamped to 85 either way and approached by 5
                            // degrees per tick; 1 block up over 1 block across gives -45.
                            float xRot = -((float)(Mth.m_14136_(yDistance, horizontalDistance) * (180F / (float)Math.PI)));
                            xRot = Mth.m_14036_(Mth.m_14177_(xRot), -this.maxTurnX, this.maxTurnX);
                            this.f_24974_.m_146926_(this.m_24991_(this.f_24974_.m_146909_(), xRot, 5.0F));
                        }

                        float cosXRot = Mth.m_14089_(this.f_24974_.m_146909_() * ((float)Math.PI / 180F));
                        float sinXRot = Mth.m_14031_(this.f_24974_.m_146909_() * ((float)Math.PI / 180F));
                        // The speed is split by the pitch: f_20902_ gets cos times speed and
                        // f_20901_ gets minus sin times speed; at pitch -45 with speed 0.225 both
                        // come to about 0.159.
                        this.f_24974_.f_20902_ = cosXRot * speed;
                        this.f_24974_.f_20901_ = -sinXRot * speed;
                    }
                } else {
                    // With no active move every movement input is zeroed, so only existing
                    // velocity moves the penguin.
                    this.f_24974_.m_7910_(0.0F);
                    this.f_24974_.m_21570_(0.0F);
                    this.f_24974_.m_21567_(0.0F);
                    this.f_24974_.m_21564_(0.0F);
                }

            } else {
                super.m_8126_();
            }
        }
    }

    public class PenguinLookControl extends SmoothSwimmingLookControl
    {
        public Penguin penguin;
        public PenguinLookControl(Penguin mob, int maxYawDiff) {
            super(mob, maxYawDiff);
            this.penguin = mob;
        }

        public void m_8128_() {
            // Normal head control runs only when not falling, tripping or leaping; in those states
            // the rotations are pinned to the synched secondary yaw instead.
            if (!this.penguin.falling && this.penguin.tripAnimationTick <= 0 && !this.penguin.leaping)
            {
                if (this.f_24937_.m_20072_() && MiscUtils.isMovingHorizontally(this.f_24937_) && !penguin.isSlowSwimming())
                {
                    // Fast swimming uses the smooth swimming look control unchanged.
                    super.m_8128_();
                }
                else
                {
                    // Otherwise the head is turned here: pitch is reset to 0 when m_8106_ holds,
                    // then while f_186068_ counts down the head turns toward the wanted yaw and
                    // pitch within the f_24938_ and f_24939_ limits, and once it runs out the head
                    // yaw returns toward the body yaw by up to 10 degrees per tick.
                    if (this.m_8106_()) {
                        this.f_24937_.m_146926_(0.0F);
                    }

                    if (this.f_186068_ > 0) {
                        --this.f_186068_;
                        this.m_180896_().ifPresent((yRot) -> {
                            this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, yRot, this.f_24938_);
                        });
                        this.m_180897_().ifPresent((xRot) -> {
                            this.f_24937_.m_146926_(this.m_24956_(this.f_24937_.m_146909_(), xRot, this.f_24939_));
                        });
                    } else {
                        this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, this.f_24937_.f_20883_, 10.0F);
                    }

                    this.m_142586_();
                }
            }
            else
            {
                // Setting every yaw field from getSecondaryYRot keeps a tripping, falling or
                // leaping penguin facing the direction chosen by TripGoal or LeapFromWaterGoal.
                this.f_24937_.m_146922_(penguin.getSecondaryYRot());
                this.f_24937_.m_5616_(penguin.getSecondaryYRot());
                this.f_24937_.m_5618_(penguin.getSecondaryYRot());
                this.f_24937_.f_19859_ = penguin.getSecondaryYRot();
                this.f_24937_.f_20886_ = penguin.getSecondaryYRot();
                this.f_24937_.f_20884_ = penguin.getSecondaryYRot();
            }
        }
    }

    /* BABY */
    public void m_27563_(ServerLevel pLevel, Animal pMate) {
        // No child is created here: this penguin is flagged to lay an egg near its home, which
        // m_6075_ does later, and the mate is not flagged.
        this.wantsToLayEgg = true;
        // Both parents get m_146762_(6000) and m_27594_.
        this.m_146762_(6000);
        pMate.m_146762_(6000);
        this.m_27594_();
        pMate.m_27594_();
        pLevel.m_7605_(this, (byte)18);
        if (pLevel.m_46469_().m_46207_(GameRules.f_46135_)) {
            // The orb is worth a roll below 7 plus 1, so 1 to 7.
            pLevel.m_7967_(new ExperienceOrb(pLevel, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_217043_().m_188503_(7) + 1));
        }
    }

    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Creates a new penguin of the registered PENGUIN type in the given level.
        return (AgeableMob) EntityTypeInit.PENGUIN.get().m_20615_(pLevel);
    }
}
