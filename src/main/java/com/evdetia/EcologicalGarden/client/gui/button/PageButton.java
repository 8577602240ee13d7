package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The page-turning arrow of the handbooks and the tutorial, drawn from the texture it is built with.
 */
public class PageButton extends TexturedButton {
    /**
     * This is reachable only through builder(), whose plain build() makes the button.
     */
    private PageButton(Button.Builder builder, ResourceLocation texture, int texWidth, int texHeight) {
        super(builder, texture, texWidth, texHeight);
    }

    /** texWidth and texHeight are the whole texture's size; bounds() sets the size drawn. */
    public static Button.Builder builder(Component message, OnPress onPress, ResourceLocation texture, int texWidth, int texHeight) {
        // The factory captures the texture size, so build() returns a PageButton without a factory
        // argument.
        return texturedBuilder(message, onPress, b -> new PageButton(b, texture, texWidth, texHeight));
    }
}
