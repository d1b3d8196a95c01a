// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** A player joined to a server: it stands in the overworld and is on the player list. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server) {
        super(server.overworld());
        this.server = server;
        server.overworld().addFreshEntity(this);
        server.getPlayerList().getPlayers().add(this);
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel level() { return (ServerLevel) super.level(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, true); }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yaw, float pitch,
                              boolean resetCamera) {
        if (level() != level) {
            level().entities.remove(this);
            level.addFreshEntity(this);
        }
        snapTo(x, y, z, yaw, pitch);
        return true;
    }
}
