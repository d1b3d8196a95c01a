// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

public record LevelSettings(String levelName, GameType gameType, DifficultySettings difficultySettings,
                            boolean allowCommands, WorldDataConfiguration dataConfiguration) {
    public record DifficultySettings(String difficulty, boolean hardcore, boolean locked) {
        public static final DifficultySettings DEFAULT = new DifficultySettings("normal", false, false);
    }
}
