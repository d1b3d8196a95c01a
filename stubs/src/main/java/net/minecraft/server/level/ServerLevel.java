// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public final Set<ChunkPos> forcedChunks = new HashSet<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    public boolean setChunkForced(int x, int z, boolean forced) {
        // Only the set changes here, while the game also adds or removes a ticket that keeps the
        // chunk loaded.
        return forced ? forcedChunks.add(new ChunkPos(x, z)) : forcedChunks.remove(new ChunkPos(x, z));
    }
}
