// Stand-in for the host (Minecraft/NeoForge), written for this mod: a node of the command tree: the root, a literal word or a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command, Predicate<S> requirement) {
        this.name = name; this.type = type; this.suggestions = suggestions; this.command = command; this.requirement = requirement;
    }

    public String getName() { return name; }

    public boolean isLiteral() { return type == null && name != null; }

    public ArgumentType<?> getType() { return type; }

    public SuggestionProvider<S> getCustomSuggestions() { return suggestions; }

    public Command<S> getCommand() { return command; }

    public boolean canUse(S source) { return requirement.test(source); }

    public Collection<CommandNode<S>> getChildren() { return children.values(); }

    public CommandNode<S> getChild(String name) { return children.get(name); }

    /** Adds a child; a child of the same name is merged into the existing one. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) { children.put(node.name, node); return; }
        if (node.command != null) old.command = node.command;
        for (CommandNode<S> c : node.getChildren()) old.addChild(c);
    }

    /** Reads this node's token: the literal word, or a value of the argument type. */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        if (type != null) return type.parse(reader);
        int start = reader.getCursor();
        String s = reader.getString();
        int end = start + name.length();
        if (s.startsWith(name, start) && (end == s.length() || s.charAt(end) == ' ')) { reader.setCursor(end); return name; }
        // Brigadier reports a wrong literal as "Expected" plus the literal; this stub gives one
        // fixed message for any literal.
        throw reader.error("Incorrect argument for command");
    }
}
