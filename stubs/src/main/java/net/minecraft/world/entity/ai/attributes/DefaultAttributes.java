// Stand-in for Minecraft's DefaultAttributes (the game is not rebuilt): each living type's attribute supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Only four types start with suppliers, where the game lists every living type.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20499_, Wolf.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.BAT, Bat.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.createAttributes().m_22265_());
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes were given to " + type);
        return supplier;
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        if (SUPPLIERS.putIfAbsent(type, supplier) != null) throw new IllegalStateException("Duplicate attributes for " + type);
    }
}
