// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * The client. It draws nothing: the client sees the integrated server's own level, and its player
 * copies the server player's state on every tick.
 */
public class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final File gameDirectory = new File(System.getProperty("fml.gameDir", "."));
    public int windowWidth = 640;
    public int windowHeight = 360;
    public LocalPlayer player;
    public Level level;
    public HitResult hitResult;
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockColors blockColors = new BlockColors();
    private MinecraftServer server;
    private MinecraftServer connected;
    private ServerPlayer serverPlayer;
    private boolean running = true;

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public boolean hasSingleplayerServer() { return server != null; }
    public TextureManager getTextureManager() { return textureManager; }
    public ModelManager getModelManager() { return modelManager; }
    public BlockColors getBlockColors() { return blockColors; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    public void stop() { running = false; }
    public boolean isRunning() { return running; }

    /** One client tick: the player takes the server player's state, the crosshair target is found, and the tick is posted. */
    public void tick() {
        if (player != null) {
            player.sync();
            hitResult = player.pick(4.5, 1.0F, false);
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Starts the integrated server on flat ground at groundY: commands are registered, then the server starts. */
    public MinecraftServer startServer(int groundY) {
        MinecraftServer server = new MinecraftServer();
        server.overworld().groundY = groundY;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** Joins the integrated server: it becomes the singleplayer server and stops when the client leaves. */
    public ServerPlayer joinWorld(MinecraftServer server) {
        this.server = server;
        return connect(server);
    }

    /** Logs a new player in on the ground at 0,0 and connects the local player to it, as to a remote server. */
    public ServerPlayer connect(MinecraftServer server) {
        connected = server;
        serverPlayer = new ServerPlayer(server);
        serverPlayer.snapTo(0.5, server.overworld().getHeight(Heightmap.Types.WORLD_SURFACE, 0, 0), 0.5, 0, 0);
        level = server.overworld();
        player = new LocalPlayer(level, serverPlayer);
        NetworkRegistry.connect(serverPlayer, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        return serverPlayer;
    }

    /** The local player leaves, its server player logs out, and an integrated server stops. */
    public void disconnect() {
        if (connected == null) return;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NetworkRegistry.connect(serverPlayer, null);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        connected.getPlayerList().getPlayers().remove(serverPlayer);
        serverPlayer.discard();
        if (server != null) NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        gui.setScreen(null);
        player = null;
        level = null;
        hitResult = null;
        serverPlayer = null;
        server = null;
        connected = null;
    }
}
