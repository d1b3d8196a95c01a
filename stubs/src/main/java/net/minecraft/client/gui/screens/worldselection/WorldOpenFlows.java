// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

/** Starts an integrated server on a new world and joins the local player to it. */
public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) { this.minecraft = minecraft; }

    public void createFreshLevel(String levelName, LevelSettings settings, WorldOptions options,
                                 Function<RegistryAccess, WorldDimensions> dimensions, Screen parent) {
        MinecraftServer server = minecraft.startServer(dimensions.apply(RegistryAccess.builtin()).groundY());
        ServerPlayer player = minecraft.joinWorld(server);
        player.setGameMode(settings.gameType());
        minecraft.gui.setScreen(null);
    }
}
