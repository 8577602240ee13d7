// Stand-in for the host (Minecraft/NeoForge), written for this mod: a named key binding that counts its presses until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final String name;
    private final int key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name; this.key = keyCode; this.category = category;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Added to the controls by RegisterKeyMappingsEvent; only registered mappings get clicks. */
    public static void register(KeyMapping mapping) { if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping); }

    /** A press of the key with this GLFW code while no screen is open. */
    public static void click(int keyCode) {
        for (KeyMapping m : REGISTERED) if (m.key == keyCode) m.clickCount++;
    }
}
