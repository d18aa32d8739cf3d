/*
 * Mixes into PlayerCapabilityVP so that blacklisted ids do not count towards a player's vestige
 * progress. Each cancellable hook runs at the head of an add method, compares the incoming id with
 * the matching config list and cancels the call on an exact match, so the method body that would
 * record the id does not run. Each list is the one VPChallengeMixin uses to trim the matching
 * required set, so required and recorded ids stay in step. A separate argument modifier rewrites
 * food ids for addFood.
 */
package com.rallefen.vestigetweaks.mixin;

import com.rallefen.vestigetweaks.VestigeTweaksConfig;
import com.pyding.vp.capability.PlayerCapabilityVP;
import com.pyding.vp.util.VPUtil;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerCapabilityVP.class)
public class VPPlayerMixin {

    // Air Essence
    // Crown
    // Soulrender
    // Archlinx
    @Inject(method = "addCreatureKilledAir", at = @At("HEAD"), cancellable = true, remap = false)
    private void airborneCreatures_add(String name, Player player, CallbackInfo callback) {
        // Read on each call rather than cached, so the current config value is used every time.
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        for(String id : blist_entities){
            // The loop keeps going after a match; a second cancel only sets the same flag again,
            // so duplicate entries are harmless.
            if(name.equals(id)) callback.cancel();
        }
    }
    // Killer Queen
    // Soul Devourer
    @Inject(method = "addMonsterKill", at = @At("HEAD"), cancellable = true, remap = false)
    private void monsters_add(String monster, Player player, CallbackInfo callback) {
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        for(String id : blist_entities){
            if(monster.equals(id)) callback.cancel();
        }
    }


    // Atlas
    @Inject(method = "addBiome", at = @At("HEAD"), cancellable = true, remap = false)
    private void biomes_add(Player player, CallbackInfo callback) {
        List<? extends String> blist_atlas = VestigeTweaksConfig.BLIST_ATLAS.get();
        // addBiome takes no id, so the hook looks the biome up from the player itself; a null key
        // means no filtering and the call proceeds.
        ResourceLocation key = VPUtil.getCurrentBiome(player);

        if (key != null) {
            // Compared as the string from m_135815_, the same value VPChallengeMixin.biomes_req
            // removes from the Atlas list.
            String biomeName = key.m_135815_();
            for(String id : blist_atlas){
                if(biomeName.equals(id)) callback.cancel();
            }
        }
    }



    // Sweet Donut
    @ModifyVariable(method = "addFood", at = @At("HEAD"), argsOnly = true, remap = false)
    private String foods_modifier(String food) {
        // Rewrites food ids to the form the challenge list uses
        if(food.equals("item.twilight_forest.experiment_")){
            // Only this exact id is rewritten, by appending 115; any other id with that prefix
            // passes unchanged.
            food = "item.twilight_forest.experiment_115";
        }
        // replace rewrites every occurrence, e.g. item.xlcomplement.y becomes
        // item.xl2complement.y; an id already holding l2complement has no lcomplement substring,
        // so it is left unchanged.
        if(food.contains("lcomplement")){
            food = food.replace("lcomplement", "l2complement");
        }
        // The returned string replaces the food argument for the rest of addFood.
        return food;
    }

    @Inject(method = "addFood", at = @At("HEAD"), cancellable = true, remap = false)
    private void foods_add(String food, Player player, CallbackInfo callback) {
        // Matching is exact and case-sensitive, so an entry must be the full id, e.g.
        // item.minecraft.apple.
        List<? extends String> blist_donut = VestigeTweaksConfig.BLIST_DONUT.get();
        for(String id : blist_donut){
            if(food.equals(id)) callback.cancel();
        }
    }

    /**
     * Filtered by the shared entity blacklist, as are addCreatureKilledAir, addMonsterKill,
     * addMobTame and addHeadshot.
     */
    @Inject(method = "addBossKill", at = @At("HEAD"), cancellable = true, remap = false)
    private void bosses_add(String monster, Player player, CallbackInfo callback) {
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        for(String id : blist_entities){
            if(monster.equals(id)) callback.cancel();
        }
    }

    // Seven-coloured Flower
    @Inject(method = "addFlower", at = @At("HEAD"), cancellable = true, remap = false)
    private void flowers_add(String flower, Player player, CallbackInfo callback) {
        List<? extends String> blist_flower = VestigeTweaksConfig.BLIST_FLOWER.get();
        for(String id : blist_flower){
            if(flower.equals(id)) callback.cancel();
        }
    }

    // Infested Catalyst
    @Inject(method = "addEffect", at = @At("HEAD"), cancellable = true, remap = false)
    private void effects_add(String effect, Player player, CallbackInfo callback) {
        List<? extends String> blist_catalyst = VestigeTweaksConfig.BLIST_CATALYST.get();
        Boolean disable_vp_effects = VestigeTweaksConfig.DISABLE_VP_EFFECTS.get();
        // With the default true, any id starting with effect.vp., e.g. effect.vp.x, is cancelled
        // whatever the Catalyst blacklist holds; when false only listed ids are cancelled.
        if(disable_vp_effects && effect.startsWith("effect.vp.")) callback.cancel();

        for(String id : blist_catalyst){
            if(effect.equals(id)) callback.cancel();
        }
    }

    /**
     * Taming also uses the entity blacklist, so a listed entity counts neither for kills nor for
     * tames.
     */
    @Inject(method = "addMobTame", at = @At("HEAD"), cancellable = true, remap = false)
    private void peacefulMobs_add(String mob, Player player, CallbackInfo callback) {
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        for(String id : blist_entities){
            if(mob.equals(id)) callback.cancel();
        }
    }

    // Hephaestus Rune
    @Inject(method = "addTemplate", at = @At("HEAD"), cancellable = true, remap = false)
    private void templates_add(String template, Player player, CallbackInfo callback) {
        List<? extends String> blist_hephaestus = VestigeTweaksConfig.BLIST_HEPHAESTUS.get();
        for(String id : blist_hephaestus){
            if(template.equals(id)) callback.cancel();
        }
    }

    // Bard's Lyre
    @Inject(method = "addMusic", at = @At("HEAD"), cancellable = true, remap = false)
    private void musics_add(String musicDisk, Player player, CallbackInfo callback) {
        List<? extends String> blist_lyre = VestigeTweaksConfig.BLIST_LYRE.get();
        for(String id : blist_lyre){
            if(musicDisk.equals(id)) callback.cancel();
        }
    }

    // Whirlpool
    @Inject(method = "addSea", at = @At("HEAD"), cancellable = true, remap = false)
    private void seaElements_add(String seaElement, Player player, CallbackInfo callback) {
        // Uses the Whirlpool list that VPChallengeMixin.buckets_req also checks, here against the
        // raw seaElement string.
        List<? extends String> blist_whirlpool = VestigeTweaksConfig.BLIST_WHIRLPOOL.get();
        for(String id : blist_whirlpool){
            if(seaElement.equals(id)) callback.cancel();
        }
    }

    @Inject(method = "addHeadshot", at = @At("HEAD"), cancellable = true, remap = false)
    private void headshots_add(String entity, Player player, CallbackInfo callback) {
        List<? extends String> blist_entities = VestigeTweaksConfig.BLIST_ENTITIES.get();
        for(String id : blist_entities){
            if(entity.equals(id)) callback.cancel();
        }
    }

    // Treasure of the Mountain King
    @Inject(method = "addOre", at = @At("HEAD"), cancellable = true, remap = false)
    private void ores_add(String block, Player player, CallbackInfo callback) {
        // Ore blocks are matched by the full block id string, e.g. block.minecraft.coal_ore,
        // against the Treasure list.
        List<? extends String> blist_treasure = VestigeTweaksConfig.BLIST_TREASURE.get();
        for(String id : blist_treasure){
            if(block.equals(id)) callback.cancel();
        }
    }

}
