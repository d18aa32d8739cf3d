package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Minecraft's Player: only the biome it stands in.
public class Player {
    public ResourceLocation biome;
}
