// Stand-in for Minecraft's Mob (the game is not rebuilt): goals, navigation, move/look/jump controls, spawning.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.sounds.SoundEvent;

public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl jumpControl;
    protected PathNavigation f_21344_;
    public final GoalSelector f_21345_ = new GoalSelector();
    @Nullable private LivingEntity target;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() { }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    /**
     * Lacks the armor toughness and attack knockback entries that the game's mob attributes also
     * carry.
     */
    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0).m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0.0).m_22268_(Attributes.FOLLOW_RANGE, 16.0);
    }

    public LookControl m_21563_() { return f_21365_; }
    public MoveControl getMoveControl() { return f_21342_; }
    public JumpControl m_21569_() { return jumpControl; }
    public PathNavigation m_21573_() { return f_21344_; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
    public boolean m_21523_() { return false; }
    public boolean m_6573_(Player player) { return true; }
    public int m_5792_() { return 4; }
    public int m_8085_() { return 75; }
    public int m_8132_() { return 40; }
    public void m_21564_(float zza) { f_20902_ = zza; }
    public void m_21567_(float yya) { f_20901_ = yya; }
    public void m_21570_(float xxa) { f_20900_ = xxa; }
    @Override public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); }
    @Nullable protected SoundEvent m_7515_() { return null; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData group, @Nullable CompoundTag tag) {
        // Returns the group untouched; the game also adds a random follow-range bonus and may make
        // the mob left-handed.
        return group;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    @Override
    protected void serverAiStep() {
        // Only one goal selector runs; the game's Mob also ticks a target selector and its sensing
        // cache each step.
        if (f_19797_ % 2 != 0 && f_19797_ > 1) f_21345_.tickRunningGoals(false);
        else f_21345_.tick();
        f_21344_.tick();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        jumpControl.tick();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!f_19853_.f_46443_ && m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent ambient = m_7515_();
            if (ambient != null) m_5496_(ambient, m_6121_(), m_6100_());
        }
        if (m_6142_()) {
            double dx = m_20185_() - xo, dz = m_20189_() - zo;
            if (dx * dx + dz * dz <= 2.5E-7) {
                float offset = Mth.m_14177_(f_20885_ - f_20883_);
                if (Math.abs(offset) > m_8085_()) f_20883_ = f_20885_ - Math.signum(offset) * m_8085_();
            }
        }
    }
}
