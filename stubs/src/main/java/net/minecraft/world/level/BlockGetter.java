// Stand-in for Minecraft's BlockGetter (the game is not rebuilt): block and fluid lookups and block ray casts.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    FluidState m_6425_(BlockPos pos);

    /** Walks the cells the segment crosses, in order, and returns the first shape box it enters. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 d = to.subtract(from);
        int x = Mth.m_14107_(from.f_82479_), y = Mth.m_14107_(from.f_82480_), z = Mth.m_14107_(from.f_82481_);
        int steps = Math.abs(Mth.m_14107_(to.f_82479_) - x) + Math.abs(Mth.m_14107_(to.f_82480_) - y) + Math.abs(Mth.m_14107_(to.f_82481_) - z);
        int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
        double dtx = sx == 0 ? Double.MAX_VALUE : sx / d.f_82479_;
        double dty = sy == 0 ? Double.MAX_VALUE : sy / d.f_82480_;
        double dtz = sz == 0 ? Double.MAX_VALUE : sz / d.f_82481_;
        double tx = sx == 0 ? Double.MAX_VALUE : dtx * (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : dty * (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : dtz * (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        for (int i = 0; ; i++) {
            BlockHitResult hit = clipCell(this, context, new BlockPos(x, y, z), from, to);
            if (hit != null) {
                return hit;
            }
            if (i >= steps) {
                break;
            }
            if (tx <= ty && tx <= tz) {
                x += sx;
                tx += dtx;
            } else if (ty <= tz) {
                y += sy;
                ty += dty;
            } else {
                z += sz;
                tz += dtz;
            }
        }
        Vec3 back = from.subtract(to);
        // On ties this prefers the x axis, then y, and a zero-length segment gives WEST. The
        // game's nearest-direction lookup checks down, up, north, south, west, east in that order
        // and keeps the first best, so ties go to y, then z, and a zero vector gives NORTH.
        Direction dir = Math.abs(back.f_82479_) >= Math.abs(back.f_82480_) && Math.abs(back.f_82479_) >= Math.abs(back.f_82481_)
                ? (back.f_82479_ > 0 ? Direction.EAST : Direction.WEST)
                : Math.abs(back.f_82480_) >= Math.abs(back.f_82481_) ? (back.f_82480_ > 0 ? Direction.UP : Direction.DOWN)
                : (back.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.miss(to, dir, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static BlockHitResult clipCell(BlockGetter level, ClipContext context, BlockPos pos, Vec3 from, Vec3 to) {
        List<AABB> boxes = new ArrayList<>(context.getBlockShape(level.m_8055_(pos), level, pos).toAabbs());
        boxes.addAll(context.getFluidShape(level.m_6425_(pos), level, pos).toAabbs());
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB local : boxes) {
            AABB box = local.move(pos);
            Vec3 hit = box.clip(from, to).orElse(null);
            if (hit != null && hit.distanceToSqr(from) < bestDist) {
                bestDist = hit.distanceToSqr(from);
                best = new BlockHitResult(hit, face(box, hit, to.subtract(from)), pos, box.contains(from));
            }
        }
        return best;
    }

    /** The face of the box the segment enters through: the entry plane nearest the hit point. */
    private static Direction face(AABB box, Vec3 hit, Vec3 d) {
        double ex = d.f_82479_ == 0 ? Double.MAX_VALUE : Math.abs(hit.f_82479_ - (d.f_82479_ > 0 ? box.f_82288_ : box.f_82291_));
        double ey = d.f_82480_ == 0 ? Double.MAX_VALUE : Math.abs(hit.f_82480_ - (d.f_82480_ > 0 ? box.f_82289_ : box.f_82292_));
        double ez = d.f_82481_ == 0 ? Double.MAX_VALUE : Math.abs(hit.f_82481_ - (d.f_82481_ > 0 ? box.f_82290_ : box.f_82293_));
        if (ex <= ey && ex <= ez) {
            return d.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        }
        if (ey <= ez) {
            return d.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        }
        return d.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}
