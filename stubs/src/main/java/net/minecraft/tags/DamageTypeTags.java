// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** Damage such as /kill and the void, which also hurts invulnerable targets. */
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = new TagKey<>(
            Identifier.withDefaultNamespace("bypasses_invulnerability"),
            type -> type.msgId().equals("genericKill") || type.msgId().equals("outOfWorld"));

    private DamageTypeTags() {
    }
}
