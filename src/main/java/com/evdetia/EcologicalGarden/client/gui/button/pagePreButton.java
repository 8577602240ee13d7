/*
 * Builds the previous-page button on the shared textured base. Its texture is 33 by 15 pixels,
 * matching the next-page button, and is passed as the full texture size.
 */
package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

/**
 * The monitoring terminal's previous-page button. Made with {@code .build(pagePreButton::new)}.
 */
public class pagePreButton extends TexturedButton {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/page_pre_button.png");

    public pagePreButton(Button.Builder builder) {
        super(builder, TEXTURE, 33, 15);
    }
}
