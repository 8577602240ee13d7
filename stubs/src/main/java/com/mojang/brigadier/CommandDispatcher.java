// Stand-in for the host (Minecraft/NeoForge), written for this mod: the command tree; parses a line against it and runs the matched node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    /**
     * Brigadier's own unknown-command message is "Unknown command"; this stub uses Minecraft's
     * translated wording for that error.
     */
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
    public static final String TRAILING_DATA = "Expected whitespace to end one argument, but found trailing data";
    private final CommandNode<S> root = new CommandNode<>(null, null, null, null, s -> true);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        // Brigadier's register returns the node it built, typed as a literal node; this stub
        // returns the node the root holds under that name after adding.
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (!parse.isComplete()) {
            if (parse.error != null) throw parse.error;
            throw new CommandSyntaxException(parse.nodes.isEmpty() ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, parse.input, parse.cursor);
        }
        Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).getCommand();
        if (command == null) throw new CommandSyntaxException(UNKNOWN_COMMAND, parse.input, parse.cursor);
        return command.run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), source, List.of(), Map.of());
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, S source, List<CommandNode<S>> path, Map<String, Object> args) {
        ParseResults<S> best = new ParseResults<>(source, reader.getString(), path, args, reader.getCursor());
        if (!reader.canRead()) return best;
        int start = reader.getCursor();
        if (node != root) {
            if (reader.peek() != ' ') { best.error = reader.error(TRAILING_DATA); return best; }
            start++;
        }
        String rest = reader.getString().substring(start);
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        List<CommandNode<S>> candidates = new ArrayList<>();
        if (literal != null && literal.isLiteral()) candidates.add(literal);
        else for (CommandNode<S> c : node.getChildren()) if (!c.isLiteral()) candidates.add(c);
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            StringReader r = new StringReader(reader);
            r.setCursor(start);
            Object value;
            try {
                value = child.parse(r);
                if (r.canRead() && r.peek() != ' ') throw r.error(TRAILING_DATA);
            } catch (CommandSyntaxException e) {
                if (best.error == null) best.error = e;
                continue;
            }
            List<CommandNode<S>> p = new ArrayList<>(path);
            p.add(child);
            Map<String, Object> a = new LinkedHashMap<>(args);
            if (!child.isLiteral()) a.put(child.getName(), value);
            ParseResults<S> result = parseNodes(child, r, source, p, a);
            if (result.isComplete()) return result;
            if (result.cursor > best.cursor || best.nodes.size() == path.size() && result.cursor >= best.cursor) best = result;
        }
        return best;
    }

    /** Completions for the last (partly typed) word of the parsed line, sorted by text. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input;
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> prefix = parse(input.substring(0, Math.max(0, start - 1)), parse.source);
        CommandNode<S> node = start == 0 ? root : prefix.isComplete() && !prefix.nodes.isEmpty() ? prefix.nodes.get(prefix.nodes.size() - 1) : null;
        TreeMap<String, Suggestion> out = new TreeMap<>();
        if (node != null) {
            String typed = input.substring(start).toLowerCase(Locale.ROOT);
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(parse.source)) continue;
                if (child.isLiteral()) {
                    if (child.getName().toLowerCase(Locale.ROOT).startsWith(typed)) out.put(child.getName(), new Suggestion(start, child.getName()));
                } else if (child.getCustomSuggestions() != null) {
                    try {
                        Suggestions s = child.getCustomSuggestions().getSuggestions(
                                new CommandContext<>(parse.source, input, prefix.arguments), new SuggestionsBuilder(input, start)).join();
                        for (Suggestion x : s.getList()) out.put(x.getText(), x);
                    } catch (CommandSyntaxException ignored) {
                    }
                }
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>(out.values())));
    }
}
