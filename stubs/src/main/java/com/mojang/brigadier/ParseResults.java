// Stand-in for the host (Minecraft/NeoForge), written for this mod: how far a command line was parsed: the nodes matched, argument values, where it stopped and why.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final String input;
    final List<CommandNode<S>> nodes;
    final Map<String, Object> arguments;
    final int cursor;
    /**
     * Keeps one error, where Brigadier keeps one per failed node.
     */
    CommandSyntaxException error;

    ParseResults(S source, String input, List<CommandNode<S>> nodes, Map<String, Object> arguments, int cursor) {
        this.source = source; this.input = input; this.nodes = nodes; this.arguments = arguments; this.cursor = cursor;
    }

    public S getSource() { return source; }

    public String getInput() { return input; }

    public List<CommandNode<S>> getNodes() { return nodes; }

    public boolean isComplete() { return error == null && cursor == input.length(); }

    public CommandSyntaxException getError() { return error; }
}
