/*
 * Tests penguin eggs end to end: a bred penguin lays an egg near its home, a penguin sitting on it
 * hatches it stage by stage, only a penguin standing on the egg advances it, and falls break it or
 * leave it depending on who falls. Each test builds its own level through TestWorlds, and the
 * helpers read the egg's block or the level's penguins. The one state shared between tests is the
 * static summons list in CriteriaTriggers, which the first test clears before it looks at it.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.*;

import com.raldalix.whatareyouvotingfor2023.blocks.PenguinEggBlock;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.BlockInit;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.SummonedEntityTrigger.Summon;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class PenguinEggTest {
    /**
     * Sits on the stone floor, whose top is at y 64; withEgg always places its egg here.
     */
    private static final BlockPos EGG = new BlockPos(0, 64, 0);

    private static boolean isEgg(ServerLevel level, BlockPos pos) {
        // Checks the block, not its state, so every hatch stage counts as an egg and the emptied
        // spot after hatching or breaking counts as none.
        return level.m_8055_(pos).m_60734_() instanceof PenguinEggBlock;
    }

    private static List<Penguin> penguins(ServerLevel level) {
        return level.entities().stream().filter(e -> e instanceof Penguin).map(e -> (Penguin) e).toList();
    }

    /**
     * Radius 5 gives an 11 by 11 floor; the egg goes in with its default state, and each call
     * makes a fresh level.
     */
    private static ServerLevel withEgg() {
        ServerLevel level = TestWorlds.stoneFloor(5);
        level.m_46597_(EGG, BlockInit.PENGUIN_EGG.get().m_49966_());
        return level;
    }

    @Test
    void bredPenguinLaysAnEggNearHomeThatHatchesUnderASitter() {
        ServerLevel level = TestWorlds.stoneFloor(20);
        Penguin a = TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), 0, 64, 0);
        Penguin b = TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), 2, 64, 0);
        ServerPlayer near = TestWorlds.player(level, 3, 64, 3);
        ServerPlayer far = TestWorlds.player(level, 16, 64, 0);
        for (Penguin p : List.of(a, b)) {
            // A new stack goes into the hand before each use, so the second penguin is fed even if
            // the first use emptied the hand.
            near.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));
            near.interactOn(p, InteractionHand.MAIN_HAND);
        }
        // The list is static and outlives earlier tests and the breeding above, so clearing it
        // leaves only what laying and hatching add.
        CriteriaTriggers.f_10580_.summons.clear();

        // Either parent may lay the egg, so the wait ends when either one has an eggPos.
        assertTrue(TestWorlds.tickUntil(level, 2000, () -> a.eggPos != null || b.eggPos != null));
        Penguin layer = a.eggPos != null ? a : b;
        BlockPos egg = layer.eggPos;
        assertTrue(isEgg(level, egg));
        // The layer must be standing on the very block it laid, and it must no longer want to lay.
        assertEquals(layer.m_20183_(), egg);
        assertFalse(layer.wantsToLayEgg);
        // 5.5 blocks between block centres, e.g. home (0, 64, 0) and egg (3, 64, 4) are 5 apart
        // and pass.
        assertTrue(Vec3.atCenterOf(egg).m_82554_(Vec3.atCenterOf(layer.homePos)) <= 5.5);
        // Laying alone must not add a penguin.
        assertEquals(2, penguins(level).size());

        // Waits for a sitter: some penguin with this eggPos within 0.15 of the block's centre
        // (coordinate plus 0.5) on both compared axes, e.g. 1.35 to 1.65 for an egg at 1.
        assertTrue(TestWorlds.tickUntil(level, 600, () -> penguins(level).stream().anyMatch(p -> egg.equals(p.eggPos)
                && Math.abs(p.m_20185_() - egg.m_123341_() - 0.5) < 0.15 && Math.abs(p.m_20189_() - egg.m_123343_() - 0.5) < 0.15)));
        // Records each stage once, in the order seen, forcing a random tick every tick and ticking
        // the level so the sitter stays in place, until the egg is gone or 3000 ticks pass.
        List<Integer> stages = new ArrayList<>();
        for (int t = 0; t < 3000 && isEgg(level, egg); t++) {
            int stage = level.m_8055_(egg).m_61143_(PenguinEggBlock.HATCH);
            if (stages.isEmpty() || stages.get(stages.size() - 1) != stage) stages.add(stage);
            level.randomTick(egg);
            level.tick();
        }
        // Hatching may already have begun while the test waited for a sitter, so only a tail of 0,
        // 1, 2 is required: a first stage of 1 expects [1, 2]. A skipped or repeated stage fails.
        assertEquals(List.of(0, 1, 2).subList(stages.get(0), 3), stages);
        assertTrue(level.m_8055_(egg).m_60795_());
        Penguin baby = penguins(level).stream().filter(Penguin::m_6162_).findFirst().orElseThrow();
        assertTrue(baby.m_20182_().m_82554_(Vec3.atBottomCenterOf(egg)) < 1.5);
        // Record equality compares player and entity, so exactly one credit must go to the breeder
        // near, not to the far player.
        assertEquals(List.of(new Summon(near, baby)), CriteriaTriggers.f_10580_.summons);
        assertNotEquals(far, CriteriaTriggers.f_10580_.summons.get(0).player());
    }

    @Test
    void onlyAPenguinStandingOnTheEggHatchesIt() {
        ServerLevel level = withEgg();
        // With nothing on the egg, 300 forced random ticks must leave it at stage 0.
        for (int i = 0; i < 300; i++) level.randomTick(EGG);
        assertEquals(0, level.m_8055_(EGG).m_61143_(PenguinEggBlock.HATCH));

        // A zombie right on the egg's centre must not count as a sitter.
        TestWorlds.spawn(level, EntityType.ZOMBIE, 0, 64, 0).m_6034_(0.5, 64.5, 0.5);
        Penguin penguin = TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), 2, 64, 0);
        // At x and z of -0.2 the penguin is beside the egg's block, not on it.
        penguin.m_6034_(-0.2, 64, -0.2);
        for (int i = 0; i < 300; i++) level.randomTick(EGG);
        assertEquals(0, level.m_8055_(EGG).m_61143_(PenguinEggBlock.HATCH));

        // Now inside the egg's block; the loop stops early once the egg has hatched.
        penguin.m_6034_(0.65, 64.5, 0.65);
        for (int i = 0; i < 300 && isEgg(level, EGG); i++) level.randomTick(EGG);
        assertFalse(isEgg(level, EGG));
        // The zombie, the adult penguin and the hatched one.
        assertEquals(3, level.entities().size());
    }

    /** Drops the entity onto the egg from 1.5 blocks up, at most 40 times; true if the egg broke. */
    private static boolean breaksEgg(ServerLevel level, LivingEntity entity) {
        // Breaking may take more than one fall, so the drops repeat until the egg is gone or 40
        // have been tried; each drop is four moves of 0.5 down.
        for (int i = 0; i < 40 && isEgg(level, EGG); i++) {
            entity.m_6034_(0.5, 66, 0.5);
            for (int step = 0; step < 4; step++) entity.m_6478_(MoverType.SELF, new Vec3(0, -0.5, 0));
        }
        return !isEgg(level, EGG);
    }

    @Test
    void playersAndGriefingMobsBreakTheEggByFallingOnItButPenguinsAndBatsNever() {
        ServerLevel level = withEgg();
        // With rule f_46132_ off, the zombie's falls must leave the egg while a player's break it.
        level.m_46469_().set(GameRules.f_46132_, false);
        assertFalse(breaksEgg(level, TestWorlds.spawn(level, EntityType.ZOMBIE, 3, 64, 3)));
        assertTrue(breaksEgg(level, TestWorlds.player(level, 3, 64, 3)));
        // The break must be reported as the level's first event, of type 2001.
        assertEquals(2001, level.levelEvents.get(0).type());
        level = withEgg();
        // A fresh level keeps the rule's default, and there the zombie does break the egg.
        assertTrue(breaksEgg(level, TestWorlds.spawn(level, EntityType.ZOMBIE, 3, 64, 3)));
        level = withEgg();
        // The penguin and the bat share one level, since neither of them may break its egg.
        assertFalse(breaksEgg(level, TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), 3, 64, 3)));
        assertFalse(breaksEgg(level, TestWorlds.spawn(level, EntityType.BAT, 3, 64, 3)));
    }
}
