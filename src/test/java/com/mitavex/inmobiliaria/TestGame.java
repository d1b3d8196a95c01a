package com.mitavex.inmobiliaria;

import com.mitavex.inmobiliaria.house.Blueprint;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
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
        return ModLoader.openWorld(opLevel);
    }

    public static Path customHouse(String name) {
        try {
            return Path.of(TestGame.class.getResource("/custom_houses/" + name).toURI());
        } catch (Exception e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }

    /** How many of the blueprint's blocks stand in the level where it was placed with this origin and rotation. */
    public static int placedBlocks(Level level, Blueprint blueprint, BlockPos origin, Rotation rotation) {
        int placed = 0;
        for (int x = 0; x < blueprint.sizeX(); x++) {
            for (int y = 0; y < blueprint.sizeY(); y++) {
                for (int z = 0; z < blueprint.sizeZ(); z++) {
                    BlockState wanted = blueprint.get(x, y, z);
                    if (wanted != null && level.getBlockState(Blueprint.toWorld(origin, rotation, x, y, z)).getBlock() == wanted.getBlock()) {
                        placed++;
                    }
                }
            }
        }
        return placed;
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
