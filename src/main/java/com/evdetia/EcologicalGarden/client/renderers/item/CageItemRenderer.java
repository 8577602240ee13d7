/*
 * Item renderer that draws a cage stack together with the creature stored in it. renderByItem
 * calls the cage-model step and then the captured-entity step. For the entity, it builds a fresh
 * instance of the stored type in the client level and loads the saved tag without position,
 * rotation or motion. It then pushes a pose, places and sizes the entity for the display context,
 * and renders it through the entity dispatcher with shadows off. Errors during creation or drawing
 * are printed and do not stop the item from rendering.
 */
package com.evdetia.EcologicalGarden.client.renderers.item;

import com.evdetia.EcologicalGarden.common.items.CageItem;
import com.evdetia.EcologicalGarden.init.CustomDataComponents;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CageItemRenderer extends BlockEntityWithoutLevelRenderer {

  /**
   * Created when the class first loads, so the constructor's Minecraft.getInstance() calls run at
   * that moment; get() always returns this one shared object.
   */
  private static final CageItemRenderer INSTANCE = new CageItemRenderer();

  public CageItemRenderer() {
    super(
        Minecraft.getInstance().getBlockEntityRenderDispatcher(),
        Minecraft.getInstance().getEntityModels());
  }

  public static @NotNull CageItemRenderer get() {
    return INSTANCE;
  }

  @Override
  public void renderByItem(
      @NotNull final ItemStack stack,
      @NotNull final ItemDisplayContext displayContext,
      @NotNull final PoseStack poseStack,
      @NotNull final MultiBufferSource buffer,
      final int combinedLight,
      final int combinedOverlay) {
    // 渲染笼子模型
    renderCageModel(poseStack, buffer, combinedLight, combinedOverlay);
    // 渲染笼中捕获的实体
    renderCapturedEntity(stack, poseStack, buffer, combinedLight, displayContext);
  }

  private void renderCageModel(
      final PoseStack poseStack,
      final MultiBufferSource buffer,
      final int combinedLight,
      final int combinedOverlay) {
  }

  private void renderCapturedEntity(
      @NotNull final ItemStack stack,
      @NotNull final PoseStack poseStack,
      @NotNull final MultiBufferSource buffer,
      final int combinedLight,
      @NotNull final ItemDisplayContext displayContext) {

    final Minecraft minecraft = Minecraft.getInstance();

    // Without a captured entity, only the cage step runs.
    if (!CageItem.hasCapturedEntity(stack)) return;

    final EntityType<?> entityType = CageItem.getCapturedEntityType(stack);
    final float scale = CageItem.getEntityScale(stack);

    // The type lookup can yield null, and level is null when no world is loaded; in either case
    // there is nothing to build the entity in.
    if (entityType == null || minecraft.level == null) return;

    try {
      // 尝试创建实体实例
      final Entity entity = entityType.create(minecraft.level);
      if (entity == null) return;

      // 尝试从物品中恢复实体的完整数据
      final CompoundTag cageData =
          (CompoundTag) stack.get((DataComponentType<?>) CustomDataComponents.CAPTURED_ENTITY.get());
      // The component is cast to CompoundTag. A value of another type throws, and the outer catch
      // handles it. Without an EntityData key, the entity renders with the default state from
      // create().
      if (cageData != null && cageData.contains("EntityData")) {
        final CompoundTag entityData = cageData.getCompound("EntityData");

        // 清理实体数据，移除位置信息等
        final CompoundTag cleanedEntityData = entityData.copy();
        // The position, rotation and motion keys are dropped from the copy so that load() keeps
        // the fresh entity's defaults and the poseStack alone places it. Because a copy is edited,
        // the tag stored on the stack stays unchanged.
        cleanedEntityData.remove("Pos");
        cleanedEntityData.remove("Rotation");
        cleanedEntityData.remove("Motion");
        cleanedEntityData.putBoolean("NoAI", true); // 禁用AI
        cleanedEntityData.putBoolean("Silent", true); // 静音
        cleanedEntityData.putBoolean("NoGravity", true); // 无重力

        // 恢复实体数据
        entity.load(cleanedEntityData);
      }

      // 设置实体的位置和旋转
      poseStack.pushPose();

      // 根据显示模式调整实体位置
      setupEntityPose(poseStack, scale, displayContext);

      // 渲染实体
      final EntityRenderDispatcher entityRenderDispatcher =
          minecraft.getEntityRenderDispatcher();

      // 设置渲染参数
      entityRenderDispatcher.setRenderShadow(false); // 禁用阴影

      // The inner try ensures that a failed draw still reaches the shadow reset and popPose below.
      try {
        // 渲染实体
        final float yRot = 0.0f;

        // Drawn at the origin of the already transformed pose with zero yaw and partial tick, so
        // setupEntityPose fully decides placement and facing.
        entityRenderDispatcher.render(
            entity,
            0.0,
            0.0,
            0.0,
            yRot,
            0.0f,
            poseStack,
            buffer,
            combinedLight);
      } catch (Exception e) {
        // 如果渲染出错，记录错误但不中断渲染流程
        System.err.println("Error rendering entity in cage: " + e.getMessage());
        e.printStackTrace();
      }

      // The shadow setting is shared dispatcher state, so it is turned back on for the rest of the
      // world's rendering.
      entityRenderDispatcher.setRenderShadow(true); // 恢复阴影设置

      // Balances the pushPose above so the caller's transform is restored.
      poseStack.popPose();

    } catch (Exception e) {
      // 如果渲染实体时出错，记录错误但不中断渲染流程
      System.err.println("Error creating entity for cage rendering: " + e.getMessage());
      // This catch covers creation, cast and load failures; the item is simply drawn without its
      // creature.
      e.printStackTrace();
    }
  }

  private void setupEntityPose(
      @NotNull PoseStack poseStack,
      float scale,
      @NotNull ItemDisplayContext displayContext) {

    // Each branch moves to the centre of the unit item space, multiplies the stored scale by a
    // context factor, and turns the entity 180° about Y. For example, a stored scale of 0.5
    // becomes 8 in the GUI, 0.4 in third person and 0.25 in first person.
    switch (displayContext) {
      case GUI -> {
        // GUI模式下居中显示
        poseStack.translate(0.5, 0.5, 0);
        // Only the GUI case multiplies by 16 and also turns 180° about Z.
        poseStack.scale(scale * 16.0f, scale * 16.0f, scale * 16.0f); // 增大GUI中的渲染尺寸
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
      case GROUND -> {
        poseStack.translate(0.5, 0.3, 0.5);
        poseStack.scale(scale * 1.0f, scale * 1.0f, scale * 1.0f);
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
      case FIXED -> {
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.scale(scale * 1.0f, scale * 1.0f, scale * 1.0f);
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
      case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.scale(scale * 0.8f, scale * 0.8f, scale * 0.8f);
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
      case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
        poseStack.translate(0.5, 0.6, 0.5);
        poseStack.scale(scale * 0.5f, scale * 0.5f, scale * 0.5f);
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
      // Any context not listed above uses the fixed-frame placement at factor 1.
      default -> {
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.scale(scale * 1.0f, scale * 1.0f, scale * 1.0f);
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
      }
    }
  }
}
