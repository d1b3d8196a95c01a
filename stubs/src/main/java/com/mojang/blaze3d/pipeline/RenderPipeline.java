// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
