// Stand-in for the host (Minecraft/NeoForge), written for this mod: a command that could not be parsed or run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    /**
     * Takes plain text, where Brigadier's exception takes an exception type and a Message.
     */
    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.message = message; this.input = input; this.cursor = cursor;
    }

    public String getRawMessage() { return message; }

    /** The input up to the error, at most ten characters of it, marked where parsing stopped; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }

    @Override
    public String getMessage() {
        String ctx = getContext();
        return ctx == null ? message : message + " at position " + cursor + ": " + ctx;
    }
}
