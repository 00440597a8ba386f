// Stand-in for Minecraft's SummonedEntityTrigger (the game is not rebuilt): records who was credited with which entity.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SummonedEntityTrigger {
    public final List<Summon> summons = new ArrayList<>();

    /**
     * The real trigger checks advancement criteria; this only records the pair.
     */
    public void m_68256_(ServerPlayer player, Entity entity) {
        summons.add(new Summon(player, entity));
    }

    public record Summon(ServerPlayer player, Entity entity) {
    }
}
