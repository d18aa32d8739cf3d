package com.pyding.vp.util;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.MobBucketItem;
import net.minecraftforge.registries.ForgeRegistries;

// Stand-in for VP's VPUtil: each pool is built afresh from the content the host puts in `game`.
public class VPUtil {
    public static final Map<String, List<String>> game = new HashMap<>();
    public static List<EntityType<?>> entities;
    public static HashSet<String> flowers;
    public static HashSet<MobEffect> effects;
    public static HashMap<MobBucketItem, HashSet<String>> bucketMap;
    public static HashSet<String> seaList;

    private static List<String> content(String kind) {
        return game.getOrDefault(kind, List.of());
    }

    public static void initEntities() {
        entities = new ArrayList<>(content("entities").stream().map(EntityType::new).toList());
    }

    public static List<ResourceLocation> getBiomes() {
        return new ArrayList<>(content("atlas").stream().map(ResourceLocation::new).toList());
    }

    public static HashSet<String> getEdibleItems() {
        return new HashSet<>(content("donut"));
    }

    public static void initFlowers() {
        flowers = new HashSet<>(content("flower"));
    }

    public static void initEffects() {
        effects = new HashSet<>(content("catalyst").stream().map(MobEffect::new).toList());
    }

    public static HashSet<String> getTemplates() {
        return new HashSet<>(content("hephaestus"));
    }

    public static HashSet<String> getMusicDisks() {
        return new HashSet<>(content("lyre"));
    }

    public static HashSet<MobBucketItem> getBuckets() {
        return new HashSet<>(content("whirlpool").stream().map(VPUtil::bucket).toList());
    }

    public static void initBuckets() {
        bucketMap = new HashMap<>();
        for (String bucket : content("whirlpool")) {
            List<String> variants = new ArrayList<>(List.of(bucket.split(":")));
            variants.remove(0);
            bucketMap.put(bucket(bucket), new HashSet<>(variants));
        }
    }

    // A bucket comes as its item's description id, then its variants: item.minecraft.axolotl_bucket:lucy:wild
    private static MobBucketItem bucket(String bucket) {
        String[] id = bucket.split(":")[0].split("\\.", 3);
        return (MobBucketItem) ForgeRegistries.ITEMS.computeIfAbsent(new ResourceLocation(id[1], id[2]), key -> new MobBucketItem());
    }

    public static List<String> getOres() {
        return new ArrayList<>(content("treasure"));
    }

    public static ResourceLocation getCurrentBiome(Player player) {
        return player.biome;
    }
}
