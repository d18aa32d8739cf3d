package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

// Stand-in for Forge's registries.
public class ForgeRegistries {
    /**
     * Writable at any time, unlike Forge's registry.
     */
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();
}
