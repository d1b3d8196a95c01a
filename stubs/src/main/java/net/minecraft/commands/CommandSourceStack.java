// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

/** Who runs a command: a player or the server console (operator level 4). Keeps every message it is sent. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final boolean output;
    public final List<Component> messages;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, boolean output) {
        this(server, player, output, new ArrayList<>());
    }

    private CommandSourceStack(MinecraftServer server, ServerPlayer player, boolean output, List<Component> messages) {
        this.server = server;
        this.player = player;
        this.output = output;
        this.messages = messages;
    }

    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }
    public PermissionSet permissions() { return player != null ? player.permissions() : new PermissionSet(4); }
    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(server, player, false, messages); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToAdmins is ignored, unlike the game, which also tells operators when it is true. A
     * player source is still messaged after withSuppressedOutput, where the game's source stays
     * silent.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { send(message.get()); }
    public void sendFailure(Component message) { send(message); }

    private void send(Component message) {
        messages.add(message);
        if (player != null) player.sendSystemMessage(message);
        else if (output) System.out.println(message.getString());
    }
}
