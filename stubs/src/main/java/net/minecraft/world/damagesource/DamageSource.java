// Stand-in for Minecraft's DamageSource (the game is not rebuilt): what caused damage, and who.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19315_ = new DamageSource(null, null, true);
    public static final DamageSource DROWN = new DamageSource(null, null, true);
    public static final DamageSource GENERIC = new DamageSource(null, null, false);

    @Nullable private final Entity directEntity;
    @Nullable private final Entity entity;
    private final boolean bypassArmor;

    public DamageSource(@Nullable Entity directEntity, @Nullable Entity entity, boolean bypassArmor) {
        this.directEntity = directEntity;
        this.entity = entity;
        this.bypassArmor = bypassArmor;
    }

    /**
     * Takes any Entity and sets no projectile flag or message id, unlike the game's arrow source.
     */
    public static DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(arrow, owner, false); }

    @Nullable public Entity m_7640_() { return directEntity; }
    @Nullable public Entity m_7639_() { return entity; }
    public boolean isBypassArmor() { return bypassArmor; }
}
