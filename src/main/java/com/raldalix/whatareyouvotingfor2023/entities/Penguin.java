/*
 * Defines a penguin animal that walks on land, swims and leaps out of water. It trips at ledges,
 * sits on eggs, follows steered boats, greets players and other penguins, and gathers at a shared
 * home position. m_6075_ runs per-tick counters for the swim and land phases, trip falling, leap
 * cooldowns and idle looks, which the inner goal classes read. The goals write back into the
 * penguin's public fields: homePos, eggPos, leaping, falling and followingBoatTick. Animations and
 * flags are started by byte ids 4 to 7, sent through m_7605_ and handled in m_7822_. Two synched
 * values, a secondary yaw and a slow-swim flag, let the look control hold a fixed heading and let
 * goals slow the swimming.
 */
package com.raldalix.whatareyouvotingfor2023.entities;

import com.raldalix.whatareyouvotingfor2023.blocks.PenguinEggBlock;
import com.raldalix.whatareyouvotingfor2023.init.BlockInit;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.TagInit;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;
import com.raldalix.whatareyouvotingfor2023.util.PositionUtils;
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
import net.minecraft.world.DifficultyInstance;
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
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

/**
 * The fields below are public and non-final, so the inner goal and control classes read and change
 * them directly. Most of the cross-goal coordination runs through them rather than through method
 * calls.
 */
public class Penguin extends Animal
{
    /**
     * Synched float yaw written by LeapFromWaterGoal and TripGoal before they move the penguin.
     * PenguinLookControl copies it into every rotation field while tripping, falling or leaping,
     * and TripGoal uses it as the direction of the forward stumble.
     */
    private static final EntityDataAccessor<Float> SECONDARY_Y_ROT = SynchedEntityData.m_135353_(Penguin.class, EntityDataSerializers.f_135029_);
    /**
     * Set true while the breed, tempt and greeting goals run. It cuts swim acceleration to a
     * quarter in m_7023_, makes PenguinMoveControl use the superclass path and keeps the swimming
     * hitbox off. The float goal also needs it to run.
     */
    private static final EntityDataAccessor<Boolean> SLOW_SWIMMING = SynchedEntityData.m_135353_(Penguin.class, EntityDataSerializers.f_135035_);

    /**
     * The tempt goal and m_6898_ share this ingredient, so the same two items both lure the
     * penguin and pass m_6898_.
     */
    private static final Ingredient TEMPT_INGREDIENTS = Ingredient.m_43929_(Items.f_42526_, Items.f_42527_);

    //animation stuff
    public AnimationState lookAnimationState = new AnimationState();
    /**
     * Counts down once per tick in tickDownAnimTimers after being set to lookAnimationLength.
     * m_6075_ zeroes it as soon as the penguin moves horizontally, which cuts the idle look short.
     */
    public int lookAnimationTick;
    /**
     * 4 * 20 = 80 ticks. The same value also sets part of lookCooldown in m_6075_.
     */
    public final int lookAnimationLength = 4*20;

    public AnimationState tripAnimationState = new AnimationState();
    /**
     * Loaded with tripAnimationLength when a trip starts. When the countdown reaches exactly 0,
     * falling is set. While it is above 0, TripGoal keeps running and the look control holds the
     * secondary yaw.
     */
    public int tripAnimationTick;
    public final int tripAnimationLength = 31;
    public final int tripAnimationActionPoint = 5; //remaining trip ticks at which the forward stumble starts

    /**
     * Set when the trip countdown ends. m_6075_ clears it only after more than 10 ticks of falling
     * once m_20096_ or m_20072_ holds.
     */
    public boolean falling;

    //homepos is a spot where the penguins all hang out
    public BlockPos homePos = null;

    //egg pos is the position of the egg this penguin is sitting on
    public BlockPos eggPos = null;

    public float targetSwimAnimationAmount;
    public float swimAnimationAmount;
    public float targetFallingAnimationAmount;
    public float fallingAnimationAmount;
    public float swimmingXRot;

    /**
     * Set to 10 each tick by PenguinFollowBoatGoal and by event 6, and reduced by one per tick in
     * m_6075_. While it is above 0, GoBackHomeGoal is held off and the swim move control limits
     * turning to 10 instead of maxTurnY.
     */
    public int followingBoatTick;

    /**
     * A 0.6 by 0.6 box returned by m_6972_ whenever shouldUseSwimmingDimensions is set.
     */
    public EntityDimensions swimmingDimensions = EntityDimensions.m_20395_(0.6f, 0.6f);
    public boolean leaping;
    public int goForASwimTime; //counts down while out of the water
    public int goForASwimCooldown; //counts down while in the water
    public boolean wantsToGoForASwim;
    public boolean wasOnSolidBlock;
    /**
     * Blocks both LeapFromWaterGoal and TripGoal while above 0. It is set to 100 when falling
     * ends, so a trip cannot chain straight into a leap or another trip.
     */
    public int fallLeapCooldown;
    public int fallingFor; //ticks spent falling after a trip
    public Vec3 trippingTowards; //position to look at while tripping
    public boolean wantsToLayEgg; //set after mating; the egg is laid near the home pos
    public boolean joiningHomePos; //keeps the penguin heading home until it is close to the home pos

    /**
     * Ticks left before another idle look may be chosen. It is reduced by one per tick in m_6075_.
     */
    public int lookCooldown;

    /**
     * Compared with != in m_6075_, so the hitbox is refreshed whenever m_6972_ returns a different
     * object from the one seen last tick.
     */
    public EntityDimensions lastDimensions = null;

    /**
     * A one-shot flag. The first tick that sees a qualifying spawn type clears it whatever the
     * roll, and it is saved so a reload does not roll again.
     */
    public boolean shouldTryToTurnIntoBaby = true;

    public boolean shouldUseSwimmingDimensions = false;

    /**
     * Recorded in m_6518_ and saved by enum name. m_6075_ reads it only to decide the baby roll.
     */
    @Nullable
    private MobSpawnType mobSpawnType;

    public Penguin(EntityType<? extends Penguin> type, Level level)
    {
        super(type, level);
        // Passes BlockPathTypes.WATER with 0 to m_21441_ before the custom controls are installed.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        // Replaces the default move and look controls with the inner classes below. Those classes
        // switch between swim steering and fixed-heading behaviour.
        this.f_21342_ = new PenguinMoveControl(this);
        this.f_21365_ = new PenguinLookControl(this, 10);
    }

    @Override
    protected void m_8099_()
    {
        // Lower numbers take precedence. Home sharing and the float goal share priority 0, leaping
        // and tripping come next, and idle looking comes last at 15.
        this.f_21345_.m_25352_(0, new ShareHomePosGoal(this));
        // This float goal only applies while slow swimming, so a penguin greeting, breeding or
        // being tempted stays near the surface instead of diving. Each tick adds 0.05 upward speed
        // when the eyes are in water and 0.01 otherwise, and passes the result to Mth.m_14008_
        // with bounds -Double.MAX_VALUE and 1.
        this.f_21345_.m_25352_(0, new FloatGoal(this){
            public boolean m_8036_()
            {
                return super.m_8036_() && Penguin.this.isSlowSwimming();
            }

            public void m_8037_()
            {
                if(Penguin.this.isEyeInFluidType(ForgeMod.WATER_TYPE.get()))
                    Penguin.this.m_20256_(new Vec3(Penguin.this.m_20184_().f_82479_, Mth.m_14008_(Penguin.this.m_20184_().f_82480_ + 0.05, -Double.MAX_VALUE, 1), Penguin.this.m_20184_().f_82481_));

                else
                    Penguin.this.m_20256_(new Vec3(Penguin.this.m_20184_().f_82479_, Mth.m_14008_(Penguin.this.m_20184_().f_82480_ + 0.01, -Double.MAX_VALUE, 1), Penguin.this.m_20184_().f_82481_));
            }
        });
        this.f_21345_.m_25352_(1, new LeapFromWaterGoal(this));
        this.f_21345_.m_25352_(2, new TripGoal(this));
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.4));
        this.f_21345_.m_25352_(4, new SitOnEggGoal(this));
        // The two overrides turn slow swimming on and off around the breed goal's run, so mates
        // move gently in water. TemptGoal below does the same.
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.2){
            public void m_8056_()
            {
                super.m_8056_();
                Penguin.this.setSlowSwimming(true);
            }

            public void m_8041_()
            {
                super.m_8041_();
                Penguin.this.setSlowSwimming(false);
            }
        });
        this.f_21345_.m_25352_(6, new PenguinFollowBoatGoal(this));
        this.f_21345_.m_25352_(7, new TemptGoal(this, 1.2, TEMPT_INGREDIENTS, false){
            public void m_8056_()
            {
                super.m_8056_();
                Penguin.this.setSlowSwimming(true);
            }

            public void m_8041_()
            {
                super.m_8041_();
                Penguin.this.setSlowSwimming(false);
            }
        });
        this.f_21345_.m_25352_(8, new FollowParentGoal(this, 1.4));
        this.f_21345_.m_25352_(9, new GoBackHomeGoal(this));
        // Argument order is chance, cooldown, speed, search range, close enough, too far, then
        // minimum and maximum stay. For players that is a chance of 80, a 200-tick cooldown, a
        // range of 8, stopping at 4, quitting past 12, and staying 40 to 200 ticks.
        this.f_21345_.m_25352_(10, new SayHelloGoal(this, Player.class, 20 * 4, 10 * 20, 1, 8, 4, 12, 2 * 20, 10 * 20));
        // Greeting other penguins uses a chance of 140, a 100-tick cooldown, a range of 6,
        // stopping at 3, quitting past 10, and staying 60 to 120 ticks.
        this.f_21345_.m_25352_(11, new SayHelloGoal(this, Penguin.class, 7 * 20, 5 * 20, 1, 6, 3, 10, 3 * 20, 6 * 20));
        this.f_21345_.m_25352_(12, new PenguinRandomSwimmingGoal(this, 1, 10));
        // This stroll is allowed only while m_20072_ is false. Water movement is left to
        // PenguinRandomSwimmingGoal at priority 12.
        this.f_21345_.m_25352_(13, new WaterAvoidingRandomStrollGoal(this, 1){
            public boolean m_8036_()
            {
                return super.m_8036_() && !Penguin.this.m_20072_();
            }
        });
        this.f_21345_.m_25352_(14, new LookAtPlayerGoal(this, Player.class, 8));
        this.f_21345_.m_25352_(15, new RandomLookAroundGoal(this));
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData group, @Nullable CompoundTag tag)
    {
        // Stored before super so that m_6075_ can later decide whether this penguin might turn
        // into a baby.
        this.mobSpawnType = spawnType;
        return super.m_6518_(level, difficulty, spawnType, group, tag);
    }

    public double m_20204_()
    {
        // Subtracts a quarter of m_20206_() from m_20192_(). For example, values of 1.0 and 0.8
        // give 1.0 - 0.2 = 0.8.
        return this.m_20192_() - this.m_20206_() * 0.25F;
    }

    //no fall damage while leaping
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source)
    {
        // Checked first, so nothing reaches super while leaping.
        if(leaping)
            return false;

        return super.m_142535_(fallDistance, damageMultiplier, source);
    }

    public EntityDimensions m_6972_(Pose pose)
    {
        // The flag is recomputed every tick in m_6075_, so this result changes as the penguin
        // enters or leaves a fast swim, a leap or a fall.
        return this.shouldUseSwimmingDimensions ? this.swimmingDimensions : super.m_6972_(pose);
    }

    //keeps the position when the hitbox changes
    public void m_6210_()
    {
        // The coordinates are read before super so that the restore uses the values from before
        // the hitbox change.
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    public int m_5792_()
    {
        return 20;
    }

    public int m_8132_()
    {
        // Returns 1 only while m_20072_ holds and the penguin moves horizontally, and defers to
        // super otherwise. m_8085_ below uses the same rule.
        return this.m_20072_() && MiscUtils.isMovingHorizontally(this) ? 1 : super.m_8132_();
    }

    public int m_8085_()
    {
        return this.m_20072_() && MiscUtils.isMovingHorizontally(this) ? 1 : super.m_8085_();
    }

    public void m_7023_(Vec3 travelVector)
    {
        // In water with m_6142_ true, the penguin gets its own motion: it accelerates by m_6113_
        // times the multiplier, moves, then keeps 90% of its velocity. Otherwise super handles
        // travel.
        if(this.m_6142_() && this.m_20069_())
        {
            // Slow swimming quarters the acceleration. For example, an m_6113_ of 0.225 gives
            // 0.05625.
            float speedMultiplier = this.isSlowSwimming() ? 0.25f : 1;

            this.m_19920_(this.m_6113_() * speedMultiplier, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            // A slight sink of 0.005 per tick applies only while m_5448_ is null.
            // PenguinMoveControl adds the same amount upward when it steers in water.
            if(this.m_5448_() == null)
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
        }

        else
            super.m_7023_(travelVector);
    }

    public boolean m_6063_()
    {
        return false;
    }

    public boolean m_6040_()
    {
        return true;
    }

    public static boolean canSpawn(EntityType<Penguin> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random)
    {
        // All three must hold: m_46801_ is false at the spawn position, the block below carries
        // the PENGUINS_SPAWNABLE_ON tag, and m_186209_ accepts the spot.
        return !level.m_46801_(pos) && level.m_8055_(pos.m_7495_()).m_204336_(TagInit.Blocks.PENGUINS_SPAWNABLE_ON) && m_186209_(level, pos);
    }

    @Nullable
    protected SoundEvent m_7515_()
    {
        return SoundEvents.f_12188_;
    }

    protected SoundEvent m_7975_(DamageSource damageSource)
    {
        return SoundEvents.f_12192_;
    }

    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_12189_;
    }

    public float m_6100_()
    {
        // Scales the superclass value down to 5%.
        return super.m_6100_() * 0.05F;
    }

    protected void m_7355_(BlockPos blockPos, BlockState blockState)
    {
        this.m_5496_(SoundEvents.f_12384_, 0.15F, 2.0F);
    }

    protected SoundEvent m_5501_()
    {
        return SoundEvents.f_12489_;
    }

    public boolean m_5957_()
    {
        // A penguin with an eggPos fails this check even when super would pass it, so egg sitters
        // are kept out of it.
        return super.m_5957_() && this.eggPos == null;
    }

    protected PathNavigation m_6037_(Level level)
    {
        return new AmphibiousPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // The 0.225 value of Attributes.f_22279_ is the base that PenguinMoveControl multiplies by
        // f_24978_ when it steers in water.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 16.0D).m_22268_(Attributes.f_22279_, 0.225F);
    }

    protected void m_8097_()
    {
        super.m_8097_();
        // Both synched values are given defaults here. The getters and setters below read and
        // write these same keys.
        this.f_19804_.m_135372_(SECONDARY_Y_ROT, 0f);
        this.f_19804_.m_135372_(SLOW_SWIMMING, false);
    }

    public float getSecondaryYRot()
    {
        return this.f_19804_.m_135370_(SECONDARY_Y_ROT);
    }

    public void setSecondaryYRot(float rot)
    {
        this.f_19804_.m_135381_(SECONDARY_Y_ROT, rot);
    }

    public boolean isSlowSwimming()
    {
        return this.f_19804_.m_135370_(SLOW_SWIMMING);
    }

    public void setSlowSwimming(boolean slowSwimming)
    {
        this.f_19804_.m_135381_(SLOW_SWIMMING, slowSwimming);
    }

    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // Egg and home coordinates are written only when set. Loading handles the missing home
        // keys by rebuilding a zero position, which later counts as unset.
        if(this.eggPos != null)
        {
            tag.m_128405_("EggPosX", this.eggPos.m_123341_());
            tag.m_128405_("EggPosY", this.eggPos.m_123342_());
            tag.m_128405_("EggPosZ", this.eggPos.m_123343_());
        }
        if(this.homePos != null)
        {
            tag.m_128405_("HomePosX", this.homePos.m_123341_());
            tag.m_128405_("HomePosY", this.homePos.m_123342_());
            tag.m_128405_("HomePosZ", this.homePos.m_123343_());
        }
        tag.m_128405_("GoForASwimTime", this.goForASwimTime);
        tag.m_128405_("GoForASwimCooldown", this.goForASwimCooldown);
        tag.m_128379_("WantsToGoForASwim", this.wantsToGoForASwim);
        tag.m_128379_("WantsToLayEgg", this.wantsToLayEgg);
        tag.m_128379_("ShouldTryToTurnIntoBaby", this.shouldTryToTurnIntoBaby);

        // The enum name is stored so m_7378_ can restore it with MobSpawnType.valueOf.
        if(mobSpawnType != null)
            tag.m_128359_("SpawnType", mobSpawnType.name());
    }

    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // eggPos is loaded only when it was saved, so a penguin saved with no egg has none. homePos
        // is always rebuilt, even when save skipped it; the isZero checks elsewhere treat the
        // origin as unset.
        this.eggPos = tag.m_128441_("EggPosX") ? new BlockPos(tag.m_128451_("EggPosX"), tag.m_128451_("EggPosY"), tag.m_128451_("EggPosZ")) : null;
        this.homePos = new BlockPos(tag.m_128451_("HomePosX"), tag.m_128451_("HomePosY"), tag.m_128451_("HomePosZ"));
        this.goForASwimTime = tag.m_128451_("GoForASwimTime");
        this.goForASwimCooldown = tag.m_128451_("GoForASwimCooldown");
        this.wantsToGoForASwim = tag.m_128471_("WantsToGoForASwim");
        this.wantsToLayEgg = tag.m_128471_("WantsToLayEgg");
        this.shouldTryToTurnIntoBaby = tag.m_128471_("ShouldTryToTurnIntoBaby");
        // An unrecognised name makes valueOf throw. The key is then removed from the tag and
        // mobSpawnType stays as it was.
        if(tag.m_128441_("SpawnType"))
        {
            try
            {
                this.mobSpawnType = MobSpawnType.valueOf(tag.m_128461_("SpawnType"));
            }
            catch(Exception e)
            {
                tag.m_128473_("SpawnType");
            }
        }
    }

    public void m_6075_()
    {
        // The order below matters. Animation timers run first so that a trip ending this tick sets
        // falling before the hitbox and fall checks read it.
        super.m_6075_();

        tickDownAnimTimers();

        // && binds tighter than ||, so leaping or falling alone selects the swimming box even on
        // land. A fast swim needs water, horizontal movement and no slow swimming.
        shouldUseSwimmingDimensions = m_20072_() && MiscUtils.isMovingHorizontally(this) && !this.isSlowSwimming() || this.leaping || this.falling;

        // m_6210_ is called only when the box object changes. The override above keeps the penguin
        // in place while the box is resized.
        if(lastDimensions != m_6972_(m_20089_()))
            m_6210_();
        lastDimensions = m_6972_(m_20089_());

        if(!f_19853_.f_46443_ && (homePos == null || MiscUtils.isZero(homePos)))
        {
            homePos = m_20183_();
        }
        // A home that fails isGoodHomePos is moved to the current block, but only when that block
        // itself passes. A penguin over water keeps its bad home until it reaches good ground.
        if(!f_19853_.f_46443_ && homePos != null && !MiscUtils.isZero(homePos) && !isGoodHomePos(homePos) && isGoodHomePos(m_20183_()))
        {
            homePos = m_20183_();
        }

        //idle animations
        if(!f_19853_.f_46443_ && !MiscUtils.isMovingHorizontally(this) && !isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && lookCooldown <= 0)
        {
            // Example: with m_188503_(300) returning 50, the cooldown is 80 + 100 + 50 = 230
            // ticks.
            lookCooldown = lookAnimationLength + 100 + f_19796_.m_188503_(100 * 3);
            lookAnimationTick = lookAnimationLength;
            // Event 4 makes m_7822_ restart lookAnimationTick and the look animation state.
            f_19853_.m_7605_(this, (byte)4);
        }

        //naturally spawned penguins sometimes start out as babies
        if(!f_19853_.f_46443_ && shouldTryToTurnIntoBaby && mobSpawnType != null && (mobSpawnType == MobSpawnType.NATURAL || mobSpawnType == MobSpawnType.CHUNK_GENERATION || mobSpawnType == MobSpawnType.STRUCTURE))
        {
            // A 1-in-m_188503_(6) roll. Whatever it gives, the flag below is cleared, so the roll
            // happens once per penguin.
            if(f_19796_.m_188503_(6) == 0)
            {
                this.m_146762_(-24000); //1 day
            }
            shouldTryToTurnIntoBaby = false;
        }

        if(lookAnimationTick > 0 && MiscUtils.isMovingHorizontally(this))
            lookAnimationTick = 0;

        if(lookCooldown > 0)
            lookCooldown--;

        if(followingBoatTick > 0)
            followingBoatTick--;

        // A leap ends on landing with m_20096_, or on falling back into water when m_20072_ holds
        // and f_19800_ is false. All velocity is zeroed so the penguin does not slide on.
        if(leaping && (m_20096_() || !f_19800_ && m_20072_()))
        {
            this.m_20334_(0, 0, 0);
            leaping = false;
        }

        if(falling)
        {
            fallingFor++;
            // The more-than-10-tick minimum stops a fall that starts while the penguin still
            // touches ground from ending at once.
            if(fallingFor > 10 && (m_20096_() || m_20072_()))
            {
                fallLeapCooldown = 100; //when the tripping ends, wait 5 secs before leaping again
                fallingFor = 0;
                falling = false;
            }
        }

        if(fallLeapCooldown > 0)
            fallLeapCooldown--;

        // This block alternates two phases. While wantsToGoForASwim is true, goForASwimCooldown
        // counts down only in water. When it ends, a land phase begins whose goForASwimTime counts
        // down only out of water. The cooldown check comes after the time check, so a running
        // cooldown wins.
        if(goForASwimCooldown > 0 && this.m_20072_())
            goForASwimCooldown--;

        if(goForASwimTime > 0)
            wantsToGoForASwim = false;

        if(goForASwimCooldown > 0)
            wantsToGoForASwim = true;

        if(goForASwimTime > 0 && !this.m_20072_())
            goForASwimTime--;

        //switch between a swim phase and a land phase once the current one runs out
        if(goForASwimCooldown <= 0 && wantsToGoForASwim)
        {
            wantsToGoForASwim = false;
            // Example: with m_188503_(3000) returning 400, the land phase needs 600 + 400 = 1000
            // ticks spent out of water.
            goForASwimTime = 600 + f_19796_.m_188503_(30 * 100);
        }
        if(goForASwimTime <= 0 && !wantsToGoForASwim)
        {
            wantsToGoForASwim = true;
            // Starting from all zeros, the first tick lands here: wantsToGoForASwim turns true and
            // the swim phase begins.
            goForASwimCooldown = 600 + f_19796_.m_188503_(30 * 100);
        }

        // homePos is already non-null here because the same side sets it earlier in this tick.
        // Once within 5 blocks the forced trip home ends.
        if(!f_19853_.f_46443_ && joiningHomePos && MiscUtils.distanceBetweenVecAndBlockPos(this.m_20182_(), homePos) <= 5)
            joiningHomePos = false;

        // Excludes this penguin so that the egg checks below only react to another live penguin
        // standing on the egg.
        Predicate<Entity> notThis = (entity) -> entity.m_6084_() && entity != this;
        // This box is 0.625 wide and 2 high, centred on the egg block's centre. notThis leaves
        // this penguin out, so only another live penguin already there makes this one give up the
        // egg and stop its path.
        if(!f_19853_.f_46443_ && eggPos != null && !MiscUtils.isZero(eggPos) && MiscUtils.distanceBetweenVecAndBlockPos(this.m_20182_(), eggPos) <= 10 && this.f_19853_.m_6443_(Penguin.class, new AABB(eggPos.m_123341_() + 0.1875F, eggPos.m_123342_(), eggPos.m_123343_() + 0.1875F, eggPos.m_123341_() + 0.8125F, eggPos.m_123342_() + 2, eggPos.m_123343_() + 0.8125F), notThis).size() > 0) //another penguin is already on the egg
        {
            // Clearing eggPos lets the egg search below pick a different free egg within 40 ticks.
            eggPos = null;
            f_21344_.m_26573_();
        }

        //look for a nearby egg that no other penguin is sitting on
        if(!f_19853_.f_46443_ && !this.m_6162_() && f_19797_ % 40 == 0 && (eggPos == null || MiscUtils.isZero(eggPos)))
        {
            // Runs every 40 ticks for penguins where m_6162_ is false. It scans all blocks in the
            // bounding box grown by 5, 1 and 5, and takes the first egg block in scan order with
            // no other penguin in its 0.625 by 2 column.
            AABB boundingBox = this.m_20191_().m_82377_(5, 1, 5);

            for(BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(boundingBox.f_82288_), Mth.m_14107_(boundingBox.f_82289_), Mth.m_14107_(boundingBox.f_82290_), Mth.m_14107_(boundingBox.f_82291_), Mth.m_14107_(boundingBox.f_82292_), Mth.m_14107_(boundingBox.f_82293_)))
            {
                // m_46749_ is checked before the block is read, so unloaded positions are skipped.
                if(f_19853_.m_46749_(pos) && f_19853_.m_8055_(pos).m_60734_() instanceof PenguinEggBlock)
                {
                    if(f_19853_.m_6443_(Penguin.class, new AABB(pos.m_123341_() + 0.1875F, pos.m_123342_(), pos.m_123343_() + 0.1875F, pos.m_123341_() + 0.8125F, pos.m_123342_() + 2, pos.m_123343_() + 0.8125F), notThis).size() > 0)
                        continue;

                    eggPos = pos;

                    break;
                }
            }
        }

        // Checked every 20 ticks. Laying needs the flag set in m_27563_, a distance of at most 5
        // from home, m_20072_ false, m_20096_ true and the block at the penguin's own position
        // passing m_60795_.
        if(!f_19853_.f_46443_ && f_19797_ % 20 == 0 && wantsToLayEgg && MiscUtils.distanceBetweenVecAndBlockPos(this.m_20182_(), homePos) <= 5 && !this.m_20072_() && this.m_20096_() && this.f_19853_.m_8055_(this.m_20183_()).m_60795_())
        {
            this.f_19853_.m_46597_(this.m_20183_(), BlockInit.PENGUIN_EGG.get().m_49966_());
            this.m_216990_(SoundEvents.f_12486_);
            this.m_21569_().m_24901_();
            // The new egg becomes this penguin's eggPos, so SitOnEggGoal keeps it on the egg it
            // just laid.
            eggPos = this.m_20183_();
            wantsToLayEgg = false;
        }
    }

    public boolean isGoodHomePos(BlockPos pos)
    {
        // Passes only when m_46801_ is false at the position and the block below is not m_60795_
        // and has a non-m_83281_ shape. Home positions must therefore stand on something with a
        // shape.
        return !this.f_19853_.m_46801_(pos) && !this.f_19853_.m_8055_(pos.m_7495_()).m_60795_() && !this.f_19853_.m_8055_(pos.m_7495_()).m_60812_(this.f_19853_, pos.m_7495_()).m_83281_();
    }

    public boolean emptyBlockPos(BlockPos pos)
    {
        // True when the block is m_60795_ or its shape is m_83281_. TripGoal uses it to find
        // ledges and findLeapToPos uses it to require ground under a landing spot.
        return this.f_19853_.m_8055_(pos).m_60795_() || this.f_19853_.m_8055_(pos).m_60812_(this.f_19853_, pos).m_83281_();
    }

    public void tickDownAnimTimers()
    {
        // Called from m_6075_ on both sides, so the falling flag below is also set wherever this
        // runs. Only the side where f_46443_ is true stops the AnimationState objects.
        if(lookAnimationTick > 0)
        {
            lookAnimationTick--;
        }

        if(this.f_19853_.f_46443_ && lookAnimationTick <= 0)
            lookAnimationState.m_216973_();

        if(tripAnimationTick > 0)
        {
            tripAnimationTick--;
            // Only the step from 1 to 0 sets falling. A timer already at 0 leaves falling alone,
            // so m_6075_ can clear it later.
            if(tripAnimationTick == 0)
                falling = true;
        }

        if(this.f_19853_.f_46443_ && tripAnimationTick <= 0)
            tripAnimationState.m_216973_();

    }

    public void m_7822_(byte id)
    {
        // Ids 4 to 7 are sent from m_6075_, TripGoal, PenguinFollowBoatGoal and LeapFromWaterGoal.
        // Any other id, such as 18 from m_27563_, goes to super.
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
            // Mirrors the 10 that PenguinFollowBoatGoal sets, so both sides hold the same boat
            // countdown.
            followingBoatTick = 10;
        }

        else if (id == 7)
        {
            leaping = true;
        }

        else
            super.m_7822_(id);
    }

    public boolean m_6898_(ItemStack itemStack)
    {
        return TEMPT_INGREDIENTS.test(itemStack);
    }

    public void m_27563_(ServerLevel level, Animal animal)
    {
        // Only the penguin this method runs on gets wantsToLayEgg, so that partner alone later
        // lays an egg near its homePos. The other parent only gets the age value and m_27594_.
        this.wantsToLayEgg = true;

        this.m_146762_(6_000);
        animal.m_146762_(6_000);

        this.m_27594_();
        animal.m_27594_();

        level.m_7605_(this, (byte)18);

        // The orb value is 1 plus m_188503_(7). For example, a roll of 3 gives 4.
        if(level.m_46469_().m_46207_(GameRules.f_46135_))
            level.m_7967_(new ExperienceOrb(level, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_217043_().m_188503_(7) + 1));
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent)
    {
        // Builds a fresh penguin from the registered entity type without copying anything from
        // either parent.
        return EntityTypeInit.PENGUIN.get().m_20615_(level);
    }

    public class SitOnEggGoal extends MoveToBlockGoal
    {
        public Penguin mob;

        /**
         * Uses speed 1.3 and 1 for MoveToBlockGoal, and claims only the MOVE flag so the penguin
         * can still look around while it sits.
         */
        public SitOnEggGoal(Penguin mob)
        {
            super(mob, 1.3, 1);
            this.m_7021_(EnumSet.of(Flag.MOVE));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // A loaded egg position whose block is no longer the penguin egg is cleared. Otherwise
            // eggPos is copied into f_25602_, so the target follows whatever egg m_6075_ picked.
            if(mob.eggPos != null && mob.f_19853_.m_46749_(mob.eggPos) && !(mob.f_19853_.m_8055_(mob.eggPos).m_60734_() == BlockInit.PENGUIN_EGG.get()))
                mob.eggPos = null; //the egg is gone

            else
                this.f_25602_ = mob.eggPos;

            // Penguins where m_6162_ is true never sit on eggs.
            return !this.mob.m_6162_() && this.f_25602_ != null;
        }

        public boolean m_8045_()
        {
            // Re-runs the same check every tick, so the goal drops as soon as the egg disappears.
            return this.m_8036_();
        }

        public void m_8037_()
        {
            super.m_8037_();
            // Within 1 block of the egg, 10% of the offset to the block centre is added to
            // velocity each tick. Example: a penguin at x = 10.2 on an egg at x = 10 gets dx = 0.3
            // and is nudged by 0.03.
            if(!mob.f_19853_.f_46443_ && mob.eggPos != null && !MiscUtils.isZero(mob.eggPos) && MiscUtils.distanceBetweenVecAndBlockPos(mob.m_20182_(), mob.eggPos) <= 1) //makes penguin stick on egg
            {
                double dx = (eggPos.m_123341_() + 0.5) - mob.m_20185_();
                double dz = (eggPos.m_123343_() + 0.5) - mob.m_20189_();
                mob.m_20256_(mob.m_20184_().m_82520_(dx * 0.1, 0, dz * 0.1));
            }
        }

        public double m_8052_()
        {
            return 0;
        }

        public boolean m_8064_()
        {
            return true;
        }

        protected boolean m_6465_(LevelReader level, BlockPos pos)
        {
            return pos == mob.eggPos;
        }
    }

    public class PenguinLookControl extends SmoothSwimmingLookControl
    {
        public Penguin penguin;

        public PenguinLookControl(Penguin mob, int rotationSpeed)
        {
            super(mob, rotationSpeed);
            penguin = mob;
        }

        public void m_8128_()
        {
            // Rotation stays fixed while falling, during a trip countdown or while leaping. Only
            // when none apply does the look control steer.
            if(!penguin.falling && penguin.tripAnimationTick <= 0 && !leaping)
            {
                // A fast swim uses the smooth swimming look from super. Slow or still penguins
                // take the branch below, which turns the head only.
                if(this.f_24937_.m_20072_() && MiscUtils.isMovingHorizontally(f_24937_) && !isSlowSwimming())
                    super.m_8128_();

                else
                {
                    if(this.m_8106_())
                        this.f_24937_.m_146926_(0.0F);

                    // While f_186068_ is above 0, the head yaw and pitch move toward the wanted
                    // angles at f_24938_ and f_24939_. After that, the head drifts back toward the
                    // body yaw f_20883_ at 10 per call.
                    if(this.f_186068_ > 0)
                    {
                        --this.f_186068_;
                        this.m_180896_().ifPresent((yRot) ->
                        {
                            this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, yRot, this.f_24938_);
                        });
                        this.m_180897_().ifPresent((xRot) ->
                        {
                            this.f_24937_.m_146926_(this.m_24956_(this.f_24937_.m_146909_(), xRot, this.f_24939_));
                        });
                    }

                    else
                    {
                        this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, this.f_24937_.f_20883_, 10.0F);
                    }

                    this.m_142586_();
                }
            }

            else
            {
                // Every rotation field, including the previous-tick ones, is set to the secondary
                // yaw. Without this the renderer could blend from the old heading and the fixed
                // heading would visibly turn.
                this.f_24937_.m_146922_(penguin.getSecondaryYRot());
                this.f_24937_.m_5618_(penguin.getSecondaryYRot());
                this.f_24937_.m_5616_(penguin.getSecondaryYRot());
                this.f_24937_.f_19859_ = penguin.getSecondaryYRot();
                this.f_24937_.f_20884_ = penguin.getSecondaryYRot();
                this.f_24937_.f_20886_ = penguin.getSecondaryYRot();
            }
        }
    }

    /**
     * Only a penguin where m_20072_ holds and slow swimming is off uses this 3D steering.
     * Everything else falls back to the standard MoveControl.
     */
    static class PenguinMoveControl extends MoveControl
    {
        private final Penguin penguin;

        private final int maxTurnX = 85;

        private final int maxTurnY = 20;

        private final float inWaterSpeedModifier = 1;

        private final boolean applyGravity = true;

        PenguinMoveControl(Penguin owner)
        {
            super(owner);
            penguin = owner;
        }

        public void m_8126_()
        {
            if(penguin.m_20072_() && !penguin.isSlowSwimming())
            {
                // Adds 0.005 upward when m_20069_ holds. That matches in size the 0.005 sink that
                // m_7023_ applies when m_5448_ is null.
                if(this.applyGravity && this.f_24974_.m_20069_())
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));

                if(this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_())
                {
                    double dx = f_24975_ - this.f_24974_.m_20185_();
                    double dy = f_24976_ - this.f_24974_.m_20186_();
                    double dz = f_24977_ - this.f_24974_.m_20189_();
                    double distanceSqr = dx * dx + dy * dy + dz * dz;
                    // A squared distance below 2.5000003E-7 means the target is already reached,
                    // so forward input is zeroed instead of turning toward a point with no
                    // direction.
                    if(distanceSqr < 2.5000003E-7F)
                    {
                        this.f_24974_.m_21564_(0.0F);
                    }

                    else
                    {
                        // 57.2957763671875 is 180 divided by pi, which turns the radian result
                        // into degrees before 90 is subtracted. For example, a result of pi/2
                        // gives a yaw of 0.
                        float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.2957763671875D) - 90.0F;
                        // Turning is capped at maxTurnY (20) per call, or 10 while following a
                        // boat, so tight boat following gives gentler turns.
                        this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, penguin.followingBoatTick > 0 ? 10f : maxTurnY));
                        this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
                        this.f_24974_.f_20885_ = this.f_24974_.m_146908_();
                        // Example: an f_24978_ of 1 with the 0.225 attribute from createAttributes
                        // gives a speed of 0.225.
                        float speed = (float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
                        this.f_24974_.m_7910_(speed * inWaterSpeedModifier);

                        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                        if(Math.abs(dy) > 1.0E-5F || Math.abs(horizontalDistance) > 1.0E-5F)
                        {
                            // The pitch toward the target is wrapped by m_14177_ and limited to
                            // ±85 by m_14036_. It is then moved toward with a step of 5, so steep
                            // dives and climbs build up over several ticks.
                            float xRot = -((float)(Mth.m_14136_(dy, horizontalDistance) * (180F / (float)Math.PI)));
                            xRot = Mth.m_14036_(Mth.m_14177_(xRot), -maxTurnX, maxTurnX);

                            this.f_24974_.m_146926_(this.m_24991_(this.f_24974_.m_146909_(), xRot, 5.0F));
                        }

                        // Cosine of the pitch gives the forward share and minus sine gives the
                        // vertical share. For example, a pitch of -30 gives 0.866 speed forward
                        // and +0.5 speed vertical.
                        float pitchCos = Mth.m_14089_(this.f_24974_.m_146909_() * ((float)Math.PI / 180F));
                        float pitchSin = Mth.m_14031_(this.f_24974_.m_146909_() * ((float)Math.PI / 180F));

                        this.f_24974_.f_20902_ = pitchCos * speed;
                        this.f_24974_.f_20901_ = -pitchSin * speed;
                    }
                }

                else
                {
                    // With no MOVE_TO or a finished path, all movement inputs are zeroed so the
                    // penguin does not keep drifting from old values.
                    this.f_24974_.m_7910_(0.0F);
                    this.f_24974_.m_21570_(0.0F);
                    this.f_24974_.m_21567_(0.0F);
                    this.f_24974_.m_21564_(0.0F);
                }
            }

            else
            {
                super.m_8126_();
            }
        }
    }

    public class PenguinRandomSwimmingGoal extends RandomStrollGoal
    {
        public PenguinRandomSwimmingGoal(PathfinderMob mob, double speed, int interval)
        {
            super(mob, speed, interval);
        }

        public boolean m_8036_()
        {
            // Allowed in water, or on land during the swim phase. A penguin that wants to swim can
            // therefore pick wander targets while still ashore.
            return super.m_8036_() && (Penguin.this.m_20072_() || Penguin.this.wantsToGoForASwim);
        }

        @Nullable
        protected Vec3 m_7037_()
        {
            // Passes 50 and 30 to BehaviorUtils.m_147444_. A null result means no target this
            // time.
            return BehaviorUtils.m_147444_(f_25725_, 50, 30);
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
            // The start distance is 15 on land during the land phase and 80 otherwise. Swimming
            // penguins can roam much farther before being called back.
            int tooFarDistance = !mob.m_20072_() && !Penguin.this.wantsToGoForASwim ? 15 : 80;
            // Beyond the distance rule, the goal also starts in water during the land phase, when
            // an egg is due or when joining a shared home. Any of these can fire even close to
            // home.
            return mob.followingBoatTick <= 0 && mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos) && (MiscUtils.distanceToBlockPos(mob, mob.homePos) > tooFarDistance || (mob.m_20072_() && !mob.wantsToGoForASwim) || mob.wantsToLayEgg || mob.joiningHomePos);
        }

        public boolean m_8045_()
        {
            // Keeps going until within 2 blocks. The 2-block stop is tighter than the start
            // distances, so the goal does not restart straight away on arrival.
            return mob.followingBoatTick <= 0 && mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos) && MiscUtils.distanceToBlockPos(mob, mob.homePos) > 2;
        }

        public void m_8037_()
        {
            super.m_8037_();

            // The path to homePos is re-issued every tick at speed 1, so a home changed by
            // ShareHomePosGoal is followed at once.
            mob.m_21573_().m_26519_(mob.homePos.m_123341_(), mob.homePos.m_123342_(), mob.homePos.m_123343_(), 1);
        }
    }

    public class SayHelloGoal extends Goal
    {
        public Penguin mob;
        public final Class<? extends LivingEntity> sayHelloToClass;
        public final int chance;
        public final int cooldown; //ticks that a mob needs to wait before looking for another entity to follow
        public final double speed; //speed to walk to
        public final float searchRange; //range to search for friends
        public final float closeEnoughDistance; //distance within which the mob stops walking towards the entity
        public final float tooFarDistance; //distance at which this goal will stop being used
        public final int minStayDuration;
        public final int maxStayDuration;
        /**
         * Picked in m_8056_ from minStayDuration and maxStayDuration. stayingFor counts up toward
         * it.
         */
        public int stayDuration;
        /**
         * Tick count before which m_8036_ refuses to start again. m_8041_ sets it to the current
         * tick plus cooldown.
         */
        public int nextUseTime;
        public int stayingFor;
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
            // Fails early unless m_188503_(chance) returns 0. The entity search below then runs
            // only on those ticks.
            if(mob.f_19796_.m_188503_(chance) != 0)
                return false;

            // Candidates must be alive, not this penguin, pass m_142582_ and pass m_6087_.
            Predicate<LivingEntity> canSayHelloTo = (entity) -> entity.m_6084_() && entity != mob && mob.m_142582_(entity) && entity.m_6087_();

            List<? extends LivingEntity> nearbyFollowableEntities = mob.f_19853_.m_6443_(sayHelloToClass, mob.m_20191_().m_82400_(searchRange), canSayHelloTo);

            sayingHelloToEntity = null;
            if(nearbyFollowableEntities.size() > 0)
                sayingHelloToEntity = nearbyFollowableEntities.get(mob.f_19796_.m_188503_(nearbyFollowableEntities.size()));

            // A target is chosen at random before nextUseTime is checked, so during the cooldown
            // the field may still be filled even though this returns false.
            return mob.f_19797_ >= nextUseTime && sayingHelloToEntity != null;
        }

        public boolean m_8045_()
        {
            // Ends once the stay time is used up or the target moves at least tooFarDistance away.
            return sayingHelloToEntity != null && stayingFor < stayDuration && mob.m_20270_(sayingHelloToEntity) < tooFarDistance;
        }

        public void m_8056_()
        {
            super.m_8056_();

            // Example for players: 40 + m_188503_(160). A roll of 100 gives a 140-tick stay.
            stayDuration = minStayDuration + mob.f_19796_.m_188503_(maxStayDuration - minStayDuration);
            stayingFor = 0;
            mob.setSlowSwimming(true);
        }

        public void m_8037_()
        {
            super.m_8037_();

            stayingFor++;

            if(sayingHelloToEntity != null)
            {
                mob.m_21563_().m_148051_(sayingHelloToEntity);

                // A still Mob target turns its look control back toward the penguin, so both face
                // each other. Moving mobs and players are left alone.
                if(sayingHelloToEntity instanceof Mob && !MiscUtils.isMovingHorizontally(sayingHelloToEntity))
                    ((Mob)sayingHelloToEntity).m_21563_().m_148051_(mob);

                // The penguin stops once within closeEnoughDistance and otherwise re-paths toward
                // the target at speed each tick.
                if(mob.m_20270_(sayingHelloToEntity) <= closeEnoughDistance)
                    mob.m_21573_().m_26573_();

                else
                    mob.m_21573_().m_5624_(sayingHelloToEntity, speed);
            }
        }

        public void m_8041_()
        {
            super.m_8041_();
            this.nextUseTime = mob.f_19797_ + cooldown;

            mob.setSlowSwimming(false);
        }
    }

    public class LeapFromWaterGoal extends Goal
    {
        public Penguin mob;
        /**
         * The zero position means no target. m_8041_ resets the field to it, and every check below
         * treats it as unset.
         */
        public BlockPos leapToPos = BlockPos.f_121853_;
        /**
         * Latched by m_8037_ once a leap begins. The goal then stays on only while mob.leaping is
         * still true.
         */
        public boolean leapt = false;
        public int nextUseTime;
        public int usingFor;

        public LeapFromWaterGoal(Penguin mob)
        {
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Blocked during the first 100 ticks, for 100 ticks after each use, during
            // fallLeapCooldown and while m_20159_ holds.
            if(mob.f_19797_ >= nextUseTime && mob.f_19797_ >= 100 && mob.fallLeapCooldown <= 0 && !mob.m_20159_()) //not right after spawning
            {
                // The costly search runs only every 5 ticks. On other ticks the last result in
                // leapToPos decides.
                if(mob.f_19797_ % 5 == 0)
                    findLeapToPos();

                return leapToPos != null && !MiscUtils.isZero(leapToPos);
            }

            return false;
        }

        public boolean m_8045_()
        {
            // Also ends after 100 ticks of use, so a leap that never launches cannot hold the goal
            // forever.
            return leapToPos != null && !MiscUtils.isZero(leapToPos) && (!leapt || mob.leaping) && usingFor < 100;
        }

        public boolean m_183429_()
        {
            return true;
        }

        public void m_8037_()
        {
            super.m_8037_();

            double dx = (leapToPos.m_123341_()) - mob.m_20185_();
            double dy = (leapToPos.m_123342_()) - mob.m_20186_();
            double dz = (leapToPos.m_123343_()) - mob.m_20189_();

            // Nothing happens until the target is within 15 horizontal blocks. Before that the
            // penguin keeps following its path.
            if(MiscUtils.horizontalDistanceBetweenBlockPos(mob.m_20183_(), leapToPos) <= 15)
            {
                double startX = mob.m_146892_().f_82479_;
                double startZ = mob.m_146892_().f_82481_;
                double toTargetX = leapToPos.m_123341_() - startX;
                double toTargetZ = leapToPos.m_123343_() - startZ;
                float yaw = (float)(Mth.m_14136_(toTargetZ, toTargetX) * 57.2957763671875D) - 90.0F;
                // Stores the heading to the target so the look control faces it for the whole
                // leap.
                mob.setSecondaryYRot(yaw);

                if(mob.m_20072_())
                {
                    mob.leaping = true;
                    mob.f_19853_.m_7605_(mob, (byte)7);

                    // The launch uses 10% of the horizontal offset and 0.75 plus 10% of the height
                    // gain, limited to 0 to 10. Example: dx = 8, dy = 2, dz = 0 gives a velocity
                    // of (0.8, 0.95, 0).
                    mob.m_20334_(dx * 0.1, 0.75 + Mth.m_14008_(dy * 0.1, 0, 10), dz * 0.1);
                    mob.m_21573_().m_26573_();
                }

                else
                {
                    // Out of water the penguin is only nudged by 1% of the offset toward the
                    // target, and navigation is stopped so it does not steer away.
                    mob.m_20256_(mob.m_20184_().m_82520_(dx * 0.01, 0, dz * 0.01));
                    mob.m_21573_().m_26573_();
                }
            }

            if(mob.leaping)
                leapt = true;

            usingFor++;
        }

        public void m_8041_()
        {
            super.m_8041_();
            leapToPos = BlockPos.f_121853_;
            leapt = false;
            // Resetting leapt and the target here is needed for the next m_8036_, which would
            // otherwise see a stale target straight away.
            nextUseTime = mob.f_19797_ + 100;
            usingFor = 0;
        }

        public void findLeapToPos()
        {
            // Searches only in water with a live path whose end node has an empty fluid state and
            // a non-empty block below it. The path must end on dry ground.
            if(mob.m_20072_() && mob.m_21573_().m_26570_() != null && !mob.m_21573_().m_26571_() && mob.m_21573_().m_26567_() != null && mob.m_21573_().m_26567_() != BlockPos.f_121853_ && mob.f_19853_.m_6425_(mob.m_21573_().m_26567_()).m_76178_() && !mob.emptyBlockPos(mob.m_21573_().m_26567_().m_7495_()))
            {
                BlockPos targetPos = mob.m_21573_().m_26567_();
                List<BlockPos> posList = Lists.newArrayList();
                BlockPos lastFluidPos = BlockPos.f_121853_;

                //sample positions along the line towards the target and remember the last one still in fluid
                for(int i = 0; i < MiscUtils.distanceBetweenVecAndBlockPos(mob.m_20182_(), targetPos); i+=2)
                {
                    double startX = mob.m_146892_().f_82479_;
                    double startZ = mob.m_146892_().f_82481_;
                    double toTargetX = targetPos.m_123341_() - startX;
                    double toTargetZ = targetPos.m_123343_() - startZ;
                    float yaw = (float)(Mth.m_14136_(toTargetZ, toTargetX) * 57.2957763671875D) - 90.0F;
                    BlockPos pos = PositionUtils.getOffsetBlockPos(mob, 0, 0, i, 0, yaw).m_7494_();
                    pos = PositionUtils.moveBlockPosToCorrectHeight(pos, mob.f_19853_);

                    posList.add(pos);
                    if(!mob.f_19853_.m_6425_(pos).m_76178_())
                    {
                        lastFluidPos = pos;
                    }
                }

                // From the last sample still in fluid onward, the last sample in list order within
                // 10 horizontal blocks of it becomes leapToPos. If no sample is in fluid,
                // lastFluidPos stays zero and the old target is kept.
                if(lastFluidPos != null && !MiscUtils.isZero(lastFluidPos) && posList.contains(lastFluidPos))
                {
                    for(int i = posList.indexOf(lastFluidPos); i < posList.size(); i++)
                    {
                        if(MiscUtils.horizontalDistanceBetweenBlockPos(lastFluidPos, posList.get(i)) <= 10)
                            leapToPos = posList.get(i);
                    }
                }
            }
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
            // Needs a ledge: m_20096_ true while the block under the penguin is empty. Two empty
            // blocks below always trip, one only on m_188503_(5) == 0. wasOnSolidBlock limits this
            // to the first tick after leaving solid footing.
            boolean shouldTrip = !mob.m_20072_() && !mob.m_21523_() && !mob.m_20159_() && mob.fallLeapCooldown <= 0 && !mob.leaping && mob.m_20096_() && mob.wasOnSolidBlock && mob.tripAnimationTick <= 0 && ((mob.emptyBlockPos(mob.m_20183_().m_7495_()) && mob.emptyBlockPos(mob.m_20183_().m_7495_().m_7495_())) || (mob.emptyBlockPos(mob.m_20183_().m_7495_()) && mob.f_19796_.m_188503_(5) == 0));

            // This must run after shouldTrip is computed. Updating it first would compare the
            // current block with itself, and the edge condition could never hold.
            mob.wasOnSolidBlock = !mob.emptyBlockPos(mob.m_20183_().m_7495_());

            return shouldTrip;
        }

        public boolean m_8045_()
        {
            // Holds through the 31-tick countdown and the fall that follows, until m_6075_ clears
            // falling on landing.
            return mob.tripAnimationTick > 0 || mob.falling;
        }

        public boolean m_183429_()
        {
            return true;
        }

        public void m_8056_()
        {
            super.m_8056_();

            // The countdown starts here and event 5 starts the same countdown and animation
            // through m_7822_.
            mob.tripAnimationTick = tripAnimationLength;
            mob.fallingFor = 0;
            mob.f_19853_.m_7605_(mob, (byte)5);
            // Looks 5 times the current horizontal velocity ahead. For example, a velocity x of
            // 0.1 puts the target 0.5 blocks forward.
            mob.trippingTowards = mob.m_20182_().m_82549_(mob.m_20184_().m_82542_(5, 0, 5));
            double startX = mob.m_146892_().f_82479_;
            double startZ = mob.m_146892_().f_82481_;
            double toTargetX = mob.trippingTowards.f_82479_ - startX;
            double toTargetZ = mob.trippingTowards.f_82481_ - startZ;
            float yaw = (float)(Mth.m_14136_(toTargetZ, toTargetX) * 57.2957763671875D) - 90.0F;
            mob.setSecondaryYRot(yaw);
        }

        public void m_8037_()
        {
            super.m_8037_();

            mob.m_21573_().m_26573_();

            if(mob.trippingTowards != null && !mob.falling) mob.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.trippingTowards);

            // For the first 26 of the 31 ticks (31 - 5), horizontal motion is zeroed and the
            // penguin teeters. After that, or once falling, it is pushed 0.25 along the secondary
            // yaw.
            if(mob.tripAnimationTick > tripAnimationActionPoint && !mob.falling)
                mob.m_20334_(0, mob.m_20184_().f_82480_, 0);

            else
            {
                Vec3 motion = PositionUtils.getOffsetMotion(mob, 0, 0, 0.25, 0, mob.getSecondaryYRot());
                mob.m_20334_(motion.f_82479_, mob.m_20184_().f_82480_, motion.f_82481_);
            }
        }
    }

    public class ShareHomePosGoal extends Goal
    {
        /**
         * Matches live penguins older than 40 ticks whose home is unset or fails isGoodHomePos.
         */
        public static final Predicate<Penguin> BAD_HOME_POS = (entity) -> entity.m_6084_() && entity.f_19797_ > 40 && (entity.homePos == null || MiscUtils.isZero(entity.homePos) || (entity.homePos != null && !MiscUtils.isZero(entity.homePos) && !entity.isGoodHomePos(entity.homePos)));
        public Penguin mob;
        public List<Penguin> penguinsToAlert = Lists.newArrayList();
        public int nextUseTime;

        public ShareHomePosGoal(Penguin mob)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Queries every penguin within 100 blocks each time m_8036_ runs. The caller itself is
            // then removed so it does not count as needing help.
            penguinsToAlert = mob.f_19853_.m_6443_(Penguin.class, mob.m_20191_().m_82400_(100), BAD_HOME_POS);

            if(penguinsToAlert.contains(mob))
                penguinsToAlert.remove(mob);

            // Only a penguin older than 40 ticks with a valid home of its own, past its cooldown,
            // shares its home.
            return mob.f_19797_ > 40 && mob.f_19797_ >= nextUseTime && mob.homePos != null && !MiscUtils.isZero(mob.homePos) && mob.isGoodHomePos(mob.homePos) && penguinsToAlert.size() > 0;
        }

        public boolean m_8045_()
        {
            // Returning false makes each use a single step: m_8056_ hands out the home, then
            // m_8041_ sets a 100-tick cooldown.
            return false;
        }

        public void m_8056_()
        {
            super.m_8056_();

            for(Penguin penguin : penguinsToAlert)
            {
                penguin.homePos = mob.homePos;
                // joiningHomePos makes GoBackHomeGoal start for each receiver until it comes
                // within 5 blocks of the new home.
                penguin.joiningHomePos = true;
            }
        }

        public void m_8041_()
        {
            super.m_8041_();
            this.nextUseTime = mob.f_19797_ + 100;
        }
    }

    public class PenguinFollowBoatGoal extends Goal
    {
        private int timeToRecalcPath;
        private final PathfinderMob mob;
        @Nullable
        private Player following;
        private PenguinFollowBoatGoal.BoatGoals currentGoal;

        public PenguinFollowBoatGoal(PathfinderMob mob)
        {
            this.m_7021_(EnumSet.of(Flag.MOVE));
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Any boat within 25 whose m_6688_ is a Player with non-zero f_20900_ or f_20902_
            // input counts as a moving driver.
            List<Boat> list = mob.f_19853_.m_45976_(Boat.class, mob.m_20191_().m_82400_(25));
            boolean driverMoving = false;

            for(Boat boat : list)
            {
                Entity entity = boat.m_6688_();
                if(entity instanceof Player && (Mth.m_14154_(((Player)entity).f_20900_) > 0 || Mth.m_14154_(((Player)entity).f_20902_) > 0))
                {
                    driverMoving = true;
                    break;
                }
            }
            return this.following != null && (Mth.m_14154_(this.following.f_20900_) > 0 || Mth.m_14154_(this.following.f_20902_) > 0) || driverMoving;
        }

        public boolean m_6767_()
        {
            return true;
        }

        public boolean m_8045_()
        {
            return this.following != null && this.following.m_20159_() && (Mth.m_14154_(this.following.f_20900_) > 0 || Mth.m_14154_(this.following.f_20902_) > 0);
        }

        public void m_8056_()
        {
            // Takes the first boat in the list with a Player as m_6688_. The goal then follows
            // that player until they stop steering or m_20159_ turns false.
            for(Boat boat : mob.f_19853_.m_45976_(Boat.class, mob.m_20191_().m_82400_(25)))
            {
                if(boat.m_6688_() != null && boat.m_6688_() instanceof Player)
                {
                    this.following = (Player)boat.m_6688_();
                    break;
                }
            }

            this.timeToRecalcPath = 0;
            this.currentGoal = PenguinFollowBoatGoal.BoatGoals.GO_TO_BOAT;
        }

        public void m_8041_()
        {
            this.following = null;
        }

        public void m_8037_()
        {
            // Each tick the penguin accelerates by 0.015 while closing in. Once beside the boat it
            // uses 0.01, or 0 when the driver gives no input.
            boolean followingMoving = Mth.m_14154_(this.following.f_20900_) > 0 || Mth.m_14154_(this.following.f_20902_) > 0;
            float speed = this.currentGoal == PenguinFollowBoatGoal.BoatGoals.GO_IN_BOAT_DIRECTION ? (followingMoving ? 0.01F : 0.0F) : 0.015F;
            this.mob.m_19920_(speed, new Vec3(this.mob.f_20900_, this.mob.f_20901_, this.mob.f_20902_));
            this.mob.m_6478_(MoverType.SELF, this.mob.m_20184_());

            ((Penguin)mob).followingBoatTick = 10;
            mob.f_19853_.m_7605_(mob, (byte)6);

            if(--this.timeToRecalcPath <= 0)
            {
                this.timeToRecalcPath = this.m_183277_(10);
                if(this.currentGoal == PenguinFollowBoatGoal.BoatGoals.GO_TO_BOAT)
                {
                    // Aims one block behind the driver, opposite m_6350_, one block lower, then
                    // another 3 below that for the path. The penguin swims under and behind the
                    // boat.
                    BlockPos candidatePos = this.following.m_20183_().m_121945_(this.following.m_6350_().m_122424_());
                    candidatePos = candidatePos.m_7918_(0, -1, 0);
                    this.mob.m_21573_().m_26519_(candidatePos.m_123341_(), candidatePos.m_123342_() - 3.0, candidatePos.m_123343_(), 1.5D);

                    // Within 4 blocks the goal switches to pacing the boat. timeToRecalcPath is
                    // zeroed so the new path is set on the next tick.
                    if(this.mob.m_20270_(this.following) < 4.0F)
                    {
                        this.timeToRecalcPath = 0;
                        this.currentGoal = PenguinFollowBoatGoal.BoatGoals.GO_IN_BOAT_DIRECTION;
                    }
                }

                else if(this.currentGoal == PenguinFollowBoatGoal.BoatGoals.GO_IN_BOAT_DIRECTION)
                {
                    Direction direction = this.following.m_6374_();
                    // Aims 10 blocks ahead along m_6374_ and 4 below. The penguin only falls back
                    // to catching up when more than 12 away, which leaves a gap that stops the two
                    // modes flipping each tick.
                    BlockPos aheadPos = this.following.m_20183_().m_5484_(direction, 10);
                    this.mob.m_21573_().m_26519_(aheadPos.m_123341_(), aheadPos.m_123342_() - 4, aheadPos.m_123343_(), 1.5D);

                    if(this.mob.m_20270_(this.following) > 12.0F)
                    {
                        this.timeToRecalcPath = 0;
                        this.currentGoal = PenguinFollowBoatGoal.BoatGoals.GO_TO_BOAT;
                    }
                }
            }
        }

        /**
         * GO_TO_BOAT closes the distance and GO_IN_BOAT_DIRECTION runs alongside. m_8056_ always
         * begins with GO_TO_BOAT.
         */
        static enum BoatGoals
        {
            GO_TO_BOAT,
            GO_IN_BOAT_DIRECTION;
        }
    }
}
