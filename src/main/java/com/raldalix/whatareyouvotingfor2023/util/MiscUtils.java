/*
 * Static helpers that mob code calls for combat, distance, randomness and movement checks. One
 * shared java.util.Random drives the shield, percent and pitch helpers, so their results depend on
 * the order of calls across all callers. The distance helpers measure to a block's horizontal
 * centre (x+0.5, z+0.5) but to its bottom in y, work in float, and take the root with
 * Mth.m_14116_. Other helpers read enchantment tags from the Forge registry, decide from teams and
 * targets whether an entity may be harmed, and fill a box with blocks.
 */
package com.raldalix.whatareyouvotingfor2023.util;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MiscUtils {
    /**
     * Public and non-final, so any caller may replace it; it is created without a fixed seed, so
     * sequences differ between runs.
     */
    public static Random random = new Random();
    public static final Predicate<Entity> ALIVE = (entity) -> entity.m_6084_();

    public static <T extends Entity> List<T> getNearbyNonLivingEntities(Class<T> pEntityType, Level level, Entity pSource, AABB pBox) {
        // The predicate accepts every entity of pEntityType found in pBox.
        return level.m_6443_(pEntityType, pBox, (entity) -> true);
    }

    public static void maybeDisableShield(Mob mob, Player player, ItemStack axe, ItemStack shield) {
        // All four conditions must hold: both stacks are non-empty, the axe stack's item is an
        // AxeItem, and the shield stack matches Items.f_42740_.
        if (!axe.m_41619_() && !shield.m_41619_() && axe.m_41720_() instanceof AxeItem && shield.m_150930_(Items.f_42740_)) {
            // The chance starts at 0.25 and grows by 0.05 per level from
            // EnchantmentHelper.m_44926_(mob); at level 2 it is 0.35, so nextFloat() below 0.35
            // triggers.
            float chance = 0.25F + (float)EnchantmentHelper.m_44926_(mob) * 0.05F;
            if (random.nextFloat() < chance) {
                // Puts Items.f_42740_ on a 100-tick cooldown, calls m_5810_ on the player and
                // broadcasts entity event 30 through the mob's level.
                player.m_36335_().m_41524_(Items.f_42740_, 100);
                player.m_5810_();
                mob.f_19853_.m_7605_(player, (byte)30);
            }
        }

    }

    public static boolean isHolding(LivingEntity livingEntity, Item item) {
        // Compares the items of the stacks from m_21205_ and m_21206_ by identity, so a match in
        // either one is enough.
        return livingEntity.m_21205_().m_41720_() == item || livingEntity.m_21206_().m_41720_() == item;
    }

    public static void disableShield(LivingEntity livingEntity, int cooldown) {
        // Only a Player for whom m_21254_() is true is affected. The cooldown goes on the item in
        // the stack m_21120_ returns for m_7655_(), not on a fixed item.
        if (livingEntity instanceof Player && livingEntity.m_21254_()) {
            ((Player)livingEntity).m_36335_().m_41524_(livingEntity.m_21120_(livingEntity.m_7655_()).m_41720_(), cooldown);
            livingEntity.m_5810_();
            livingEntity.f_19853_.m_7605_(livingEntity, (byte)30);
        }
    }

    public static boolean randomPercent(int percent) {
        // nextInt(100) yields 0..99, so 25 passes a quarter of the time, 0 or less never passes
        // and 100 or more always passes.
        return random.nextInt(100) < percent;
    }

    public static float distanceToBlockPos(Entity mob, BlockPos blockPos) {
        // Example: an entity at (10.5, 64, 3.5) and block (10, 64, 3) give 0, because x and z are
        // measured to the block centre and y to its bottom.
        float dx = (float) (mob.m_20185_() - ((double) blockPos.m_123341_() + 0.5D));
        float dy = (float) (mob.m_20186_() - (double) blockPos.m_123342_());
        float dz = (float) (mob.m_20189_() - ((double) blockPos.m_123343_() + 0.5D));
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    public static float distanceBetweenVecs(Vec3 vec, Vec3 otherVec) {
        float dx = (float) (vec.f_82479_ - otherVec.f_82479_);
        float dy = (float) (vec.f_82480_ - otherVec.f_82480_);
        float dz = (float) (vec.f_82481_ - otherVec.f_82481_);
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    public static float distanceBetweenVecAndBlockPos(Vec3 vec, BlockPos blockPos) {
        float dx = (float) (vec.f_82479_ - ((double) blockPos.m_123341_() + 0.5D));
        float dy = (float) (vec.f_82480_ - (double) blockPos.m_123342_());
        float dz = (float) (vec.f_82481_ - ((double) blockPos.m_123343_() + 0.5D));
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    public static float horizontalDistanceBetweenVecs(Vec3 vec, Vec3 otherVec) {
        float dx = (float) (vec.f_82479_ - otherVec.f_82479_);
        float dz = (float) (vec.f_82481_ - otherVec.f_82481_);
        return Mth.m_14116_(dx * dx + dz * dz);
    }

    public static float horizontalDistanceBetweenBlockPos(BlockPos blockPos, BlockPos otherBlockPos) {
        // The block coordinates are subtracted as ints before widening to float, and y is ignored;
        // (0,0,0) and (3,9,4) give 5.
        float dx = blockPos.m_123341_() - otherBlockPos.m_123341_();
        float dz = blockPos.m_123343_() - otherBlockPos.m_123343_();
        return Mth.m_14116_(dx * dx + dz * dz);
    }

    public static float radToDeg(float radians) {
        // Example: (float) Math.PI / 2 radians gives about 90.
        return radians * (180F / (float) Math.PI);
    }

    public static float degToRad(float degrees) {
        return degrees * ((float) Math.PI / 180F);
    }

    /**
     * The checks run in order. A null owner allows harm. An owner Mob whose m_5448_() is the
     * entity allows harm. A tagged entity with no team on either side is spared, and so are teams
     * that match by m_83536_. Otherwise ownerPredicate decides, and a null predicate allows harm.
     */
    public static boolean canHarmBasedOnTeamAndTag(TagKey<EntityType<?>> tagKey, Entity mob, Entity entity, Entity owner, Predicate<Entity> ownerPredicate) {
        // A null owner returns at once, so every later branch sees ownerOrMob equal to owner.
        Entity ownerOrMob = owner != null ? owner : mob;
        if (owner == null) {
            return true;
        } else if (owner != null && owner instanceof Mob && ((Mob)owner).m_5448_() != null && ((Mob)owner).m_5448_() == entity) {
            return true;
        } else if (tagKey != null && entity.m_6095_().m_204039_(tagKey) && ownerOrMob.m_5647_() == null && entity.m_5647_() == null) {
            return false;
        } else if (ownerOrMob.m_5647_() != null && entity.m_5647_() != null && ownerOrMob.m_5647_().m_83536_(entity.m_5647_())) {
            return false;
        } else {
            return owner != null && (ownerPredicate != null && ownerPredicate.test(owner) || ownerPredicate == null);
        }
    }

    public static float randomSoundPitch()  {
        // The difference of two floats in [0, 1) lies in (-1, 1), so the pitch spans roughly 0.8
        // to 1.2 and clusters around 1.0.
        return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
    }

    public static boolean isMovingOnLand(Entity entity) {
        // Values of m_165925_ at or below 1.0E-6 count as still. This adds !m_20072_() to the two
        // conditions isMovingOnGround checks.
        return entity.m_20096_() && entity.m_20184_().m_165925_() > 1.0E-6d && !entity.m_20072_();
    }

    public static boolean isMovingOnGround(Entity entity) {
        return entity.m_20096_() && entity.m_20184_().m_165925_() > 1.0E-6d;
    }

    public static boolean isMovingHorizontally(Entity entity) {
        return entity.m_20184_().m_165925_() > 1.0E-6d;
    }

    public static boolean enchantmentIs(Enchantment enchantment, TagKey<Enchantment> tagKey) {
        // Scans the tag's entries and compares them by identity; an empty tag returns false.
        for (Enchantment tagged : ForgeRegistries.ENCHANTMENTS.tags().getTag(tagKey)) {
            if (enchantment == tagged) {
                return true;
            }
        }
        return false;
    }

    public static boolean enchantedWith(ItemStack stack, TagKey<Enchantment> tagKey) {
        // Returns true at the first tagged enchantment whose level on the stack is above zero.
        for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.tags().getTag(tagKey)) {
            if (stack.getEnchantmentLevel(enchantment) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void markBoundingBox(Level level, AABB boundingBox) {
        // Each corner is floored with m_14107_, so a box from 0.2 to 1.8 yields 0 and 1 on that
        // axis; every position from m_121976_ is overwritten with the default state of
        // Blocks.f_50504_.
        for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(boundingBox.f_82288_), Mth.m_14107_(boundingBox.f_82289_), Mth.m_14107_(boundingBox.f_82290_), Mth.m_14107_(boundingBox.f_82291_), Mth.m_14107_(boundingBox.f_82292_), Mth.m_14107_(boundingBox.f_82293_))) {
            level.m_46597_(blockpos, Blocks.f_50504_.m_49966_());
        }
    }

    public static boolean isZero(BlockPos blockPos) {
        return blockPos.m_123341_() == 0 && blockPos.m_123342_() == 0 && blockPos.m_123343_() == 0;
    }

}
