// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final DamageType type;
    private final Entity attacker;

    public DamageSource(DamageType type, Entity attacker) { this.type = type; this.attacker = attacker; }

    public DamageType type() { return type; }
    public Entity getEntity() { return attacker; }
    public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }
    public boolean isCreativePlayer() { return attacker instanceof Player player && player.isCreative(); }
}
