// Stand-in for Minecraft's LivingEntity (the game is not rebuilt): health, attributes, hands, travel physics.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    public float animationPosition, animationSpeed, animationSpeedOld;
    public int hurtTime, deathTime, invulnerableTime;
    protected boolean jumping;
    private int noJumpDelay;
    private float speed;
    private float health;
    private float lastHurt;
    private int airSupply = 300;
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> hands = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastHandItems = new EnumMap<>(EquipmentSlot.class);
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
        this.maxUpStep = 0.6F;
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            hands.put(slot, ItemStack.EMPTY);
            lastHandItems.put(slot, ItemStack.EMPTY);
        }
    }

    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.getValue();
    }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0, m_21233_()); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public int getArmorValue() { return Mth.m_14107_(m_21133_(Attributes.f_22284_)); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }

    // ---- hands
    public ItemStack m_21120_(InteractionHand hand) { return hands.get(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    /**
     * Always false, so shields never block here; the game's version reports true while a blocking
     * item is in use.
     */
    public boolean m_21254_() { return false; }
    public void m_5810_() { }
    public void m_21166_(EquipmentSlot slot) { f_19853_.m_7605_(this, slot == EquipmentSlot.MAINHAND ? (byte) 47 : (byte) 48); }

    /** The held items' attribute modifiers follow the hands, checked each tick as the game does. */
    private void detectEquipmentUpdates() {
        for (Map.Entry<EquipmentSlot, ItemStack> entry : hands.entrySet()) {
            EquipmentSlot slot = entry.getKey();
            ItemStack old = lastHandItems.get(slot), now = entry.getValue().m_41619_() ? ItemStack.EMPTY : entry.getValue();
            // Only a change of item swaps modifiers, so a new count or tag on the same item keeps
            // the old ones, and no Forge equipment-change event is posted, unlike the game.
            if (old.m_41720_() != now.m_41720_()) {
                old.getAttributeModifiers(slot).forEach((attribute, modifier) -> { AttributeInstance i = m_21051_(attribute); if (i != null) i.removeModifier(modifier.getId()); });
                now.getAttributeModifiers(slot).forEach((attribute, modifier) -> { AttributeInstance i = m_21051_(attribute); if (i != null) i.addTransientModifier(modifier); });
                lastHandItems.put(slot, now.m_41619_() ? ItemStack.EMPTY : new ItemStack(now.m_41720_()));
            }
        }
    }

    // ---- hurt and death
    public boolean m_6469_(DamageSource source, float amount) {
        // No Forge attack or hurt event is posted, and there is no invulnerability,
        // fire-resistance, shield or knockback handling, unlike the game.
        if (f_19853_.f_46443_ || isDeadOrDying()) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        if (isDeadOrDying()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            die(source);
        } else {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (!source.isBypassArmor()) {
            float armor = getArmorValue();
            // This is the game's armor formula with zero armor toughness: 10 armor against 8
            // damage gives clamp(10 - 4, 2, 20) = 6, so 8 × 0.76 = 6.08. Toughness, enchantments,
            // resistance and absorption are ignored.
            amount = amount * (1.0F - Mth.m_14036_(armor - amount / 2.0F, armor * 0.2F, 20.0F) / 25.0F);
        }
        m_21153_(health - amount);
    }

    public void die(DamageSource source) {
        // Unlike the game, death drops no loot and credits no killer.
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        f_19853_.m_7605_(this, (byte) 3);
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // No Forge fall event is posted and jump boost does not lower the damage, unlike the game.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public void setLastHurtByMob(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; }

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    public float m_6121_() { return 1.0F; }
    public float m_6100_() {
        RandomSource r = f_19796_;
        return m_6162_() ? (r.m_188501_() - r.m_188501_()) * 0.2F + 1.5F : (r.m_188501_() - r.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- kinds and flags
    public boolean m_6162_() { return false; }
    public MobType m_6336_() { return MobType.UNDEFINED; }
    /**
     * Always false, whereas the game lets undead mobs breathe underwater.
     */
    public boolean m_6040_() { return false; }
    /**
     * Always false, so ladders and vines are never climbable here, unlike the game's block check.
     */
    public boolean m_6147_() { return false; }
    public boolean m_6142_() { return !f_19853_.f_46443_; }
    public RandomSource m_217043_() { return f_19796_; }
    /**
     * Takes one air every tick; the game skips some ticks for the Respiration enchantment.
     */
    protected int m_7302_(int air) { return air - 1; }
    protected float m_6108_() { return 0.8F; }
    public float m_6113_() { return speed; }
    public void m_7910_(float speed) { this.speed = speed; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }
    @Override public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }
    @Override public float getYHeadRot() { return f_20885_; }
    @Override public EntityDimensions m_6972_(Pose pose) { EntityDimensions d = super.m_6972_(pose); return m_6162_() ? d.scale(0.5F) : d; }

    public boolean m_142582_(Entity other) {
        if (other.f_19853_ != f_19853_) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0) return false;
        return f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    // ---- ticking
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        detectEquipmentUpdates();
        m_8107_();
        double dx = m_20185_() - xo, dz = m_20189_() - zo;
        if (dx * dx + dz * dz > 2.5E-7F && m_6142_()) f_20883_ = rotateToward(f_20883_, m_146908_(), 30);
        // Removal here drops no experience orbs, unlike the game's death tick.
        if (isDeadOrDying() && ++deathTime >= 20 && !f_19853_.f_46443_) m_146870_();
    }

    @Override
    public void m_6075_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_6075_();
        if (isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && !m_6040_()) {
            airSupply = m_7302_(airSupply);
            if (airSupply <= -20) { airSupply = 0; m_6469_(DamageSource.DROWN, 2.0F); }
        } else if (airSupply < 300) {
            airSupply = Math.min(airSupply + 4, 300);
        }
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
    }

    public void m_8107_() {
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003 ? 0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003 ? 0 : v.f_82480_, Math.abs(v.f_82481_) < 0.003 ? 0 : v.f_82481_);
        if (isDeadOrDying()) {
            jumping = false; f_20900_ = 0; f_20902_ = 0;
        } else if (m_6142_()) {
            serverAiStep();
        }
        if (jumping) {
            if (m_20069_() && getFluidHeight() > m_20204_()) m_20256_(m_20184_().m_82520_(0, 0.04, 0));
            else if (m_20096_() && noJumpDelay == 0) { m_20256_(new Vec3(m_20184_().f_82479_, 0.42, m_20184_().f_82481_)); noJumpDelay = 10; }
        } else {
            noJumpDelay = 0;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        if (m_6142_()) m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void serverAiStep() { }

    public void m_7023_(Vec3 input) {
        double startY = m_20186_();
        if (m_20069_()) {
            float slow = m_6108_();
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            if (horizontalCollision && m_6147_()) v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
            v = v.m_82542_(slow, 0.8, slow).m_82520_(0, -0.005, 0);
            if (horizontalCollision && f_19853_.m_45772_(m_20191_().m_82386_(v.f_82479_, v.f_82480_ + 0.6 - m_20186_() + startY, v.f_82481_))) v = new Vec3(v.f_82479_, 0.3, v.f_82481_);
            m_20256_(v);
        } else {
            // Block friction is fixed at 0.6, the game's value for ordinary blocks, so ice or
            // slime change nothing. With 0.6 the game's speed factor 0.216 / 0.6³ is 1, so m_6113_
            // is used unscaled.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            m_19920_(m_20096_() ? m_6113_() : 0.02F, input);
            Vec3 v = m_20184_();
            if (m_6147_()) v = new Vec3(Mth.m_14008_(v.f_82479_, -0.15, 0.15), Math.max(v.f_82480_, -0.15), Mth.m_14008_(v.f_82481_, -0.15, 0.15));
            m_20256_(v);
            m_6478_(MoverType.SELF, m_20184_());
            v = m_20184_();
            if ((horizontalCollision || jumping) && m_6147_()) v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
            m_20334_(v.f_82479_ * friction, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * friction);
        }
        animationSpeedOld = animationSpeed;
        double dx = m_20185_() - xo, dz = m_20189_() - zo;
        float moved = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F);
        animationSpeed += (moved - animationSpeed) * 0.4F;
        animationPosition += animationSpeed;
    }

    protected static float rotateToward(float from, float to, float max) {
        float diff = Mth.m_14036_(Mth.m_14177_(to - from), -max, max);
        return from + diff;
    }
}
