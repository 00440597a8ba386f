// Stand-in example (the host's part only): starts the mod through the loader, builds a small world and ticks it.
package standin;

import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider;
import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

public class Example {
    public static void main(String[] args) {
        Loader.start(Dist.DEDICATED_SERVER);
        ServerLevel level = new ServerLevel();
        // A stone floor (top at y 64) with a 6 by 6 pool two deep, and a stone wall for the crab.
        level.fill(new BlockPos(-12, 62, -12), new BlockPos(12, 63, 12), Blocks.STONE.m_49966_());
        level.fill(new BlockPos(-8, 62, -8), new BlockPos(-3, 63, -3), Blocks.WATER.m_49966_());
        level.fill(new BlockPos(6, 64, 0), new BlockPos(6, 66, 6), Blocks.STONE.m_49966_());

        Penguin penguin = EntityTypeInit.PENGUIN.get().spawn(level, new BlockPos(-1, 64, -5), MobSpawnType.SPAWN_EGG);
        Crab crab = EntityTypeInit.CRAB.get().spawn(level, new BlockPos(5, 64, 3), MobSpawnType.SPAWN_EGG);
        Armadillo armadillo = EntityTypeInit.ARMADILLO.get().spawn(level, new BlockPos(0, 64, 8), MobSpawnType.SPAWN_EGG);
        Wolf wolf = EntityType.f_20499_.spawn(level, new BlockPos(8, 64, -8), MobSpawnType.SPAWN_EGG);

        // A player tames the wolf and puts wolf armour on it, then walks past the armadillo.
        ServerPlayer player = new ServerPlayer(level, "Example");
        player.m_6027_(9.5, 64, -8.5);
        level.m_7967_(player);
        wolf.m_21828_(player);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.WOLF_ARMOUR.get()));
        System.out.println("player equips the wolf: " + player.interactOn(wolf, InteractionHand.MAIN_HAND));

        for (int tick = 1; tick <= 400; tick++) {
            if (tick == 200) player.m_6027_(1.5, 64, 5.5);
            if (tick > 200) player.m_6027_(player.m_20185_() + 0.2, 64, player.m_20189_());
            level.tick();
            if (tick % 50 == 0) {
                System.out.printf("tick %d%n", tick);
                System.out.printf("  penguin   at %s home=%s inWater=%b swimPhase=%b leaping=%b tripping=%d%n", pos(penguin), penguin.homePos, penguin.m_20072_(), penguin.wantsToGoForASwim, penguin.leaping, penguin.tripAnimationTick);
                System.out.printf("  crab      at %s climbing=%b claw=%d clawGrowTime=%d waving=%d%n", pos(crab), crab.isClimbing(), crab.getClawSize(), crab.clawGrowTime, crab.waveAnimationTick);
                System.out.printf("  armadillo at %s hiding=%b scaredTime=%d armour=%.1f%n", pos(armadillo), armadillo.hiding, armadillo.scaredTime, armadillo.m_21133_(Attributes.f_22284_));
                System.out.printf("  wolf      at %s armoured=%b armour=%.1f%n", pos(wolf), wolf.getCapability(WolfArmourProvider.WOLF_ARMOUR).resolve().map(a -> a.hasArmour()).orElse(false), wolf.m_21133_(Attributes.f_22284_));
            }
        }
    }

    private static String pos(net.minecraft.world.entity.Entity entity) {
        return String.format("(%.2f, %.2f, %.2f)", entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }
}
