package com.evdetia.EcologicalGarden.client.gui.button;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A button drawn as one whole texture stretched over its bounds, with its message centred on top
 * when it has one (an empty message leaves the picture alone).
 */
abstract class TexturedButton extends Button {
    private final ResourceLocation texture;
    private final int texWidth;
    private final int texHeight;

    TexturedButton(Button.Builder builder, ResourceLocation texture, int texWidth, int texHeight) {
        super(builder);
        this.texture = texture;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    /** A builder whose plain build() makes the button through the given factory. */
    static Button.Builder texturedBuilder(Component message, OnPress onPress, Function<Button.Builder, Button> factory) {
        // The anonymous subclass reroutes build() through the factory, so callers get the textured
        // subclass.
        return new Button.Builder(message, onPress) {
            @Override
            public Button build() {
                return build(factory);
            }
        };
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The source region is the whole texture, scaled to the button's size. For example, a
        // 33x15 texture in a 66x30 button is drawn at double size.
        guiGraphics.blit(texture, getX(), getY(), getWidth(), getHeight(), 0.0F, 0.0F, texWidth, texHeight, texWidth, texHeight);
        if (!getMessage().getString().isEmpty()) {
            // Subtracting 8 centres a line about 8 pixels tall; a height of 20 puts the text at
            // y+6. Inactive buttons are drawn grey.
            guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2,
                    getY() + (getHeight() - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
        }
    }
}
