/*
 * Mixes into VPUtil to shrink the sets of ids each vestige challenge asks for, using the
 * blacklists from VestigeTweaksConfig. Hooks on init methods run at their return and edit VPUtil's
 * static collections through the shadowed fields; hooks on getter methods edit, in place, the
 * collection the getter is about to return. Each hook reads its config list anew on every call, so
 * an edited list applies from the next init or getter call.
 */
package com.rallefen.vestigetweaks.mixin;

import com.rallefen.vestigetweaks.VestigeTweaksConfig;
import com.pyding.vp.util.VPUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.MobBucketItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VPUtil.class)
public class VPChallengeMixin {
    /**
     * Shadowed statics are VPUtil's own fields, so changes made through them alter the collections
     * VPUtil uses; remap = false keeps the names as written.
     */
    @Shadow(remap = false)
    public static List<EntityType<?>> entities;
    @Shadow(remap = false)
    public static HashSet<String> flowers;
    @Shadow(remap = false)
    public static HashSet<MobEffect> effects;
    @Shadow(remap = false)
    public static HashMap<MobBucketItem, HashSet<String>> bucketMap;
    @Shadow(remap = false)
    public static HashSet<String> seaList;

    // Air Essence
    // Crown
    // Killer Queen
    // Soul Devourer
    // Soulrender
    // Archlinx
    @Inject(method = "initEntities", at = @At("RETURN"),remap = false)
    private static void entities_req(CallbackInfo callback) {
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        // Skips filtering when initEntities left the list unset.
        if(entities != null){
            // An entity type is dropped when the string from m_20675_ equals any entry, for
            // example an entry entity.minecraft.pig against a type giving that same string.
            entities.removeIf(type -> blist_entities.contains(type.m_20675_()));
        }
    }

    // Atlas
    @Inject(method = "getBiomes", at = @At("RETURN"), remap = false)
    private static void biomes_req(CallbackInfoReturnable<List<ResourceLocation>> callback) {
        List<ResourceLocation> list = callback.getReturnValue();
        List<? extends String> blist_atlas = VestigeTweaksConfig.BLIST_ATLAS.get();
        // Biomes are matched by the string m_135815_ returns, the same value
        // VPPlayerMixin.biomes_add compares before recording a visit.
        list.removeIf(biome -> blist_atlas.contains(biome.m_135815_()));
    }

    // Sweet Donut
    @Inject(method = "getEdibleItems", at = @At("RETURN"), remap = false)
    private static void foods_req(CallbackInfoReturnable<HashSet<String>> callback) {
        HashSet<String> foodItems = callback.getReturnValue();
        List<? extends String> blist_donut = VestigeTweaksConfig.BLIST_DONUT.get();
        // Removing an id that is not in the set does nothing, so stale blacklist entries are
        // harmless.
        for(String id : blist_donut){
            foodItems.remove(id);
        }
    }

    // Seven-coloured Flower
    @Inject(method = "initFlowers", at = @At("RETURN"),remap = false)
    private static void flowers_req(CallbackInfo callback) {
        List<? extends String> blist_flower = VestigeTweaksConfig.BLIST_FLOWER.get();
        for(String id : blist_flower){
            flowers.remove(id);
        }
    }

    // Infested Catalyst
    @Inject(method = "initEffects", at = @At("RETURN"), remap = false)
    private static void effects_req(CallbackInfo callback) {
        List<? extends String> blist_catalyst = VestigeTweaksConfig.BLIST_CATALYST.get();
        // Effects are matched by the string m_19481_ returns; the DISABLE_VP_EFFECTS toggle is not
        // applied here, only in VPPlayerMixin.effects_add.
        effects.removeIf(effect -> blist_catalyst.contains(effect.m_19481_()));
    }

    // Hephaestus Rune
    @Inject(method = "getTemplates", at = @At("RETURN"), remap = false)
    private static void templates_req(CallbackInfoReturnable<HashSet<String>> callback) {
        HashSet<String> templates = callback.getReturnValue();
        List<? extends String> blist_hephaestus = VestigeTweaksConfig.BLIST_HEPHAESTUS.get();
        for(String id : blist_hephaestus){
            templates.remove(id);
        }
    }

    // Bard's Lyre
    @Inject(method = "getMusicDisks", at = @At("RETURN"), remap = false)
    private static void musicDisks_req(CallbackInfoReturnable<HashSet<String>> callback) {
        HashSet<String> musicDisks = callback.getReturnValue();
        List<? extends String> blist_lyre = VestigeTweaksConfig.BLIST_LYRE.get();
        for(String id : blist_lyre){
            musicDisks.remove(id);
        }
    }

    // Whirlpool
    @Inject(method = "getBuckets", at = @At("RETURN"), remap = false)
    private static void buckets_req(CallbackInfoReturnable<HashSet<MobBucketItem>> callback) {
        HashSet<MobBucketItem> buckets = callback.getReturnValue();
        List<? extends String> blist_whirlpool = VestigeTweaksConfig.BLIST_WHIRLPOOL.get();
        // Buckets whose m_5524_ string is listed are removed from the returned set; buckets_debug
        // uses the same string to find its two buckets.
        buckets.removeIf(bucket -> blist_whirlpool.contains(bucket.m_5524_()));
    }
    @Inject(method = "initBuckets", at = @At("RETURN"), remap = false)
    private static void buckets_debug(CallbackInfo callback) {
        Boolean remove_modded_buckets = VestigeTweaksConfig.REMOVE_MODDED_BUCKETS.get();
        // Runs only when the option is true and initBuckets has filled bucketMap.
        if(remove_modded_buckets && bucketMap != null) {
            for(Map.Entry<MobBucketItem, HashSet<String>> entry : bucketMap.entrySet()) {
                if(entry.getKey().m_5524_().equals("item.minecraft.axolotl_bucket") || entry.getKey().m_5524_().equals("item.minecraft.tropical_fish_bucket")) {
                    // Clears the variant set in place and keeps the bucket key, so the map still
                    // lists the bucket but with an empty set of required variants.
                    entry.getValue().clear();
                }
            }
        }
    }

    // Treasure of the Mountain King
    @Inject(method = "getOres", at = @At("RETURN"),remap = false)
    private static void ores_req(CallbackInfoReturnable<List<String>> callback) {
        List<String> ores = callback.getReturnValue();
        List<? extends String> blist_treasure = VestigeTweaksConfig.BLIST_TREASURE.get();
        for(String id : blist_treasure){
            // List.remove(Object) drops only the first equal element; if the returned list held an
            // ore id twice, one copy would remain.
            ores.remove(id);
        }
    }


}
