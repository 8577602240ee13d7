package com.evdetia.EcologicalGarden.client.gui.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

/**
 * One camera on the monitoring terminal, labelled with the camera's name. Made with {@code .build(terminalCameraButton::new)}.
 */
public class terminalCameraButton extends TexturedButton {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/terminal_camera_button.png");

    public terminalCameraButton(Button.Builder builder) {
        // 34 by 35 must match the image's size, since the whole texture is stretched over the
        // bounds.
        super(builder, TEXTURE, 34, 35);
    }
}
