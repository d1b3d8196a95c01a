// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

public final class DataFixers {
    private static final DataFixer FIXER = new DataFixer() {
        @Override
        public <T> Dynamic<T> update(Object type, Dynamic<T> input, int version, int newVersion) { return input; }
    };

    private DataFixers() {}

    public static DataFixer getDataFixer() { return FIXER; }
}
