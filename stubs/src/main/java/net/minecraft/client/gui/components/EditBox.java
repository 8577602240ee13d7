// Stand-in for the host (Minecraft/NeoForge), written for this mod: a one-line text field with a cursor, a hint and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * A one-line field that takes typed characters and a few editing keys only while it is visible,
 * active and focused. Unlike Minecraft's field, it has no selection, clipboard shortcuts, mouse
 * positioning, filter or drawn border and cursor. An insert that would pass the maximum length is
 * dropped whole, where Minecraft's field cuts it to fit.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, cursor;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** A field made anew (for example when the screen is resized) keeps the text of the one it replaces. */
    public EditBox(Font font, int x, int y, int width, int height, EditBox previous, Component message) {
        this(font, x, y, width, height, message);
        if (previous != null) setValue(previous.getValue());
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        if (responder != null) responder.accept(value);
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) setValue(value);
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    private boolean takesInput() { return visible && active && isFocused(); }

    private void replace(int from, int to, String text) {
        String next = value.substring(0, from) + text + value.substring(to);
        if (next.length() > maxLength) return;
        value = next;
        cursor = from + text.length();
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!takesInput()) return false;
        if (c >= ' ' && c != 127 && c != '\u00a7') replace(cursor, cursor, String.valueOf(c));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!takesInput()) return false;
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> { if (cursor > 0) replace(cursor - 1, cursor, ""); }
            case GLFW.GLFW_KEY_DELETE -> { if (cursor < value.length()) replace(cursor, cursor + 1, ""); }
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int textY = getY() + (getHeight() - 8) / 2;
        if (!value.isEmpty()) graphics.drawString(font, value, getX() + 4, textY, 0xE0E0E0);
        else if (hint != null && !isFocused()) graphics.drawString(font, hint, getX() + 4, textY, 0x707070);
    }
}
