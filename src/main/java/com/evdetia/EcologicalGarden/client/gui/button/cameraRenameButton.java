package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

/**
 * The camera screen's confirm button, labelled with its message. Made with {@code .build(cameraRenameButton::new)}.
 */
public class cameraRenameButton extends TexturedButton {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/camera_rename_button.png");

    public cameraRenameButton(Button.Builder builder) {
        // 20 by 20 must match the image's size, since the whole texture is stretched over the
        // bounds.
        super(builder, TEXTURE, 20, 20);
    }
}
