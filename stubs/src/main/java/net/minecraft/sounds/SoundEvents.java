// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent(Identifier.withDefaultNamespace("entity.player.levelup"));
    public static final SoundEvent VILLAGER_TRADE = new SoundEvent(Identifier.withDefaultNamespace("entity.villager.trade"));
    public static final SoundEvent VILLAGER_YES = new SoundEvent(Identifier.withDefaultNamespace("entity.villager.yes"));

    private SoundEvents() {
    }
}
