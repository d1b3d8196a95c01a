package com.mitavex.inmobiliaria;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Loads the mod once through the stand-in loader, then gives each test an empty game folder, a
 * fresh integrated server on flat ground (top block at y -61) and a logged-in player.
 */
public final class TestGame {
    private static boolean loaded;

    private TestGame() {
    }

    public static ServerPlayer start(int opLevel, Path... customHouses) {
        try {
            if (!loaded) {
                ModLoader.load(InmobiliariaMod.class);
                loaded = true;
            }
            Minecraft.getInstance().disconnect();
            Path game = FMLPaths.GAMEDIR.get();
            if (Files.exists(game)) {
                try (Stream<Path> files = Files.walk(game)) {
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            Path folder = Files.createDirectories(FMLPaths.CONFIGDIR.get().resolve("inmobiliaria/custom_houses"));
            for (Path file : customHouses) {
                Files.copy(file, folder.resolve(file.getFileName().toString()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer player = mc.joinWorld(mc.startServer(-61));
        player.setPermissions(new PermissionSet(opLevel));
        mc.tick();
        return player;
    }

    public static Path customHouse(String name) {
        try {
            return Path.of(TestGame.class.getResource("/custom_houses/" + name).toURI());
        } catch (Exception e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }

    /** Runs a command as the player and returns the messages it got, as text. */
    public static List<String> command(ServerPlayer player, String command) {
        player.messages.clear();
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return text(player.messages);
    }

    public static List<String> text(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }
}
