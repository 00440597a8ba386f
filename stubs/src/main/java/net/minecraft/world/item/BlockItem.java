// Stand-in for Minecraft's BlockItem (the game is not rebuilt): places its block, posting Forge's place event.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = level.m_8055_(context.getClickedPos()).m_60795_() ? context.getClickedPos() : context.getClickedPos().m_121945_(context.getClickedFace());
        BlockState old = level.m_8055_(pos);
        if (!old.m_60795_()) return InteractionResult.FAIL;
        // Unlike Minecraft, this always places the block's default state, with no placement-state
        // or survival checks and no sound.
        BlockState placed = block.m_49966_();
        level.m_7731_(pos, placed, 11);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, context.getPlayer()))) {
            level.m_7731_(pos, old, 11);
            return InteractionResult.FAIL;
        }
        if (!context.getPlayer().m_150110_().f_35937_) context.getItemInHand().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
