// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.util;

public enum Prediction { SERVER_ONLY, CLIENT_AND_SERVER }
