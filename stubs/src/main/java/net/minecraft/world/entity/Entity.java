// Stand-in for Minecraft's Entity (the game is not rebuilt): position, motion, collision, fluids, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private final java.util.UUID uuid = java.util.UUID.randomUUID();
    public Level f_19853_;
    public int f_19797_;
    public final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_;
    public float f_19789_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19800_;
    public double xo, yo, zo;
    public boolean horizontalCollision, verticalCollision, hasImpulse;
    public float maxUpStep;
    protected boolean onGround;
    protected boolean wasTouchingWater;
    protected double waterHeight;
    private FluidType eyeFluidType = FluidType.EMPTY;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private boolean removed;
    private double stepDistance;
    public int remainingFireTicks;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    @Nullable private Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        // None of the game's base synced entries (shared flags, air supply, pose and the rest) are
        // defined before m_8097_, so f_19804_ holds only a subclass's own.
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        // Always 85% of the height, here and in m_6210_; the game asks an overridable eye-height
        // method, so a subclass override has no effect in this stub.
        this.eyeHeight = this.dimensions.height() * 0.85F;
        this.gatherCapabilities();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public java.util.UUID getUUID() { return uuid; }
    public EntityType<?> m_6095_() { return type; }

    // ---- position and rotation
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); xo = x; yo = y; zo = z; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_6027_(x, y, z); m_146922_(yRot); m_146926_(xRot); f_19859_ = yRot; f_19860_ = xRot; }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot); }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20188_() { return position.f_82480_ + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public float m_20192_() { return eyeHeight; }
    public AABB m_20191_() { return bb; }
    public float m_20206_() { return dimensions.height(); }
    public float getBbWidth() { return dimensions.width(); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); hasImpulse = true; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_5616_(float yHeadRot) { }
    public void m_5618_(float yBodyRot) { }
    public float getYHeadRot() { return 0; }
    public Direction m_6350_() { return Direction.fromYRot(yRot); }
    public Direction m_6374_() { return m_6350_(); }
    public boolean m_20096_() { return onGround; }
    /**
     * Always the block 0.2 below the feet; when that block is air, the game looks one lower if the
     * block there, such as a fence or wall, reaches up into it.
     */
    public BlockPos m_20097_() { return BlockPos.containing(m_20185_(), m_20186_() - 0.2, m_20189_()); }
    public BlockState m_20075_() { return f_19853_.m_8055_(m_20097_()); }
    public double distanceToSqr(double x, double y, double z) { double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.f_82479_, v.f_82480_, v.f_82481_); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        m_146926_(Mth.m_14177_((float) (-(Mth.m_14136_(dy, horizontal) * 180F / Math.PI))));
        m_146922_(Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * 180F / Math.PI) - 90.0F));
        m_5616_(m_146908_());
        f_19860_ = m_146909_();
        f_19859_ = m_146908_();
    }

    // ---- pose and size
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }
    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
    public void m_6210_() {
        dimensions = m_6972_(m_20089_());
        eyeHeight = dimensions.height() * 0.85F;
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    // ---- ticking
    public void m_8119_() { m_6075_(); }

    public void m_6075_() {
        xo = m_20185_(); yo = m_20186_(); zo = m_20189_();
        f_19860_ = xRot;
        f_19859_ = yRot;
        updateFluidState();
        // Fire only counts down; the game's base tick also hurts a burning entity every 20 ticks
        // and pushes it along flowing fluids.
        if (remainingFireTicks > 0) remainingFireTicks--;
        f_19797_++;
    }

    private void updateFluidState() {
        waterHeight = 0;
        AABB box = bb.m_82400_(-0.001);
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_), Mth.m_14107_(box.f_82289_), Mth.m_14107_(box.f_82290_), Mth.m_14107_(box.f_82291_), Mth.m_14107_(box.f_82292_), Mth.m_14107_(box.f_82293_))) {
            if (isWater(f_19853_.m_6425_(pos))) {
                // Every water block without water above counts as 8/9 high, the height of a
                // source; the game uses the fluid's own level, so flowing water sits lower there.
                double top = pos.m_123342_() + (isWater(f_19853_.m_6425_(pos.m_7494_())) ? 1.0 : 8.0 / 9.0);
                if (top >= box.f_82289_) waterHeight = Math.max(waterHeight, top - box.f_82289_);
            }
        }
        wasTouchingWater = waterHeight > 0;
        if (wasTouchingWater) f_19789_ = 0;
        f_19800_ = eyeFluidType == ForgeMod.WATER_TYPE.get();
        BlockPos eye = BlockPos.containing(m_20185_(), m_20188_(), m_20189_());
        FluidState fluid = f_19853_.m_6425_(eye);
        double surface = eye.m_123342_() + (isWater(f_19853_.m_6425_(eye.m_7494_())) ? 1.0 : 8.0 / 9.0);
        // Tests the eye Y itself; the game tests a point about 0.111 below it, so it reports eyes
        // in water a little sooner.
        eyeFluidType = !fluid.m_76178_() && m_20188_() < surface ? fluid.getType().getFluidType() : FluidType.EMPTY;
    }

    private static boolean isWater(FluidState fluid) { return !fluid.m_76178_() && fluid.getType().getFluidType() == ForgeMod.WATER_TYPE.get(); }

    public boolean m_20069_() { return wasTouchingWater; }
    public boolean m_20072_() { return wasTouchingWater; }
    public double getFluidHeight() { return waterHeight; }
    public boolean isEyeInFluidType(FluidType type) { return eyeFluidType == type; }
    public double m_20204_() { return m_20192_() < 0.4 ? 0.0 : 0.4; }
    public boolean m_6063_() { return true; }

    // ---- movement with collision
    public void m_6478_(MoverType type, Vec3 motion) {
        Vec3 allowed = collide(motion);
        if (maxUpStep > 0 && (onGround || motion.f_82480_ < 0 && allowed.f_82480_ != motion.f_82480_) && (allowed.f_82479_ != motion.f_82479_ || allowed.f_82481_ != motion.f_82481_)) {
            AABB start = bb;
            Vec3 up = collide(new Vec3(0, maxUpStep, 0));
            bb = bb.m_82386_(0, up.f_82480_, 0);
            Vec3 across = collide(new Vec3(motion.f_82479_, 0, motion.f_82481_));
            bb = bb.m_82386_(across.f_82479_, 0, across.f_82481_);
            Vec3 down = collide(new Vec3(0, -maxUpStep + Math.min(0, motion.f_82480_), 0));
            bb = start;
            Vec3 stepped = new Vec3(across.f_82479_, up.f_82480_ + down.f_82480_, across.f_82481_);
            if (stepped.m_165925_() > allowed.m_165925_()) allowed = stepped;
        }
        m_6034_(m_20185_() + allowed.f_82479_, m_20186_() + allowed.f_82480_, m_20189_() + allowed.f_82481_);
        boolean xBlocked = Math.abs(motion.f_82479_ - allowed.f_82479_) > 1.0E-5, zBlocked = Math.abs(motion.f_82481_ - allowed.f_82481_) > 1.0E-5;
        horizontalCollision = xBlocked || zBlocked;
        verticalCollision = motion.f_82480_ != allowed.f_82480_;
        onGround = verticalCollision && motion.f_82480_ < 0;
        BlockPos onPos = m_20097_();
        BlockState onState = f_19853_.m_8055_(onPos);
        if (onGround) {
            if (f_19789_ > 0) onState.m_60734_().m_142072_(f_19853_, onState, onPos, this, f_19789_);
            f_19789_ = 0;
        } else if (allowed.f_82480_ < 0) {
            f_19789_ -= (float) allowed.f_82480_;
        }
        if (horizontalCollision) deltaMovement = new Vec3(xBlocked ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, zBlocked ? 0 : deltaMovement.f_82481_);
        // Vertical speed is always zeroed on a vertical hit; the game lets the block below decide,
        // so slime blocks and beds don't bounce here.
        if (verticalCollision) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        if (onGround && !onState.m_60795_()) {
            stepDistance += allowed.m_165925_() > 0 ? Math.sqrt(allowed.m_165925_()) : 0;
            if (stepDistance > 1) { stepDistance = 0; m_7355_(onPos, onState); }
        }
    }

    private Vec3 collide(Vec3 motion) {
        AABB swept = bb.expandTowards(motion);
        List<AABB> boxes = new ArrayList<>(f_19853_.getBlockCollisions(this, swept));
        for (Entity e : f_19853_.m_6443_(Entity.class, swept.m_82400_(1.0E-7), e -> e != this && e.m_5829_() && e != vehicle && !passengers.contains(e))) boxes.add(e.m_20191_());
        double y = motion.f_82480_, x = motion.f_82479_, z = motion.f_82481_;
        AABB box = bb;
        for (AABB b : boxes) y = clipY(b, box, y);
        box = box.m_82386_(0, y, 0);
        // X is always clipped before Z; the game clips the larger of the two first, so at a corner
        // the two can stop an entity at different points.
        for (AABB b : boxes) x = clipX(b, box, x);
        box = box.m_82386_(x, 0, 0);
        for (AABB b : boxes) z = clipZ(b, box, z);
        return new Vec3(x, y, z);
    }

    private static double clipY(AABB b, AABB box, double d) {
        if (b.f_82291_ <= box.f_82288_ || b.f_82288_ >= box.f_82291_ || b.f_82293_ <= box.f_82290_ || b.f_82290_ >= box.f_82293_) return d;
        if (d > 0 && b.f_82289_ >= box.f_82292_ - 1.0E-7) return Math.min(d, b.f_82289_ - box.f_82292_);
        if (d < 0 && b.f_82292_ <= box.f_82289_ + 1.0E-7) return Math.max(d, b.f_82292_ - box.f_82289_);
        return d;
    }

    private static double clipX(AABB b, AABB box, double d) {
        if (b.f_82292_ <= box.f_82289_ || b.f_82289_ >= box.f_82292_ || b.f_82293_ <= box.f_82290_ || b.f_82290_ >= box.f_82293_) return d;
        if (d > 0 && b.f_82288_ >= box.f_82291_ - 1.0E-7) return Math.min(d, b.f_82288_ - box.f_82291_);
        if (d < 0 && b.f_82291_ <= box.f_82288_ + 1.0E-7) return Math.max(d, b.f_82291_ - box.f_82288_);
        return d;
    }

    private static double clipZ(AABB b, AABB box, double d) {
        if (b.f_82292_ <= box.f_82289_ || b.f_82289_ >= box.f_82292_ || b.f_82291_ <= box.f_82288_ || b.f_82288_ >= box.f_82291_) return d;
        if (d > 0 && b.f_82290_ >= box.f_82293_ - 1.0E-7) return Math.min(d, b.f_82290_ - box.f_82293_);
        if (d < 0 && b.f_82293_ <= box.f_82290_ + 1.0E-7) return Math.max(d, b.f_82293_ - box.f_82290_);
        return d;
    }

    public void m_19920_(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1 ? input.normalize() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F)), cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    protected void m_7355_(BlockPos pos, BlockState state) { }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    // ---- life, hurting, sounds
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5829_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public boolean m_203117_() { return false; }
    @Nullable public Team m_5647_() { return null; }
    public void m_7822_(byte id) { }
    public boolean m_6000_(double x, double y, double z) {
        double size = (bb.getXsize() + bb.getYsize() + bb.getZsize()) / 3.0 * 64.0;
        return distanceToSqr(x, y, z) < size * size;
    }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    protected SoundEvent m_5501_() { return SoundEvents.f_12489_; }
    /**
     * Always plays, at the block position; the game skips silent entities and plays at the exact
     * coordinates.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { f_19853_.m_5594_(null, m_20183_(), sound, getSoundSource(), volume, pitch); }
    public void m_216990_(SoundEvent sound) { m_5496_(sound, 1.0F, 1.0F); }

    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_20000_(item, 0); }
    @Nullable public ItemEntity m_20000_(ItemLike item, int yOffset) { return spawnAtLocation(new ItemStack(item), yOffset); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32060_();
        if (captureDrops != null) captureDrops.add(item);
        else f_19853_.m_7967_(item);
        return item;
    }
    @Nullable public Collection<ItemEntity> captureDrops() { return captureDrops; }
    @Nullable public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value) { Collection<ItemEntity> old = captureDrops; captureDrops = value; return old; }

    // ---- riding
    public boolean m_20159_() { return vehicle != null; }
    @Nullable public Entity getVehicle() { return vehicle; }
    public List<Entity> getPassengers() { return passengers; }
    @Nullable public Entity m_6688_() { return null; }
    public boolean startRiding(Entity vehicle) {
        // Refuses while riding anything and makes no loop check; the game dismounts first to
        // switch vehicles and rejects a vehicle that rides this entity.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }
    public void positionRider(Entity passenger) { passenger.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.75, m_20189_()); }
    public void rideTick() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) vehicle.positionRider(this);
    }

    // ---- saving
    public CompoundTag m_20240_(CompoundTag tag) {
        // Flat keys such as PosX and Yaw replace the game's Pos, Motion and Rotation lists, so
        // saves don't carry over either way; UUID, Fire and Air are not written.
        tag.putDouble("PosX", m_20185_()); tag.putDouble("PosY", m_20186_()); tag.putDouble("PosZ", m_20189_());
        tag.putDouble("MotionX", deltaMovement.f_82479_); tag.putDouble("MotionY", deltaMovement.f_82480_); tag.putDouble("MotionZ", deltaMovement.f_82481_);
        tag.putFloat("Yaw", yRot); tag.putFloat("Pitch", xRot);
        tag.putFloat("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.put("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6027_(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        // Motion is taken as saved; the game zeroes any component above 10 in size and throws on a
        // non-finite position or rotation.
        m_20334_(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        m_146922_(tag.getFloat("Yaw")); m_146926_(tag.getFloat("Pitch"));
        f_19859_ = yRot; f_19860_ = xRot;
        f_19789_ = tag.getFloat("FallDistance");
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.getCompound("ForgeCaps"));
        m_7378_(tag);
    }
}
