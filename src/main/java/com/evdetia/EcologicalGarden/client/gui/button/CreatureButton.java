package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A picture button: a creature on a handbook page or an item in the shop, drawn from its texture.
 */
public class CreatureButton extends TexturedButton {
    /**
     * This is reachable only through builder(), so the plain build() of that builder is how the
     * button is made.
     */
    private CreatureButton(Button.Builder builder, ResourceLocation texture, int texWidth, int texHeight) {
        super(builder, texture, texWidth, texHeight);
    }

    /** texWidth and texHeight are the whole texture's size; bounds() sets the size drawn. */
    public static Button.Builder builder(Component message, OnPress onPress, ResourceLocation texture, int texWidth, int texHeight) {
        // The factory captures the texture size, so build() returns a CreatureButton without a
        // factory argument.
        return texturedBuilder(message, onPress, b -> new CreatureButton(b, texture, texWidth, texHeight));
    }
}
