package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The animal hospital's upgrade button, its texture with the upgrade label on it.
 */
public class UpgradeButton extends TexturedButton {
    /**
     * This is reachable only through builder(), whose plain build() makes the button.
     */
    private UpgradeButton(Button.Builder builder, ResourceLocation texture, int texWidth, int texHeight) {
        super(builder, texture, texWidth, texHeight);
    }

    /** texWidth and texHeight are the whole texture's size; bounds() sets the size drawn. */
    public static Button.Builder builder(Component message, OnPress onPress, ResourceLocation texture, int texWidth, int texHeight) {
        // The factory captures the texture size, so build() returns an UpgradeButton without a
        // factory argument.
        return texturedBuilder(message, onPress, b -> new UpgradeButton(b, texture, texWidth, texHeight));
    }
}
