// Stand-in for the host (Minecraft/NeoForge), written for this mod: a GUI canvas that draws nothing but keeps every string, filled rectangle and item drawn on it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class GuiGraphics {
    /** One string as drawn: its text, where and in which colour. */
    public record Text(String text, int x, int y, int color) {}

    /** One filled rectangle (corners ordered) and its ARGB colour. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** One item drawn, with the item's custom renderer that drew it (null for a plain item). */
    public record DrawnItem(ItemStack stack, int x, int y, BlockEntityWithoutLevelRenderer renderer) {}

    private final List<Text> texts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public List<Text> texts() { return texts; }

    public List<String> strings() { return texts.stream().map(Text::text).toList(); }

    public List<Fill> fills() { return fills; }

    public List<DrawnItem> items() { return items; }

    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    /**
     * The shadow flag is ignored; the game draws a shadow when it is true.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        // Null text draws nothing and gives back x, where the game's drawString gives 0.
        if (text == null) return x;
        texts.add(new Text(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    /** An item in a slot: an item with a custom renderer (IClientItemExtensions) is drawn by it. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack.getItem()).getCustomRenderer();
        if (custom != null) {
            pose.pushPose();
            pose.translate(x, y, 150);
            custom.renderByItem(stack, ItemDisplayContext.GUI, pose, type -> (vx, vy, vz) -> {}, 0xF000F0, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
        items.add(new DrawnItem(stack, x, y, custom));
    }

    /**
     * This and the other line, outline and blit calls record nothing, unlike fill, so they never
     * show in fills().
     */
    public void hLine(int x1, int x2, int y, int color) {}

    public void vLine(int x, int y1, int y2, int color) {}

    public void renderOutline(int x, int y, int width, int height, int color) {}

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {}

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {}
}
