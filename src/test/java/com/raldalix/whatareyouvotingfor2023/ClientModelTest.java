/*
 * Client-side tests that render the three mobs through the entity render dispatcher, then inspect
 * the recorded pose-stack transforms, the requested render types and the penguin model's part
 * fields. The client is started once for the class. render draws with 0 and light 15 into a
 * recording buffer and returns the stack, whose history lists each transform in order. bodyTilts
 * reads the rotations applied before the model's (-1, -1, 1) scale, where the penguin's tilt
 * shows, and penguinModel fetches the model the renderer poses on each render.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.PoseStack.Transform;
import com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveAnimationUtils;
import com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveMotionTypes;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.models.entities.PenguinModel;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Loader;

class ClientModelTest {
    /**
     * Degrees to radians, for comparing against part rotations.
     */
    private static final float DEG = (float) Math.PI / 180F;

    @BeforeAll
    static void startClient() {
        // Must run before any test, because the dispatcher and the registered renderers come from
        // the started client.
        Loader.start(Dist.CLIENT);
    }

    private static EntityRenderDispatcher dispatcher() {
        return Loader.renderDispatcher();
    }

    private static PoseStack render(Entity entity) {
        PoseStack pose = new PoseStack();
        dispatcher().render(entity, 0, pose, MultiBufferSource.recording(), 15);
        return pose;
    }

    private static PenguinModel<?> penguinModel() {
        return (PenguinModel<?>) ((LivingEntityRenderer<?, ?>) dispatcher().getRenderer(EntityTypeInit.PENGUIN.get())).m_7200_();
    }

    /** Angle in degrees of every rotation about X that the renderer put on the stack before the model flip. */
    private static List<Float> bodyTilts(PoseStack pose) {
        List<Transform> h = pose.history();
        int flip = h.indexOf(new Transform("scale", -1, -1, 1, 0));
        // A rotation purely about X has y and z of 0, and its angle is 2 * atan2(x, w); x = sin
        // 5.7° and w = cos 5.7° give 11.4°.
        return h.subList(0, flip).stream().filter(t -> t.type().equals("rotate") && t.y() == 0 && t.z() == 0)
                .map(t -> (float) Math.toDegrees(2 * Math.atan2(t.x(), t.w()))).toList();
    }

    @Test
    void renderersBuildFromTheRegisteredLayersAndDrawTheThreeMobs() {
        EntityRenderDispatcher d = dispatcher();
        ClientLevel level = new ClientLevel();
        Map.of("penguin", EntityTypeInit.PENGUIN.get(), "crab", EntityTypeInit.CRAB.get(), "armadillo", EntityTypeInit.ARMADILLO.get()).forEach((name, type) -> {
            HierarchicalModel<?> model = (HierarchicalModel<?>) ((LivingEntityRenderer<?, ?>) d.getRenderer(type)).m_7200_();
            // The root's part stream must hold more than three parts, so an empty or wrong layer
            // fails here.
            assertTrue(model.m_142109_().m_171331_().count() > 3, name);
            Entity mob = type.m_20615_(level);
            PoseStack pose = new PoseStack();
            MultiBufferSource.Recording buffers = MultiBufferSource.recording();
            d.render(mob, 0, pose, buffers, 15);
            String texture = "textures/entity/" + name + ".png";
            // Each mob requests exactly one render type, entity_cutout_no_cull with that mob's
            // texture.
            assertEquals(List.of(new RenderType("entity_cutout_no_cull", new ResourceLocation("whatareyouvotingfor2023", texture))),
                    buffers.requested(), name);
            assertNotNull(getClass().getResource("/assets/whatareyouvotingfor2023/" + texture), texture);
            // More than three translations show that parts were drawn, and clear must return true
            // once drawing ends.
            assertTrue(pose.history().stream().filter(t -> t.type().equals("translate")).count() > 3, name + " parts drawn");
            assertTrue(pose.clear(), name);
        });
    }

    @Test
    void sineWaveAddsClampedScaledWaveAndFixedOffsets() {
        assertEquals(150F, SineWaveAnimationUtils.getTick(3, true));
        assertEquals(3F, SineWaveAnimationUtils.getTick(3, false));
        ModelPart part = new ModelPart(List.of(), Map.of());
        part.f_104201_ = 1;
        // y starts at 1; a quarter wave of size 10 gives 10, halved to 5, so y becomes 6.
        SineWaveAnimationUtils.addSineWaveMotionToModelPart(part, 10, 1000, 250, -100, 100, 0, 1, 0.5F, SineWaveMotionTypes.POSITION_Y);
        assertEquals(6F, part.f_104201_, 1e-3, "peak of a quarter wave, halved, added");
        // An offset of 750 on a 1000-long wave lands on the trough, -10, taking y from 6 to -4.
        SineWaveAnimationUtils.addSineWaveMotionToModelPart(part, 10, 1000, 0, -100, 100, 750, 1, 1, SineWaveMotionTypes.POSITION_Y);
        assertEquals(-4F, part.f_104201_, 1e-3, "offset shifts the wave to its trough");
        // Tick 125 doubled is 250, a peak of 10, which is clamped to 4 and halved to 2 on X.
        SineWaveAnimationUtils.addSineWaveMotionToModelPart(part, 10, 1000, 125, -100, 4, 0, 2, 0.5F, SineWaveMotionTypes.POSITION_X);
        assertEquals(2F, part.f_104200_, 1e-3, "speed multiplier doubles the pace; clamped to 4 before scaling");
        SineWaveAnimationUtils.addSineWaveMotionToModelPart(part, 30, 1000, 250, -100, 100, 0, 1, 1, SineWaveMotionTypes.ROTATION_Z);
        assertEquals(30 * DEG, part.f_104205_, 1e-4, "rotations in degrees");
        // 90 at half weight gives 45 degrees, weight 0 leaves Y untouched, and -1 brings scale Z
        // from 1 to 0.
        SineWaveAnimationUtils.adjustPositionOfModelPart(part, 90, 0.5F, SineWaveMotionTypes.ROTATION_X);
        SineWaveAnimationUtils.adjustPositionOfModelPart(part, 90, 0, SineWaveMotionTypes.ROTATION_Y);
        SineWaveAnimationUtils.adjustPositionOfModelPart(part, -1, 1, SineWaveMotionTypes.SCALE_Z);
        assertEquals(45 * DEG, part.f_104203_, 1e-4);
        assertEquals(0F, part.f_104204_);
        assertEquals(0F, part.f_233555_);
    }

    @Test
    void swimmingTurnsLegsHeadAndBodyAndSurfaceIdleBobs() {
        ClientLevel level = new ClientLevel();
        // Water fills y 60 to 63, so the swimmer at 61 is submerged and the floater at 63.2 is in
        // the top water block.
        level.fill(new BlockPos(-5, 60, -5), new BlockPos(5, 63, 5), Blocks.WATER.m_49966_());
        Penguin swimmer = EntityTypeInit.PENGUIN.get().m_20615_(level);
        swimmer.m_6034_(0.5, 61, 0.5);
        Penguin floater = EntityTypeInit.PENGUIN.get().m_20615_(level);
        floater.m_6034_(0.5, 63.2, 0.5);
        level.m_7967_(swimmer);
        level.m_7967_(floater);
        level.tick();
        PenguinModel<?> m = penguinModel();
        // Eighty renders with a constant sideways push let swimAnimationAmount climb past 0.98.
        for (int i = 0; i < 80; i++) {
            swimmer.m_20256_(new Vec3(0.2, 0, 0));
            render(swimmer);
        }
        assertTrue(swimmer.swimAnimationAmount > 0.98F);
        // The legs sit near 90 degrees, the head near -90 and the everything part near 90, with
        // the scared eyes at zero X scale.
        for (ModelPart leg : List.of(m.leftLeg, m.rightLeg)) assertEquals(90 * DEG, leg.f_104203_, 16 * DEG);
        assertEquals(-90 * DEG, m.head.f_104203_, 2 * DEG);
        assertEquals(90 * DEG, m.everything.f_104203_, 2 * DEG);
        assertEquals(0F, m.scaredEyes.f_233553_, 0.02F, "scared eyes shrunk away while swimming");
        floater.m_20256_(Vec3.f_82478_);
        render(floater);
        // Still at the surface, the left leg sits within 15.1 degrees of 122.5, and the head is
        // level.
        assertEquals(122.5F * DEG, m.leftLeg.f_104203_, 15.1F * DEG, "surface idle bob");
        assertEquals(0F, m.head.f_104203_, 1e-4);
    }

    @Test
    void eyesShowFearAndJoyAndBabyHeadIsDoubled() {
        Penguin p = EntityTypeInit.PENGUIN.get().m_20615_(new ClientLevel());
        PenguinModel<?> m = penguinModel();
        // Setting f_20885_ to 40 turns the idle head 40 degrees on Y.
        p.f_20885_ = 40;
        render(p);
        assertFalse(m.happyEyes.f_104207_);
        assertFalse(m.scaredEyes.f_104207_);
        assertEquals(40 * DEG, m.head.f_104204_, 1e-4, "idle head follows the look target");
        assertEquals(1F, m.head.f_233553_);
        // Event 4 shows the happy eyes; event 5 shows the scared eyes and drops the head's Y turn
        // to 0.
        p.m_7822_((byte) 4);
        render(p);
        assertTrue(m.happyEyes.f_104207_);
        assertFalse(m.scaredEyes.f_104207_);
        p.m_7822_((byte) 5);
        render(p);
        assertTrue(m.scaredEyes.f_104207_);
        assertEquals(0F, m.head.f_104204_, "no head look while tripping");
        // With both animation timers cleared, falling alone keeps the scared eyes and hides the
        // happy ones.
        p.tripAnimationTick = 0;
        p.lookAnimationTick = 0;
        p.falling = true;
        render(p);
        assertTrue(m.scaredEyes.f_104207_);
        assertFalse(m.happyEyes.f_104207_);
        p.falling = false;
        // At -24000 the head is scaled 2 on every axis and the whole body 0.5 right after the
        // flip; at 0 that half-size scale is gone.
        p.m_146762_(-24000);
        PoseStack pose = render(p);
        assertEquals(List.of(2F, 2F, 2F), List.of(m.head.f_233553_, m.head.f_233554_, m.head.f_233555_));
        List<Transform> h = pose.history();
        int flip = h.indexOf(new Transform("scale", -1, -1, 1, 0));
        assertEquals(new Transform("scale", 0.5F, 0.5F, 0.5F, 0), h.get(flip + 1), "baby drawn at half size");
        p.m_146762_(0);
        h = render(p).history();
        assertFalse(h.contains(new Transform("scale", 0.5F, 0.5F, 0.5F, 0)));
    }

    @Test
    void swimmingTiltEasesTowardClampedVerticalSpeed() {
        Penguin p = EntityTypeInit.PENGUIN.get().m_20615_(new ClientLevel());
        p.m_20256_(new Vec3(0, 0.3, 0));
        assertEquals(List.of(), bodyTilts(render(p)), "no tilt on land");
        // On land the body gets no tilt, yet swimmingXRot has already moved a tenth of the way
        // from 0 toward 60.
        assertEquals(6F, p.swimmingXRot, 1e-4, "still eased toward 60");
        p.leaping = true;
        // Leaping allows the tilt, which eases another tenth: 6 + 0.1 * (60 - 6) = 11.4.
        assertEquals(11.4F, bodyTilts(render(p)).get(0), 1e-3);
        p.falling = true;
        assertEquals(List.of(), bodyTilts(render(p)), "no tilt while falling");
        p.falling = false;
        p.swimmingXRot = 0;
        p.m_20256_(new Vec3(0, -2, 0));
        // A vertical speed of -2 gives a target clamped to -90, and a tenth of that from 0 is -9.
        assertEquals(-9F, bodyTilts(render(p)).get(0), 1e-3, "target clamped to -90");
        p.setSlowSwimming(true);
        // Slow swimming removes the tilt, just as being on land or falling does.
        assertEquals(List.of(), bodyTilts(render(p)), "no tilt while slow swimming");
    }
}
