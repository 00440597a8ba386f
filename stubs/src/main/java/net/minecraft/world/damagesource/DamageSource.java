// Stand-in for Minecraft's DamageSource (the game is not rebuilt): what caused damage, and who.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19315_ = new DamageSource("fall", null, null, true);
    public static final DamageSource DROWN = new DamageSource("drown", null, null, true);
    public static final DamageSource GENERIC = new DamageSource("generic", null, null, false);

    private final String msgId;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity entity;
    private final boolean bypassArmor;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity entity, boolean bypassArmor) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.entity = entity;
        this.bypassArmor = bypassArmor;
    }

    public static DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource("arrow", arrow, owner, false); }

    @Nullable public Entity m_7640_() { return directEntity; }
    @Nullable public Entity m_7639_() { return entity; }
    public boolean isBypassArmor() { return bypassArmor; }
}
