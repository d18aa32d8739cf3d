/*
 * Checks the VestigeTweaks mod against the stubbed host: the registration of its stellar item, its
 * TOML config, and how each blacklist trims VP's content pools and what a player's progress record
 * counts. Mixin starts once before all tests, so VP classes load already transformed. Before each
 * test the config file is rewritten and the mod is constructed again over it. Filter tests put ids
 * into the static VPUtil.game, read the pool through Example.pool, and feed the ids through
 * Example.meet into a fresh PlayerCapabilityVP.
 */
package com.rallefen.vestigetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import com.pyding.vp.capability.PlayerCapabilityVP;
import com.pyding.vp.util.VPUtil;

import host.Example;
import host.MixinHost;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// No VP class in fields or signatures here: JUnit would load it before the host starts
class VestigeTweaksTest {
    /**
     * Relative to the working directory, where the mod's config registration loads
     * config/<fileName>, so writing this file first decides what the mod reads.
     */
    private static final Path FILE = Path.of("config/vestigetweaks-common.toml");

    @BeforeAll
    static void startHost() {
        // start returns at once after its first call, and it must run before any VP class loads,
        // since the agent changes only classes loaded after it is installed.
        MixinHost.start();
    }

    @BeforeEach
    void startMod() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Only the nine blacklists are written here; loading fills the other two values from their
        // defaults and saves them, which puts into the file the = true text that a later test
        // edits.
        Files.writeString(FILE, """
                ["List of blacklists for vestiges"]
                blacklist_entities = ["entity.minecraft.zombie"]
                blacklist_atlas = ["plains"]
                blacklist_donut = ["item.minecraft.apple", "item.twilight_forest.experiment_115", "item.l2complement.honey"]
                blacklist_flower = ["block.minecraft.dandelion"]
                blacklist_catalyst = ["effect.minecraft.absorption"]
                blacklist_hephaestus = ["upgrade.minecraft.coast"]
                blacklist_lyre = ["item.minecraft.music_disc_13"]
                blacklist_whirlpool_others = ["item.aquaculture.catfish_bucket"]
                blacklist_treasure = ["block.minecraft.coal_ore"]
                """);
        new VestigeTweaks();
    }

    @Test
    void startRegistersStellar() {
        // Posting runs the registration listeners, which put vestigetweaks:stellar into the static
        // item registry.
        FMLJavaModLoadingContext.get().getModEventBus().post();
        Item stellar = ForgeRegistries.ITEMS.get(new ResourceLocation("vestigetweaks", "stellar"));
        assertEquals(stellar, VestigeTweaks.STELLAR.get());
        assertEquals("item.vestigetweaks.stellar", stellar.m_5524_());
    }

    @Test
    void configIsWrittenWithDefaults() throws Exception {
        Files.delete(FILE);
        new VestigeTweaks();
        String written = Files.readString(FILE);
        assertTrue(written.startsWith("[\"List of blacklists for vestiges\"]"));
        assertTrue(written.contains("Core of Chaos vestige\n\tblacklist_entities = []"));
        // Splitting on " = " yields one more piece than there are assignments, so this expects
        // eleven values.
        assertEquals(11, written.split(" = ").length - 1);
    }

    @Test
    void valueFailingItsCheckGetsItsDefault() throws Exception {
        // The lyre list gains the number 13, which the test expects to fail its element check, and
        // each = true becomes = 1, which is no longer a Boolean; both values are expected back at
        // their defaults.
        Files.writeString(FILE, Files.readString(FILE).replace("_13\"", "_13\", 13").replace("= true", "= 1"));
        new VestigeTweaks();
        assertEquals(List.of(), VestigeTweaksConfig.BLIST_LYRE.get());
        assertEquals(true, VestigeTweaksConfig.DISABLE_VP_EFFECTS.get());
    }

    // VP gets a blacklisted and a kept entry: its pool and the player's progress keep the kept one only
    private static void assertFiltered(String kind, String blocked, String kept) {
        VPUtil.game.put(kind, List.of(blocked, kept));
        assertEquals("[" + kept + "]", Example.pool(kind).toString());
        // For entities each id reaches five add methods, so kept is counted five times; comparing
        // as a set ignores those repeats.
        assertEquals(Set.of(kept), new HashSet<>(counted(kind, blocked, kept)));
    }

    private static List<String> counted(String kind, String... ids) {
        PlayerCapabilityVP progress = new PlayerCapabilityVP();
        for (String id : ids) {
            Example.meet(kind, id, progress, new Player());
        }
        return progress.counted;
    }

    @Test
    void entitiesBlacklist() {
        assertFiltered("entities", "entity.minecraft.zombie", "entity.minecraft.pig");
    }

    @Test
    void atlasBlacklist() {
        assertFiltered("atlas", "minecraft:plains", "minecraft:meadow");
    }

    @Test
    void donutBlacklist() {
        assertFiltered("donut", "item.minecraft.apple", "item.minecraft.bread");
    }

    @Test
    void addFoodRewritesBeforeItsBlacklist() {
        // The expected result means ids are rewritten before the blacklist check:
        // item.lcomplement.tea is counted as item.l2complement.tea, and lcomplement.honey and
        // experiment_ fall to the l2complement.honey and experiment_115 entries.
        assertEquals(List.of("item.l2complement.tea"), counted("donut", "item.twilight_forest.experiment_", "item.lcomplement.honey", "item.lcomplement.tea"));
    }

    @Test
    void flowerBlacklist() {
        assertFiltered("flower", "block.minecraft.dandelion", "block.minecraft.poppy");
    }

    @Test
    void catalystBlacklist() {
        assertFiltered("catalyst", "effect.minecraft.absorption", "effect.minecraft.speed");
    }

    @Test
    void vpEffectsCountOnlyWhenNotDisabled() {
        // effect.vp.bleeding is in no blacklist; the default DISABLE_VP_EFFECTS keeps it uncounted
        // until set(false).
        assertEquals(List.of(), counted("catalyst", "effect.vp.bleeding"));
        VestigeTweaksConfig.DISABLE_VP_EFFECTS.set(false);
        assertEquals(List.of("effect.vp.bleeding"), counted("catalyst", "effect.vp.bleeding"));
    }

    @Test
    void hephaestusBlacklist() {
        assertFiltered("hephaestus", "upgrade.minecraft.coast", "upgrade.minecraft.ward");
    }

    @Test
    void lyreBlacklist() {
        assertFiltered("lyre", "item.minecraft.music_disc_13", "item.minecraft.music_disc_cat");
    }

    @Test
    void whirlpoolBlacklist() {
        assertFiltered("whirlpool", "item.aquaculture.catfish_bucket", "item.minecraft.cod_bucket");
    }

    private static String bucketMap() {
        VPUtil.initBuckets();
        Map<String, Set<String>> buckets = new TreeMap<>();
        // bucketMap is a HashMap keyed by item objects, so a TreeMap on description ids gives a
        // fixed order for the string comparison.
        VPUtil.bucketMap.forEach((bucket, variants) -> buckets.put(bucket.m_5524_(), variants));
        return buckets.toString();
    }

    @Test
    void initBucketsEmptiesVariantsOnlyWhileRemoveModdedBuckets() {
        VPUtil.game.put("whirlpool", List.of("item.minecraft.axolotl_bucket:lucy", "item.minecraft.tropical_fish_bucket:kob", "item.a.b:big"));
        // While REMOVE_MODDED_BUCKETS holds its default, the two minecraft buckets lose their
        // variants and the a.b bucket keeps big.
        assertEquals("{item.a.b=[big], item.minecraft.axolotl_bucket=[], item.minecraft.tropical_fish_bucket=[]}", bucketMap());
        VestigeTweaksConfig.REMOVE_MODDED_BUCKETS.set(false);
        assertEquals("{item.a.b=[big], item.minecraft.axolotl_bucket=[lucy], item.minecraft.tropical_fish_bucket=[kob]}", bucketMap());
    }

    @Test
    void treasureBlacklist() {
        assertFiltered("treasure", "block.minecraft.coal_ore", "block.minecraft.iron_ore");
    }
}
