/*
 * Builds the next-page button on the shared textured base. Its whole texture is 33 by 15 pixels,
 * and those sizes go in as texWidth and texHeight.
 */
package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

/**
 * The monitoring terminal's next-page button. Made with {@code .build(pageNextButton::new)}.
 */
public class pageNextButton extends TexturedButton {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/page_next_button.png");

    public pageNextButton(Button.Builder builder) {
        super(builder, TEXTURE, 33, 15);
    }
}
