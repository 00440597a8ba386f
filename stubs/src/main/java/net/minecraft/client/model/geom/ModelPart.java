// Stand-in for Minecraft's ModelPart (the game is not rebuilt): named children, pose, visibility, scale; nothing is drawn.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    private final List<CubeListBuilder.Box> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<CubeListBuilder.Box> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void loadPose(PartPose pose) {
        f_104200_ = pose.x();
        f_104201_ = pose.y();
        f_104202_ = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        f_104205_ = pose.zRot();
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
    }

    public void m_233569_() {
        loadPose(initialPose);
    }

    public void offsetPos(Vector3f v) {
        f_104200_ += v.x();
        f_104201_ += v.y();
        f_104202_ += v.z();
    }

    public void offsetRotation(Vector3f v) {
        f_104203_ += v.x();
        f_104204_ += v.y();
        f_104205_ += v.z();
    }

    public void offsetScale(Vector3f v) {
        f_233553_ += v.x();
        f_233554_ += v.y();
        f_233555_ += v.z();
    }

    /** Walks the visible parts with their transforms on the pose stack; no vertices are written. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) poseStack.m_85845_(Vector3f.ZP.rotation(f_104205_));
        if (f_104204_ != 0) poseStack.m_85845_(Vector3f.YP.rotation(f_104204_));
        if (f_104203_ != 0) poseStack.m_85845_(Vector3f.f_122223_.rotation(f_104203_));
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
    }
}
