// Stand-in for Minecraft's EntityGetter (the game is not rebuilt): box queries and the nearest player.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    /** Every entity in the level that has not been removed. */
    List<Entity> entities();

    /** A new, modifiable list, as in the game. */
    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().intersects(box) && filter.test(e)).collect(Collectors.toCollection(ArrayList::new));
    }

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    default List<? extends Player> players() {
        return entities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /** Nearest player closer than distance to the entity's position; a negative distance means any distance. */
    @Nullable
    default Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            // Spectating players count here, whereas the game leaves them out.
            if ((distance < 0.0D || d < distance * distance) && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }
}
