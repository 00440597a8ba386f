/*
 * Animal that enters a hiding state when frightened, driven by a scaredTime counter. The counter
 * is refilled by being hurt (which also scares armadillos within 5), a moving or turning nearest
 * player, an entity on its back while hiding, and mobs found by a scan run every tenth f_19797_.
 * HideGoal, at priority 0, starts when scaredTime is positive, sets hiding and sends byte 4. Once
 * scaredTime runs out it starts the 25-step opening and sends byte 5, and tickDownAnimTimers
 * clears hiding near its end. While hiding, the movement goals stand down, arrows are refused and
 * 20 is added to attribute f_22284_.
 */
package com.raldalix.whatareyouvotingfor2023.entities;

import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.init.TagInit;
import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class Armadillo extends Animal {
    /**
     * A fixed UUID lets m_6075_ test for, add and remove this one modifier by identity. It adds
     * 20.0 to attribute f_22284_, whose base in createAttributes is 6.0.
     */
    private static final UUID HIDING_ARMOR_MODIFIER_UUID = UUID.fromString("0da06039-5f18-47b4-be77-a132a05c76d0");
    private static final AttributeModifier HIDING_ARMOR_MODIFIER = new AttributeModifier(HIDING_ARMOR_MODIFIER_UUID, "Hiding armor bonus", 20.0D, AttributeModifier.Operation.ADDITION);
    public AnimationState hideAnimationState = new AnimationState();
    public int hideAnimationTick;
    /**
     * Both lengths are counted down once per m_6075_ call by tickDownAnimTimers. The sound checks
     * in m_6075_ fire at fixed points inside these countdowns.
     */
    public final int hideAnimationLength = 12;
    public AnimationState openAnimationState = new AnimationState();
    public int openAnimationTick;
    public final int openAnimationLength = 25;
    public boolean hiding;
    /**
     * Counted down once per m_6075_ call, and HideGoal may start whenever it is above 0. Every
     * source assigns rather than adds, so a later, smaller value replaces a larger remainder.
     */
    public int scaredTime;
    /**
     * Non-Enemy mobs already noticed. Each scares only on first sight, and is dropped once more
     * than 10 away, so it can scare again if it returns.
     */
    public List<Mob> nearbyNonMonsters = Lists.newArrayList();
    public Player nearestPlayer;
    /**
     * Holds nearestPlayer's position from the previous call. The value 0.0 is written when no
     * player is tracked, and the X and Z tests skip an axis whose stored value is 0.0.
     */
    public double nearestPlayerLastX;
    public double nearestPlayerLastY;
    public double nearestPlayerLastZ;

    public Armadillo(EntityType<? extends Armadillo> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // HideGoal takes priority 0 and claims MOVE, JUMP and LOOK, so lower-priority goals
        // needing those flags are held off while it runs.
        this.f_21345_.m_25352_(0, new HideGoal(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.3D));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 0.6D) {
            @Override
            public boolean m_8036_() {
                // Checking hiding in the continue test as well means a goal already running when
                // hiding begins is stopped, not only new ones. The same pattern applies to all
                // four wrapped goals.
                return !hiding && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !hiding && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(4, new TemptGoal(this, 0.6D, Ingredient.m_43929_(Items.f_42521_), false) {
            @Override
            public boolean m_8036_() {
                return !hiding && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !hiding && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.3D) {
            @Override
            public boolean m_8036_() {
                return !hiding && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !hiding && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return !hiding && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !hiding && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    public static boolean canSpawn(EntityType<Armadillo> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The block under pos must carry ARMADILLOS_SPAWNABLE_ON, and the m_186209_ check must
        // also pass.
        return level.m_8055_(pos.m_7495_()).m_204336_(TagInit.Blocks.ARMADILLOS_SPAWNABLE_ON) && m_186209_(level, pos);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // An arrow is turned away before super runs, so it neither damages the armadillo nor
        // refreshes scaredTime.
        if (hiding) {
            Entity entity = source.m_7640_();
            if (entity instanceof AbstractArrow) {
                return false;
            }
        }

        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            // The victim gets 140 and armadillos within 5 of its bounds get 80. The query includes
            // this armadillo, hence the != check, which keeps its 140.
            this.scaredTime = 140;

            for(Armadillo armadillo : this.f_19853_.m_45976_(Armadillo.class, m_20191_().m_82400_(5.0D))) {
                if (armadillo != this) {
                    armadillo.scaredTime = 80;
                }
            }
        }

        return hurt;
    }

    @Override
    public boolean m_5829_() {
        // True only while m_6084_ holds, m_213877_ is false and the armadillo is hiding.
        return this.m_6084_() && !this.m_213877_() && hiding;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return this.hiding ? null : SoundEvents.f_11944_;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12415_;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11946_;
    }

    @Override
    public float m_6100_() {
        return super.m_6100_() * 0.75F;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12412_, 0.15F, 1.5F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 14.0D).m_22268_(Attributes.f_22284_, 6.0D).m_22268_(Attributes.f_22278_, 0.75F).m_22268_(Attributes.f_22279_, 0.25F);
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public void m_6075_() {
        // The timers tick down before scaredTime does, and both happen before the checks below can
        // refill it.
        super.m_6075_();
        this.tickDownAnimTimers();
        if (this.scaredTime > 0) {
            --this.scaredTime;
        }

        if (!this.f_19853_.f_46443_) {
            // Each branch runs only when hiding and the modifier disagree, so the modifier is
            // added once and removed once per hiding spell.
            if (!this.hiding && this.m_21051_(Attributes.f_22284_).m_22109_(HIDING_ARMOR_MODIFIER)) {
                this.m_21051_(Attributes.f_22284_).m_22130_(HIDING_ARMOR_MODIFIER);
            } else if (this.hiding && !this.m_21051_(Attributes.f_22284_).m_22109_(HIDING_ARMOR_MODIFIER)) {
                this.m_21051_(Attributes.f_22284_).m_22125_(HIDING_ARMOR_MODIFIER);
            }
        }

        // The nearest player within 7.5 is looked up on both sides but used only inside the
        // f_46443_-false block.
        Player player = this.f_19853_.m_45930_(this, 7.5D);

        Predicate<Entity> notThis = entity -> entity.m_6084_() && entity != this;
        if (!this.f_19853_.f_46443_) {
            // The box is the bounds moved up by their own height and grown by 0.01, which covers
            // the space on top. For bounds from y 64 to 64.5 it spans 64.49 to 65.01. Any live
            // entity there other than this one resets scaredTime to 20 on every call.
            if (this.hiding && this.f_19853_.m_6443_(LivingEntity.class, this.m_20191_().m_82386_(0.0D, this.m_20206_(), 0.0D).m_82400_(0.01D), notThis).size() > 0) {
                this.scaredTime = 20;
            }

            // Tracking changes only when a different player is nearest. The new player is kept
            // only if m_6087_ holds, m_142582_ sees it and its f_35937_ ability is off. Otherwise
            // tracking is cleared to null and zeros.
            if (player != this.nearestPlayer) {
                if (player != null && player.m_6087_() && this.m_142582_(player) && !player.m_150110_().f_35937_) {
                    this.nearestPlayer = player;
                    this.nearestPlayerLastX = this.nearestPlayer.m_20185_();
                    this.nearestPlayerLastY = this.nearestPlayer.m_20186_();
                    this.nearestPlayerLastZ = this.nearestPlayer.m_20189_();
                } else {
                    this.nearestPlayer = null;
                    this.nearestPlayerLastX = 0.0D;
                    this.nearestPlayerLastY = 0.0D;
                    this.nearestPlayerLastZ = 0.0D;
                }
            }

            if (this.nearestPlayer != null) {
                // && binds tighter than ||, so any one of five tests sets 40. These are: X or Z
                // moving more than 0.1 since the last call while m_6047_ is false, f_19789_ above
                // 0.6, f_20885_ versus f_20886_ above 15, or m_146909_ versus f_19860_ above 15.
                // Example: X going from 100.0 to 100.2 gives 0.2 > 0.1.
                if (!this.nearestPlayer.m_6047_() && this.nearestPlayerLastX != 0.0D && Mth.m_14154_((float)(this.nearestPlayer.m_20185_() - this.nearestPlayerLastX)) > 0.1D || this.nearestPlayer.f_19789_ > 0.6D || !this.nearestPlayer.m_6047_() && this.nearestPlayerLastZ != 0.0D && Mth.m_14154_((float)(this.nearestPlayer.m_20189_() - this.nearestPlayerLastZ)) > 0.1D || Mth.m_14154_(this.nearestPlayer.f_20885_ - this.nearestPlayer.f_20886_) > 15.0F || Mth.m_14154_(this.nearestPlayer.m_146909_() - this.nearestPlayer.f_19860_) > 15.0F) {
                    this.scaredTime = 40;
                }

                // Positions are refreshed on every call, so the movement tests compare consecutive
                // calls only.
                this.nearestPlayerLastX = this.nearestPlayer.m_20185_();
                this.nearestPlayerLastY = this.nearestPlayer.m_20186_();
                this.nearestPlayerLastZ = this.nearestPlayer.m_20189_();
            }
        }

        if (this.f_19797_ % 10 == 0) {
            List<Mob> entities = this.f_19853_.m_45976_(Mob.class, m_20191_().m_82400_(5.0D));

            for (Mob entity : entities) {
                if (m_142582_(entity) && entity.m_6084_() && !(entity instanceof Armadillo)) {
                    // Enemy mobs that are in sight and alive set 60 on every scan. Other mobs set
                    // 60 only when first added to nearbyNonMonsters, and other armadillos never
                    // count.
                    if (entity instanceof Enemy) {
                        this.scaredTime = 60;
                    }

                    if (!(entity instanceof Enemy) && !this.nearbyNonMonsters.contains(entity)) {
                        this.scaredTime = 60;
                        this.nearbyNonMonsters.add(entity);
                    }
                }
            }

            // Removals are gathered first because removing from nearbyNonMonsters inside its own
            // for-each loop would throw ConcurrentModificationException.
            List<Mob> entitiesToRemoveFromNearbyNonMonsters = Lists.newArrayList();

            for(Mob entity : this.nearbyNonMonsters) {
                // A mob is forgotten only beyond 10, so one that stays between the 5-wide scan box
                // and 10 does not scare again.
                if (this.m_20270_(entity) > 10) {
                    entitiesToRemoveFromNearbyNonMonsters.add(entity);
                }
            }

            for (Mob entityToRemove : entitiesToRemoveFromNearbyNonMonsters) {
                if (this.nearbyNonMonsters.contains(entityToRemove)) {
                    this.nearbyNonMonsters.remove(entityToRemove);
                }
            }
        }

        // The sounds fire when openAnimationTick reaches 12 (25 minus 13) and when
        // hideAnimationTick reaches 8 (12 minus 4), as read after this call's decrement.
        if (this.openAnimationTick == this.openAnimationLength - 13) {
            this.m_5496_(SoundEvents.f_12416_, this.m_6121_(), this.m_6100_() * 1.25F);
        }

        if (this.hideAnimationTick == this.hideAnimationLength - 4) {
            this.m_5496_(SoundEvents.f_12412_, this.m_6121_(), this.m_6100_() * 1.25F);
        }

    }

    @Override
    protected void m_30232_() {
        super.m_30232_();
        // One ARMADILLO_SCUTE drops only when m_6162_ is false and game rule f_46135_ is on, after
        // super has run.
        if (!this.m_6162_() && this.f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
            this.m_20000_(ItemInit.ARMADILLO_SCUTE.get(), 1);
        }

    }

    /**
     * Both counters stop at 0, and the client stops each AnimationState once its counter is 0.
     * hiding is cleared on either side when openAnimationTick drops below 5, which from 25 is the
     * 21st decrement, leaving 4.
     */
    public void tickDownAnimTimers() {
        if (this.hideAnimationTick > 0) {
            --this.hideAnimationTick;
        }

        if (this.f_19853_.f_46443_ && this.hideAnimationTick <= 0) {
            this.hideAnimationState.m_216973_();
        }

        if (this.openAnimationTick > 0) {
            --this.openAnimationTick;
            if (this.openAnimationTick < 5) {
                this.hiding = false;
            }
        }

        if (this.f_19853_.f_46443_ && this.openAnimationTick <= 0) {
            this.openAnimationState.m_216973_();
        }

    }

    @Override
    public void m_7822_(byte id) {
        // Bytes 4 and 5 are the ones HideGoal sends through m_7605_. Byte 4 also sets hiding on
        // the receiving side. Byte 5 only starts the open countdown, because tickDownAnimTimers
        // clears hiding later.
        if (id == 4) {
            this.hiding = true;
            this.hideAnimationTick = this.hideAnimationLength;
            this.hideAnimationState.m_216977_(this.f_19797_);
        } else if (id == 5) {
            this.openAnimationTick = this.openAnimationLength;
            this.openAnimationState.m_216977_(this.f_19797_);
        } else {
            super.m_7822_(id);
        }

    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Interaction fails while hiding unless the player's f_35937_ ability is set, the same
        // flag that excludes a player from nearestPlayer.
        return this.hiding && !player.m_150110_().f_35937_ ? InteractionResult.FAIL : super.m_6071_(player, hand);
    }

    public boolean m_6898_(ItemStack stack) {
        // This is the same item the TemptGoal uses, so anything that lures the armadillo also
        // passes this check.
        return stack.m_150930_(Items.f_42521_);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // The child is always a new Armadillo, and otherParent is not consulted.
        return EntityTypeInit.ARMADILLO.get().m_20615_(level);
    }

    class HideGoal extends Goal {
        public Armadillo mob;

        public HideGoal(Armadillo mob) {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
            this.mob = mob;
        }

        public boolean m_8036_() {
            // It can start while scared or already hiding, but not while m_20072_ is true or an
            // opening countdown is running, so it cannot restart mid-opening.
            return (this.mob.scaredTime > 0 || this.mob.hiding) && !this.mob.m_20072_() && this.mob.openAnimationTick <= 0;
        }

        public boolean m_8045_() {
            // The goal keeps running until tickDownAnimTimers clears hiding, not when scaredTime
            // ends.
            return this.mob.hiding;
        }

        public boolean m_183429_() {
            return true;
        }

        /**
         * It sets the state on this side and sends byte 4, so m_7822_ mirrors hiding and the hide
         * animation on the receiving side.
         */
        public void m_8056_() {
            super.m_8056_();
            this.mob.hiding = true;
            this.mob.hideAnimationTick = this.mob.hideAnimationLength;
            this.mob.f_19853_.m_7605_(this.mob, (byte)4);
            this.mob.m_5496_(SoundEvents.f_11949_, this.mob.m_6121_(), this.mob.m_6100_() * 1.25F);
        }

        public void m_8037_() {
            super.m_8037_();
            // Navigation is stopped on every call so the armadillo stays still while hiding.
            this.mob.m_21573_().m_26573_();
            // Opening starts once scaredTime is 0 or m_20072_ is true, and only once per
            // countdown, because openAnimationTick must be 0. Example: after a hit sets 140,
            // opening starts at 25 roughly 140 calls later, and hiding ends 21 calls after that.
            if ((this.mob.scaredTime <= 0 || this.mob.m_20072_()) && this.mob.openAnimationTick <= 0) {
                this.mob.openAnimationTick = this.mob.openAnimationLength;
                this.mob.f_19853_.m_7605_(this.mob, (byte)5);
                this.mob.m_5496_(SoundEvents.f_12416_, this.mob.m_6121_(), this.mob.m_6100_() * 1.25F);
            }

        }
    }
}
