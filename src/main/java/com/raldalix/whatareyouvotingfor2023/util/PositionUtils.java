/*
 * Turns entity-relative offsets into world positions and finds a standable height in a block
 * column. The getOffset methods share one recipe: the offset vector is built with X and Z swapped,
 * turned by rotationX with m_82535_, then by the converted yaw minus 1.5707964F with m_82524_. The
 * result is then added to a position or block position, or returned alone. The two height searches
 * scan a column outward from the start until a block passing the m_60783_ check has passable space
 * above it, or the downward probe leaves the world's height range. hasLineOfSight casts a collider
 * ray from the entity's eye height.
 */
package com.raldalix.whatareyouvotingfor2023.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PositionUtils {

    public static Vec3 getOffsetPos(Entity entity, double offsetX, double offsetY, double offsetZ, float rotationX, float rotationY) {
        Vec3 offset = new Vec3(offsetZ, offsetY, offsetX);
        // Unlike rotationY, no unit conversion is applied to rotationX before m_82535_.
        offset = offset.m_82535_(rotationX);
        // rotationY is multiplied by 0.017453292F, the same degree-to-radian factor
        // MiscUtils.degToRad uses, then negated and shifted; a yaw of 0 turns by -1.5707964
        // radians.
        offset = offset.m_82524_(-(rotationY * 0.017453292F) - 1.5707964F);
        return entity.m_20182_().m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    public static Vec3 getOffsetPos(Vec3 pos, double offsetX, double offsetY, double offsetZ, float rotationX, float rotationY) {
        Vec3 offset = new Vec3(offsetZ, offsetY, offsetX);
        offset = offset.m_82535_(rotationX);
        offset = offset.m_82524_(-(rotationY * 0.017453292F) - 1.5707964F);
        return pos.m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    public static BlockPos getOffsetBlockPos(Entity entity, double offsetX, double offsetY, double offsetZ, float  rotationX, float rotationY) {
        Vec3 offset = new Vec3(offsetZ, offsetY, offsetX);
        offset = offset.m_82535_(rotationX);
        offset = offset.m_82524_(-(rotationY * 0.017453292F) - 1.5707964F);
        // Each component is cast to int, which truncates toward zero: 1.9 becomes 1 and -1.9
        // becomes -1, so offsets under one block are lost.
        return entity.m_20183_().m_7918_((int) offset.f_82479_, (int) offset.f_82480_, (int) offset.f_82481_);
    }

    public static Vec3 getOffsetMotion(Entity entity, double offsetX, double offsetY, double offsetZ, float  rotationX, float rotationY) {
        Vec3 offset = new Vec3(offsetZ, offsetY, offsetX);
        offset = offset.m_82535_(rotationX);
        offset = offset.m_82524_(-(rotationY * 0.017453292F) - 1.5707964F);
        // The same turn with no position added, so the result can serve as a direction or motion
        // vector.
        return offset;
    }

    public static void moveToCorrectHeight(Entity entity, boolean discardIfOutOfBounds) {
        // This value is replaced on the first pass of the loop before it is ever read.
        BlockPos blockPos = new BlockPos((int) entity.m_20185_(), entity.f_19853_.m_151558_(), (int) entity.m_20189_());
        boolean hasFloor = false;
        double yOffset = 0.0D;
        int i = 0;
        // Search alternately upward and downward for a sturdy floor with free space above it
        do {
            // i starts at 0, so the first pass tests the entity's own block twice; after that it
            // checks +1, then -1, then +2, then -2, and so on, taking the upper candidate first at
            // each distance.
            blockPos = entity.m_20183_().m_7918_(0, i, 0);
            BlockPos belowPos = blockPos.m_7495_();
            BlockState belowState = entity.f_19853_.m_8055_(belowPos);
            // A candidate needs the block below to pass m_60783_ for the UP face, and either
            // m_46859_ true at the candidate or an empty m_60812_ shape there.
            if (belowState.m_60783_(entity.f_19853_, belowPos, Direction.UP) && (entity.f_19853_.m_46859_(blockPos) || entity.f_19853_.m_8055_(blockPos).m_60812_(entity.f_19853_, blockPos).m_83281_())) {
                if (!entity.f_19853_.m_46859_(blockPos)) {
                    BlockState state = entity.f_19853_.m_8055_(blockPos);
                    VoxelShape voxelshape = state.m_60812_(entity.f_19853_, blockPos);
                    if (!voxelshape.m_83281_()) {
                        yOffset = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                hasFloor = true;
                break;
            }
            blockPos = entity.m_20183_().m_7918_(0, -i, 0);
            belowPos = blockPos.m_7495_();
            belowState = entity.f_19853_.m_8055_(belowPos);
            if (belowState.m_60783_(entity.f_19853_, belowPos, Direction.UP) && (entity.f_19853_.m_46859_(blockPos) || entity.f_19853_.m_8055_(blockPos).m_60812_(entity.f_19853_, blockPos).m_83281_())) {
                if (!entity.f_19853_.m_46859_(blockPos)) {
                    BlockState state = entity.f_19853_.m_8055_(blockPos);
                    VoxelShape voxelshape = state.m_60812_(entity.f_19853_, blockPos);
                    if (!voxelshape.m_83281_()) {
                        yOffset = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                hasFloor = true;
                break;
            }
            // Only the downward candidate is bounds-checked against m_151558_ and m_141937_; it
            // moves down one block per pass, so the loop ends after at most about the distance
            // from the start to the lower limit.
            if (blockPos.m_123342_() > entity.f_19853_.m_151558_() || blockPos.m_123342_() < entity.f_19853_.m_141937_()) {
                if (discardIfOutOfBounds) {
                    entity.m_146870_();
                }
                // The fallback keeps the entity's current block height, and hasFloor is set so the
                // final move still runs, even after m_146870_.
                blockPos = entity.m_20183_();
                hasFloor = true;
                break;
            }
            i++;
        } while (!hasFloor);

        if (hasFloor) {
            // x and z are kept as they are; y becomes the found block's bottom plus yOffset.
            entity.m_6027_(entity.m_20185_(), blockPos.m_123342_() + yOffset, entity.m_20189_());
        }
    }

    public static BlockPos moveBlockPosToCorrectHeight(BlockPos pos, Level level) {
        BlockPos blockPos = new BlockPos(pos.m_123341_(), level.m_151558_(), pos.m_123343_());
        boolean hasFloor = false;
        double yOffset = 0.0D;
        int i = 0;
        // The same alternating scan as moveToCorrectHeight, on a plain BlockPos with no entity;
        // when out of range it falls back to pos itself instead of discarding anything.
        do {
            blockPos = pos.m_7918_(0, i, 0);
            BlockPos belowPos = blockPos.m_7495_();
            BlockState belowState = level.m_8055_(belowPos);
            if (belowState.m_60783_(level, belowPos, Direction.UP) && (level.m_46859_(blockPos) || level.m_8055_(blockPos).m_60812_(level, blockPos).m_83281_())) {
                if (!level.m_46859_(blockPos)) {
                    BlockState state = level.m_8055_(blockPos);
                    VoxelShape voxelshape = state.m_60812_(level, blockPos);
                    if (!voxelshape.m_83281_()) {
                        yOffset = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                hasFloor = true;
                break;
            }
            blockPos = pos.m_7918_(0, -i, 0);
            belowPos = blockPos.m_7495_();
            belowState = level.m_8055_(belowPos);
            if (belowState.m_60783_(level, belowPos, Direction.UP) && (level.m_46859_(blockPos) || level.m_8055_(blockPos).m_60812_(level, blockPos).m_83281_())) {
                if (!level.m_46859_(blockPos)) {
                    BlockState state = level.m_8055_(blockPos);
                    VoxelShape voxelshape = state.m_60812_(level, blockPos);
                    if (!voxelshape.m_83281_()) {
                        yOffset = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                hasFloor = true;
                break;
            }
            if (blockPos.m_123342_() > level.m_151558_() || blockPos.m_123342_() < level.m_141937_()) {
                blockPos = pos;
                hasFloor = true;
                break;
            }
            i++;
        } while (!hasFloor);

        if (hasFloor) {
            // x and z come from pos, and y is the found height plus yOffset, truncated to int.
            return new BlockPos(pos.m_123341_(), (int) (blockPos.m_123342_() + yOffset), pos.m_123343_());
        }
        return BlockPos.f_121853_;
    }

    public static boolean hasLineOfSight(Entity entitySearching, Vec3 targetPos) {
        // The eye point uses the entity's x and z with m_20188_() as its height.
        Vec3 eyePos = new Vec3(entitySearching.m_20185_(), entitySearching.m_20188_(), entitySearching.m_20189_());
        // A target farther than 128.0 by m_82554_ fails without casting a ray.
        if (targetPos.m_82554_(eyePos) > 128.0D) {
            return false;
        } else {
            // With ClipContext.Fluid.NONE, fluids never block the view; any block collider hit
            // gives false, and only a MISS gives true.
            return entitySearching.f_19853_.m_45547_(new ClipContext(eyePos, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entitySearching)).m_6662_() == HitResult.Type.MISS;
        }
    }

}
