// Stand-in for Minecraft's BlockTags (the game is not rebuilt): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.create("blocks", location);
    }
}
