/*
 * Creates block tag keys named for the three mobs' spawn surfaces, all in the mod's namespace.
 */
package com.raldalix.whatareyouvotingfor2023.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class TagInit {
    public static class Blocks {
        /**
         * Read from data/whatareyouvotingfor2023/tags/blocks/, by the same names.
         */
        public static final TagKey<Block> PENGUINS_SPAWNABLE_ON = tag("penguins_spawnable_on");
        public static final TagKey<Block> CRABS_SPAWNABLE_ON = tag("crabs_spawnable_on");
        public static final TagKey<Block> ARMADILLOS_SPAWNABLE_ON = tag("armadillos_spawnable_on");

        private static TagKey<Block> tag(String name) {
            // Only a key is made here; which blocks belong to it comes from tag data loaded later.
            // For example, crabs_spawnable_on becomes whatareyouvotingfor2023:crabs_spawnable_on.
            return BlockTags.create(new ResourceLocation("whatareyouvotingfor2023", name));
        }
    }
}
