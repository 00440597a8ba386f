// Stand-in for Minecraft's CollisionGetter (the game is not rebuilt): block and entity collision boxes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface CollisionGetter extends BlockGetter {
    List<Entity> entities();

    /** No block collision box and no entity that others collide with (m_5829_) overlaps the box. */
    default boolean m_45772_(AABB box) {
        return getBlockCollisions(null, box).isEmpty()
                && entities().stream().noneMatch(e -> e.m_5829_() && e.m_20191_().intersects(box));
    }

    /** World-space boxes of the block collision shapes that overlap the box. */
    default List<AABB> getBlockCollisions(@Nullable Entity entity, AABB box) {
        CollisionContext context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        List<AABB> boxes = new ArrayList<>();
        // Only the cells the box covers are read, so a taller shape reaching up from the cell
        // below is missed, whereas the game also reads cells one beyond.
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_), Mth.m_14107_(box.f_82289_), Mth.m_14107_(box.f_82290_),
                Mth.m_14107_(box.f_82291_), Mth.m_14107_(box.f_82292_), Mth.m_14107_(box.f_82293_))) {
            for (AABB local : m_8055_(pos).getCollisionShape(this, pos, context).toAabbs()) {
                AABB world = local.move(pos);
                if (world.intersects(box)) {
                    boxes.add(world);
                }
            }
        }
        return boxes;
    }
}
