package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// Stand-in for Minecraft's Item.
public class Item {

    public Item(Properties properties) {
    }

    // getDescriptionId: item.<namespace>.<path> of its registry name
    public String m_5524_() {
        for (Map.Entry<ResourceLocation, Item> entry : ForgeRegistries.ITEMS.entrySet()) {
            // Keeps path slashes, which Minecraft turns into dots.
            if (entry.getValue() == this) return "item." + entry.getKey().namespace() + "." + entry.getKey().path();
        }
        return null;
    }

    public static class Properties {
    }
}
