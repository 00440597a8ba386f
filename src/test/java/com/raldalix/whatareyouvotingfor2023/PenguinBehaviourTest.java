/*
 * Exercises the penguin's goals and timers in built levels: home choice and sharing, alternating
 * swim and land phases, leaping from water, tripping off ledges, following a driven boat,
 * greeting, slow swimming, saving, and the MiscUtils and PositionUtils helpers. Tests either tick
 * the level until a condition holds, or build a goal with penguin.new and call its start check
 * directly. Fields such as homePos, the swim timers, leaping and fallLeapCooldown are set by hand
 * to force one branch. events counts recorded entity events per penguin.
 */
package com.raldalix.whatareyouvotingfor2023;

import static com.raldalix.whatareyouvotingfor2023.TestWorlds.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;
import com.raldalix.whatareyouvotingfor2023.util.PositionUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class PenguinBehaviourTest {
    private static Penguin penguin(ServerLevel level, int x, int y, int z) {
        return TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), x, y, z);
    }

    private static long events(ServerLevel level, Penguin penguin, int id) {
        // Counts rather than just testing for presence, so a test can prove that no second leap or
        // trip happened during a cooldown.
        return level.entityEvents.stream().filter(e -> e.entity() == penguin && e.id() == id).count();
    }

    /** The stone floor with a ledge two blocks high (top at y 66) from x -10 to 0. */
    private static ServerLevel withLedge() {
        ServerLevel level = TestWorlds.stoneFloor(20);
        // The ledge spans x -10 to 0 with its top at y 66, so its edge at x 1 stands two blocks
        // above the floor beyond.
        level.fill(new BlockPos(-10, 64, -3), new BlockPos(0, 65, 3), Blocks.STONE.m_49966_());
        return level;
    }

    @Test
    void homeIsSetSharedAndWalkedBackTo() {
        ServerLevel level = TestWorlds.withPool(30, -3, -3, 3, 3);
        Penguin onLand = penguin(level, 10, 64, 0);
        level.tick();
        assertEquals(new BlockPos(10, 64, 0), onLand.homePos);
        TestWorlds.tick(level, 50);
        Penguin inPool = penguin(level, 0, 63, 0);
        // The pool penguin first takes its own water block as home. Within 10 ticks it starts
        // joining and copies the land penguin's home. Within 300 more it stops within 6 blocks of
        // that home, with the last check false.
        TestWorlds.tick(level, 40);
        assertEquals(new BlockPos(0, 63, 0), inPool.homePos);
        assertTrue(tickUntil(level, 10, () -> inPool.joiningHomePos));
        assertEquals(onLand.homePos, inPool.homePos);
        assertTrue(tickUntil(level, 300, () -> !inPool.joiningHomePos));
        assertTrue(MiscUtils.distanceToBlockPos(inPool, onLand.homePos) < 6 && !inPool.m_20072_());

        // A zero swim cooldown, a long land phase and a move 20 blocks away give the land penguin
        // a reason to walk back within 2 blocks of home.
        onLand.goForASwimCooldown = 0;
        onLand.goForASwimTime = 1000;
        onLand.m_6027_(10.5, 64, 20.5);
        assertTrue(tickUntil(level, 500, () -> MiscUtils.distanceToBlockPos(onLand, onLand.homePos) <= 2));
    }

    @Test
    void homeMovesOnlyFromABadSpotToAGoodOne() {
        ServerLevel level = TestWorlds.withPool(20, -3, -3, 3, 3);
        Penguin penguin = penguin(level, 8, 64, 0);
        // A home in the pool is a bad spot, so one tick replaces it with the penguin's land block
        // (8, 64, 0). A land home at x 12 is kept.
        penguin.homePos = new BlockPos(0, 63, 0);
        level.tick();
        assertEquals(new BlockPos(8, 64, 0), penguin.homePos);
        penguin.homePos = new BlockPos(12, 64, 0);
        level.tick();
        assertEquals(new BlockPos(12, 64, 0), penguin.homePos);
        // A home in the air at y 70 is also bad. Because the penguin is in the water, its current
        // spot is no better, so the home stays.
        penguin.homePos = new BlockPos(12, 70, 0);
        penguin.m_6027_(0.5, 62.5, 0.5);
        penguin.m_20256_(Vec3.f_82478_);
        level.tick();
        assertEquals(new BlockPos(12, 70, 0), penguin.homePos);
        // A zero home counts as none and is replaced even by the penguin's water block (0, 62, 0).
        penguin.homePos = BlockPos.f_121853_;
        level.tick();
        assertEquals(new BlockPos(0, 62, 0), penguin.homePos);
    }

    @Test
    void goingHomeNeedsAGoodHomeAndAReason() {
        ServerLevel level = TestWorlds.withPool(40, -3, -3, 3, 3);
        Penguin walker = penguin(level, 20, 64, 0), swimmer = penguin(level, 0, 62, 0);
        level.tick();
        Penguin.GoBackHomeGoal walkerGoal = walker.new GoBackHomeGoal(walker), swimmerGoal = swimmer.new GoBackHomeGoal(swimmer);
        walker.wantsToGoForASwim = false;
        // From (20, 64, 0), a home 14 blocks away is too close to walk back to, while 16 is far
        // enough.
        walker.homePos = new BlockPos(20, 64, 14);
        assertFalse(walkerGoal.m_8036_());
        walker.homePos = new BlockPos(20, 64, 16);
        assertTrue(walkerGoal.m_8036_());
        // Wanting a swim blocks the walk home, and wanting to lay an egg overrides that. Following
        // a boat blocks it, joining a home is a reason on its own, and a home up at y 70 is
        // refused.
        walker.wantsToGoForASwim = true;
        assertFalse(walkerGoal.m_8036_());
        walker.wantsToLayEgg = true;
        assertTrue(walkerGoal.m_8036_());
        walker.followingBoatTick = 5;
        assertFalse(walkerGoal.m_8036_());
        walker.followingBoatTick = 0;
        walker.wantsToLayEgg = false;
        walker.joiningHomePos = true;
        assertTrue(walkerGoal.m_8036_());
        walker.homePos = new BlockPos(20, 70, 16);
        assertFalse(walkerGoal.m_8036_());

        // In the water, a land home only 6 blocks away is still walked to unless the penguin wants
        // a swim.
        swimmer.homePos = new BlockPos(6, 64, 0);
        swimmer.wantsToGoForASwim = false;
        assertTrue(swimmerGoal.m_8036_());
        swimmer.wantsToGoForASwim = true;
        assertFalse(swimmerGoal.m_8036_());
    }

    @Test
    void swimAndLandPhasesAlternate() {
        ServerLevel level = TestWorlds.withPool(20, -3, -3, 3, 3);
        Penguin penguin = penguin(level, 0, 62, 0);
        level.tick();
        assertTrue(penguin.wantsToGoForASwim);
        // The first tick in the water starts a swim phase with a cooldown from 600 up to 3600.
        // When it runs out, a land phase from the same range starts and stays put while the
        // penguin is still in the water.
        assertTrue(penguin.goForASwimCooldown >= 600 && penguin.goForASwimCooldown < 3600);
        penguin.goForASwimCooldown = 3;
        TestWorlds.tick(level, 3);
        assertFalse(penguin.wantsToGoForASwim);
        int landPhase = penguin.goForASwimTime;
        assertTrue(landPhase >= 600 && landPhase < 3600);
        TestWorlds.tick(level, 5);
        assertEquals(landPhase, penguin.goForASwimTime);

        // On land the land timer runs out and a new swim cooldown is drawn, which does not count
        // down while the penguin remains on land.
        penguin.m_6027_(8.5, 64, 0.5);
        penguin.goForASwimTime = 3;
        TestWorlds.tick(level, 3);
        assertTrue(penguin.wantsToGoForASwim);
        int swimPhase = penguin.goForASwimCooldown;
        assertTrue(swimPhase >= 600 && swimPhase < 3600);
        TestWorlds.tick(level, 5);
        assertEquals(swimPhase, penguin.goForASwimCooldown);
    }

    // The land beyond the pool wall lies one block lower, so the leap's fall is over 3 blocks.
    @Test
    void leapsOutOfTheWaterOntoLandWithoutFallDamage() {
        ServerLevel level = TestWorlds.withPool(20, -8, -3, 0, 3);
        // The stone at y 62 and the cleared y 63 from x 2 lower the land beyond the pool. The
        // block at x 1, y 63 is left as the wall.
        level.fill(new BlockPos(1, 62, -3), new BlockPos(14, 62, 3), Blocks.STONE.m_49966_());
        level.fill(new BlockPos(2, 63, -3), new BlockPos(14, 63, 3), Blocks.AIR.m_49966_());
        Penguin penguin = penguin(level, -5, 63, 0);
        penguin.homePos = new BlockPos(6, 63, 0);
        penguin.goForASwimTime = 1000;
        // A home across the wall plus a long land phase makes the penguin leave the water. The
        // leap is event 7, with upward motion over 0.5 and motion along x over 0.1.
        assertTrue(tickUntil(level, 200, () -> events(level, penguin, 7) == 1));
        assertTrue(penguin.leaping && penguin.m_20184_().f_82480_ > 0.5 && penguin.m_20184_().f_82479_ > 0.1);
        float[] fall = {0};
        // Keeps the largest fall value seen before landing. Over 3 with full health afterwards
        // shows the leap took no fall damage.
        assertTrue(tickUntil(level, 60, () -> {
            fall[0] = Math.max(fall[0], penguin.f_19789_);
            return penguin.m_20096_();
        }));
        assertTrue(fall[0] > 3 && penguin.m_20185_() > 2 && penguin.m_20186_() == 63);
        assertEquals(penguin.m_21233_(), penguin.m_21223_());

        // Back in the pool, no second leap comes within 90 ticks, but one does within the next
        // 200.
        penguin.m_6027_(-5.5, 63, 0.5);
        TestWorlds.tick(level, 90);
        assertEquals(1, events(level, penguin, 7));
        assertTrue(tickUntil(level, 200, () -> events(level, penguin, 7) == 2));
    }

    @Test
    void noFallDamageOnlyWhileLeaping() {
        ServerLevel level = TestWorlds.stoneFloor(4);
        Penguin penguin = penguin(level, 0, 64, 0);
        penguin.leaping = true;
        // The same fall of 8 is ignored while leaping and costs 5 health otherwise.
        assertFalse(penguin.m_142535_(8, 1, DamageSource.f_19315_));
        assertEquals(penguin.m_21233_(), penguin.m_21223_());
        penguin.leaping = false;
        assertTrue(penguin.m_142535_(8, 1, DamageSource.f_19315_));
        assertEquals(penguin.m_21233_() - 5, penguin.m_21223_());
    }

    @Test
    void leapTargetIsTheFarthestDrySpotWithinTenOfTheWater() {
        ServerLevel level = TestWorlds.withPool(30, -8, -3, 0, 3);
        Penguin penguin = penguin(level, -6, 62, 0);
        level.tick();
        penguin.m_6027_(-5.5, 62, 0.5);
        Penguin.LeapFromWaterGoal leap = penguin.new LeapFromWaterGoal(penguin);
        // With the path to x 20, the target is the farthest dry block no more than 10 past the
        // water's edge at x 0, which gives x 7 to 10. With the path ending at x 2, it is x 1 or 2.
        penguin.m_21573_().m_26519_(20, 64, 0, 1);
        leap.findLeapToPos();
        BlockPos target = leap.leapToPos;
        assertTrue(target.m_123342_() == 64 && target.m_123343_() == 0 && target.m_123341_() >= 7 && target.m_123341_() <= 10);
        leap.leapToPos = BlockPos.f_121853_;
        penguin.m_21573_().m_26519_(2, 64, 0, 1);
        leap.findLeapToPos();
        assertTrue(leap.leapToPos.m_123342_() == 64 && leap.leapToPos.m_123341_() >= 1 && leap.leapToPos.m_123341_() <= 2);

        // A target in the pool or up at y 70 is rejected. leapToPos is zeroed before each search,
        // so a stale target cannot pass.
        for (BlockPos wet : new BlockPos[] {new BlockPos(-2, 62, 0), new BlockPos(5, 70, 0)}) {
            leap.leapToPos = BlockPos.f_121853_;
            penguin.m_21573_().m_26519_(wet.m_123341_(), wet.m_123342_(), wet.m_123343_(), 1);
            leap.findLeapToPos();
            assertTrue(MiscUtils.isZero(leap.leapToPos));
        }

        penguin.m_21573_().m_26519_(20, 64, 0, 1);
        // With a path to land set, fallLeapCooldown 50 keeps the goal from starting and 0 lets it
        // start.
        penguin.f_19797_ = 200;
        penguin.fallLeapCooldown = 50;
        assertFalse(leap.m_8036_());
        penguin.fallLeapCooldown = 0;
        assertTrue(leap.m_8036_());
    }

    @Test
    void tripsAtAnEdgeStumblesFallsAndWaits() {
        ServerLevel level = withLedge();
        Penguin penguin = penguin(level, -5, 66, 0);
        penguin.homePos = new BlockPos(8, 64, 0);
        penguin.joiningHomePos = true;
        // Joining a home beyond the ledge makes the penguin trip at the edge as event 5, standing
        // past x 0.5. It stays still for 24 ticks, falls within 10 and moves over half a block on.
        // It then lands at y 64 with fallLeapCooldown at least 95.
        assertTrue(tickUntil(level, 200, () -> events(level, penguin, 5) == 1));
        double tripX = penguin.m_20185_();
        assertTrue(tripX > 0.5 && penguin.m_20096_());
        TestWorlds.tick(level, 24);
        assertEquals(tripX, penguin.m_20185_(), 1e-9);
        assertTrue(tickUntil(level, 10, () -> penguin.falling));
        assertTrue(penguin.m_20185_() > tripX + 0.5);
        assertTrue(tickUntil(level, 40, () -> !penguin.falling));
        assertTrue(penguin.m_20096_() && penguin.m_20186_() == 64 && penguin.fallLeapCooldown >= 95);

        // Sent back onto the ledge while that cooldown runs, it goes down below y 65 with no
        // second trip event.
        penguin.m_6027_(-2.5, 66, 0.5);
        penguin.joiningHomePos = true;
        assertTrue(tickUntil(level, 80, () -> penguin.m_20186_() < 65));
        assertEquals(1, events(level, penguin, 5));
    }

    @Test
    void tripNeedsAStepFromSolidGroundOntoAnEdge() {
        ServerLevel level = withLedge();
        Penguin penguin = penguin(level, -5, 66, 0);
        Penguin.TripGoal trip = penguin.new TripGoal(penguin);
        penguin.m_6027_(1.2, 66, 0.5);
        penguin.m_6478_(MoverType.SELF, new Vec3(0, -0.1, 0));
        assertTrue(penguin.m_20096_());
        // The start check needs wasOnSolidBlock set from the previous step and clears it when it
        // fires. It is refused while fallLeapCooldown is above zero.
        penguin.wasOnSolidBlock = false;
        assertFalse(trip.m_8036_());
        penguin.wasOnSolidBlock = true;
        assertTrue(trip.m_8036_());
        assertFalse(penguin.wasOnSolidBlock);
        penguin.wasOnSolidBlock = true;
        penguin.fallLeapCooldown = 5;
        assertFalse(trip.m_8036_());
        penguin.fallLeapCooldown = 0;

        // Stone at (1, 64, 0) leaves only a one-block drop, so trips come by chance. 200 tries
        // with the flag reset each time must give between 10 and 90.
        level.m_46597_(new BlockPos(1, 64, 0), Blocks.STONE.m_49966_());
        int trips = 0;
        for (int i = 0; i < 200; i++) {
            penguin.wasOnSolidBlock = true;
            trips += trip.m_8036_() ? 1 : 0;
        }
        assertTrue(trips > 10 && trips < 90);

        // Away from the edge at x -1.5 nothing fires and the flag stays set.
        penguin.m_6027_(-1.5, 66, 0.5);
        assertFalse(trip.m_8036_());
        assertTrue(penguin.wasOnSolidBlock);
    }

    @Test
    void followsABoatWhileItsDriverMovesIt() {
        ServerLevel level = TestWorlds.withPool(40, -30, -30, 30, 30);
        Penguin penguin = penguin(level, -22, 62, 3);
        Boat boat = TestWorlds.spawn(level, EntityType.BOAT, -25, 64, 0);
        boat.m_146922_(-90);
        ServerPlayer driver = TestWorlds.player(level, -24.5, 64, 0.5);
        driver.startRiding(boat);
        double closest = Double.MAX_VALUE;
        for (int i = 0; i < 120; i++) {
            // The driver's input is held at 1 every tick so the boat keeps moving.
            // followingBoatTick must stay at 9 or above, and from tick 80 the closest approach is
            // tracked.
            driver.f_20902_ = 1;
            level.tick();
            assertTrue(penguin.followingBoatTick >= 9);
            closest = i < 80 ? closest : Math.min(closest, penguin.m_20270_(boat));
        }
        assertTrue(boat.m_20185_() > 10 && closest < 12);
        // Once the input is dropped, followingBoatTick runs down to 0 within 20 ticks.
        driver.f_20902_ = 0;
        assertTrue(tickUntil(level, 20, () -> penguin.followingBoatTick == 0));
    }

    @Test
    void greetsANearbyPlayer() {
        ServerLevel level = TestWorlds.stoneFloor(6);
        // The two-high wall around x and z from -4 to 4 keeps penguin and player inside a 7 by 7
        // pen.
        level.fill(new BlockPos(-4, 64, -4), new BlockPos(4, 65, 4), Blocks.STONE.m_49966_());
        level.fill(new BlockPos(-3, 64, -3), new BlockPos(3, 65, 3), Blocks.AIR.m_49966_());
        Penguin penguin = penguin(level, -3, 64, 0);
        ServerPlayer player = TestWorlds.player(level, 3.5, 64, 0.5);
        assertTrue(tickUntil(level, 3000, penguin::isSlowSwimming));
        float startDistance = penguin.m_20270_(player);
        // Once slow, the penguin comes within 4 and stops, but ends no more than 0.7 closer than
        // the smaller of its start distance and 4.
        assertTrue(tickUntil(level, 100, () -> penguin.m_20270_(player) < 4 && !MiscUtils.isMovingHorizontally(penguin)));
        assertTrue(penguin.isSlowSwimming() && penguin.m_20270_(player) > Math.min(startDistance, 4) - 0.7);
        double dx = player.m_20185_() - penguin.m_20185_(), dz = player.m_20189_() - penguin.m_20189_();
        // Turns the player's offset from the penguin by 90 degrees, (dx, dz) becoming (-dz, dx).
        // The penguin's angle plus 90, wrapped, must come within 10 degrees of the new direction.
        player.m_6027_(penguin.m_20185_() - dz, 64, penguin.m_20189_() + dx);
        assertTrue(tickUntil(level, 30, () -> Math.abs(Mth.m_14177_(penguin.f_20885_ + 90
                - (float) Math.toDegrees(Math.atan2(player.m_20189_() - penguin.m_20189_(), player.m_20185_() - penguin.m_20185_())))) < 10));
    }

    @Test
    void slowSwimmingCutsTheWaterSpeedToAQuarter() {
        ServerLevel level = TestWorlds.withPool(20, -8, -8, 8, 8);
        Penguin penguin = penguin(level, 0, 62, 0);
        level.tick();
        double[] speeds = new double[2];
        // Both runs use zeroed motion, yaw 0, speed 0.2 and one forward step, so the z motion
        // differs only by the slow factor of a quarter.
        for (int i = 0; i < 2; i++) {
            penguin.setSlowSwimming(i == 1);
            penguin.m_20256_(Vec3.f_82478_);
            penguin.m_146922_(0);
            penguin.m_7910_(0.2F);
            penguin.m_7023_(new Vec3(0, 0, 1));
            speeds[i] = penguin.m_20184_().f_82481_;
        }
        assertEquals(speeds[0] / 4, speeds[1], 1e-9);
    }

    @Test
    void temptedByFishAndBreedingSwimSlowly() {
        ServerLevel level = TestWorlds.withPool(30, -8, -8, 8, 8);
        Penguin tempted = penguin(level, 0, 62, 0);
        ServerPlayer player = TestWorlds.player(level, 9.5, 64, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42527_));
        assertTrue(tickUntil(level, 100, () -> tempted.isSlowSwimming() && tempted.m_20270_(player) < 3));

        Penguin penguin = penguin(level, -6, 62, -6), mate = penguin(level, -3, 62, -6);
        // Feeding two of the item to penguin and mate empties the stack. Both slow down within 4
        // ticks, and within 200 one wants to lay an egg.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_, 2));
        player.interactOn(penguin, InteractionHand.MAIN_HAND);
        player.interactOn(mate, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_());
        assertTrue(tickUntil(level, 4, () -> penguin.isSlowSwimming() && mate.isSlowSwimming()));
        assertTrue(tickUntil(level, 200, () -> penguin.wantsToLayEgg || mate.wantsToLayEgg));
    }

    @Test
    void everythingSavedComesBack() {
        ServerLevel level = TestWorlds.stoneFloor(8);
        EntityType<Penguin> type = EntityTypeInit.PENGUIN.get();
        Penguin penguin = type.spawn(level, new BlockPos(2, 64, 1), MobSpawnType.NATURAL);
        penguin.homePos = new BlockPos(3, 64, -2);
        penguin.eggPos = new BlockPos(1, 64, 1);
        penguin.goForASwimTime = 321;
        penguin.goForASwimCooldown = 45;
        penguin.wantsToGoForASwim = true;
        penguin.wantsToLayEgg = true;
        CompoundTag tag = penguin.m_20240_(new CompoundTag());
        // A natural spawn is stored as "NATURAL" under SpawnType. Loading and saving again must
        // give an equal tag.
        assertEquals("NATURAL", tag.m_128461_("SpawnType"));
        Penguin loaded = type.m_20615_(level);
        loaded.m_20258_(tag);
        assertEquals(tag, loaded.m_20240_(new CompoundTag()));
        assertEquals(penguin.homePos, loaded.homePos);
        assertEquals(penguin.eggPos, loaded.eggPos);
        level.m_7967_(loaded);
        level.tick();
        assertFalse(loaded.shouldTryToTurnIntoBaby);
    }

    @Test
    void anUnknownSpawnTypeIsDroppedAndAMissingEggLoadsAsNone() {
        ServerLevel level = TestWorlds.stoneFloor(8);
        EntityType<Penguin> type = EntityTypeInit.PENGUIN.get();
        CompoundTag tag = penguin(level, -6, 64, -6).m_20240_(new CompoundTag());
        // Loading removes the unknown SpawnType from the passed tag itself and leaves it out of
        // later saves. A missing egg loads as null.
        tag.m_128359_("SpawnType", "NO_SUCH_SPAWN_TYPE");
        Penguin loaded = type.m_20615_(level);
        loaded.m_20258_(tag);
        assertFalse(tag.m_128441_("SpawnType"));
        assertFalse(loaded.m_20240_(new CompoundTag()).m_128441_("SpawnType"));
        assertNull(loaded.eggPos);
        level.m_7967_(loaded);
        level.tick();
        assertTrue(loaded.shouldTryToTurnIntoBaby);
        // Over 40 ticks, the navigation's reported position never becomes (0, 1, 0), and eggPos
        // stays null.
        for (int t = 0; t < 40; t++, level.tick()) assertNotEquals(new BlockPos(0, 1, 0), loaded.m_21573_().m_26567_());
        assertNull(loaded.eggPos);
    }

    @Test
    void helperCallsComputeWhatTheirCommentsSay() {
        ServerLevel level = TestWorlds.stoneFloor(8);
        Penguin penguin = penguin(level, 0, 64, 3);
        BlockPos origin = new BlockPos(0, 64, 0);
        // The first distance is 3. The other three each come out at 5: a vector to the origin
        // block, zero to (0, 3, -4), and the horizontal distance to (3, 9, 4), which ignores y.
        assertEquals(3.0F, MiscUtils.distanceToBlockPos(penguin, origin), 1e-6);
        assertEquals(5.0F, MiscUtils.distanceBetweenVecAndBlockPos(new Vec3(3.5, 68, 0.5), origin), 1e-6);
        assertEquals(5.0F, MiscUtils.distanceBetweenVecs(Vec3.f_82478_, new Vec3(0, 3, -4)), 1e-6);
        assertEquals(5.0F, MiscUtils.horizontalDistanceBetweenBlockPos(BlockPos.f_121853_, new BlockPos(3, 9, 4)), 1e-6);
        assertTrue(MiscUtils.isZero(BlockPos.f_121853_) && !MiscUtils.isZero(new BlockPos(0, 0, 1)));

        // A horizontal speed of 0.0005 alongside a large vertical part is not moving, while 0.002
        // is. Moving on land also needs the state the small downward move gives.
        penguin.m_20334_(0.0005, -0.5, 0);
        assertFalse(MiscUtils.isMovingHorizontally(penguin));
        penguin.m_20334_(0.002, 0, 0);
        assertTrue(MiscUtils.isMovingHorizontally(penguin));
        assertFalse(MiscUtils.isMovingOnLand(penguin));
        penguin.m_6478_(MoverType.SELF, new Vec3(0, -0.1, 0));
        assertTrue(MiscUtils.isMovingOnLand(penguin));

        Vec3 at = penguin.m_20182_();
        // With yaw -90, the third offset (2) moves along +x and the second (1) along y. The first
        // offset (1) moves along +z. With yaw 0, forward motion 0.25 is +z.
        assertEquals(at.m_82520_(2, 1, 0).distanceToSqr(PositionUtils.getOffsetPos(penguin, 0, 1, 2, 0, -90)), 0, 1e-9);
        assertEquals(at.m_82520_(0, 0, 1).distanceToSqr(PositionUtils.getOffsetPos(at, 1, 0, 0, 0, -90)), 0, 1e-9);
        assertEquals(0, new Vec3(0, 0, 0.25).distanceToSqr(PositionUtils.getOffsetMotion(penguin, 0, 0, 0.25, 0, 0)), 1e-9);
        assertEquals(new BlockPos(1, 64, 3), PositionUtils.getOffsetBlockPos(penguin, 0, 0, 1.7, 0, -90));
        assertEquals(new BlockPos(0, 64, 3), PositionUtils.getOffsetBlockPos(penguin, 0, 0, -0.7, 0, -90));
    }

    @Test
    void heightSearchFindsTheNearestFloorTiesGoingUp() {
        ServerLevel level = TestWorlds.withPool(20, 5, 5, 6, 6);
        level.m_46597_(new BlockPos(-2, 67, 0), Blocks.STONE.m_49966_());
        // Searching from y 70 goes down to 64, and from y 58 up to 64. At (-2, 66, 0), floors at
        // 64 and 68 are both two away and the tie goes up. The pool gives its bottom at 62, and
        // with no floor the position returns unchanged.
        assertEquals(new BlockPos(0, 64, 0), PositionUtils.moveBlockPosToCorrectHeight(new BlockPos(0, 70, 0), level));
        assertEquals(new BlockPos(0, 64, 0), PositionUtils.moveBlockPosToCorrectHeight(new BlockPos(0, 58, 0), level));
        assertEquals(new BlockPos(-2, 68, 0), PositionUtils.moveBlockPosToCorrectHeight(new BlockPos(-2, 66, 0), level));
        assertEquals(new BlockPos(5, 62, 5), PositionUtils.moveBlockPosToCorrectHeight(new BlockPos(5, 64, 5), level));
        BlockPos noFloor = new BlockPos(50, 70, 50);
        assertEquals(noFloor, PositionUtils.moveBlockPosToCorrectHeight(noFloor, level));

        Penguin high = penguin(level, 0, 70, 0), lost = penguin(level, 50, 70, 50);
        // The entity version brings high down to y 64. For lost, which has no floor below, the
        // check after the call holds.
        PositionUtils.moveToCorrectHeight(high, true);
        PositionUtils.moveToCorrectHeight(lost, true);
        assertEquals(64, high.m_20186_());
        assertTrue(lost.m_213877_());
    }
}
