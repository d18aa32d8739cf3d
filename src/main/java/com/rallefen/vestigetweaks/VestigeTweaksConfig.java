/*
 * Builds the mod's common config spec: a static block defines each blacklist and toggle on one
 * shared builder inside a single section, then builds SPEC, which the entry point registers. The
 * mixins read these ConfigValue fields through get() to trim challenge lists and to cancel
 * progress for listed ids. Each list defaults to empty and accepts only String elements; the two
 * booleans default to true.
 */
package com.rallefen.vestigetweaks;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class VestigeTweaksConfig {
    /**
     * Shared builder; every define must happen before build() is called at the end of the static
     * block, since the spec holds only the entries defined by then.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // Vestiges blacklisting
    public static final ConfigValue<List<? extends String>> BLIST_ENTITIES;
    public static final ConfigValue<List<? extends String>> BLIST_ATLAS;
    public static final ConfigValue<List<? extends String>> BLIST_DONUT;
    public static final ConfigValue<List<? extends String>> BLIST_FLOWER;
    public static final ConfigValue<List<? extends String>> BLIST_CATALYST;
    public static final ConfigValue<Boolean> DISABLE_VP_EFFECTS;
    public static final ConfigValue<List<? extends String>> BLIST_HEPHAESTUS;
    public static final ConfigValue<List<? extends String>> BLIST_LYRE;
    public static final ConfigValue<List<? extends String>> BLIST_WHIRLPOOL;
    public static final ConfigValue<Boolean> REMOVE_MODDED_BUCKETS;
    public static final ConfigValue<List<? extends String>> BLIST_TREASURE;

    static {
        // Opens one section titled by this string; every entry defined before pop() is nested
        // under it in the TOML file.
        BUILDER.push("List of blacklists for vestiges");

        // The key is the single path element blacklist_entities; the validator accepts only String
        // elements, so a number in the list fails validation, while an empty list is allowed. Both
        // mixins read this one list for several different challenges.
        BLIST_ENTITIES = BUILDER.comment("Blacklist for ALL entities; Example: ['entity.minecraft.zombie', 'entity.minecraft.pig']")
                .comment("An entity in this list will not be counted towards these vestiges: Air Essence, Crown, Killer Queen, Soul Devourer, Soulrender, Archlinx")
                .comment("Its rare drop(s) will be removed from the challenge for Prism of Posthumousness vestige")
                .comment("Also, the entity will not be randomly chosen by Core of Chaos vestige")
                .defineListAllowEmpty(List.of("blacklist_entities"), () -> List.of(), (o) -> o instanceof String);

        BLIST_ATLAS = BUILDER.comment("Blacklist for Atlas vestige; Example: ['plains', 'meadow']")
                .defineListAllowEmpty(List.of("blacklist_atlas"), () -> List.of(), (o) -> o instanceof String);

        BLIST_DONUT = BUILDER.comment("Blacklist for Sweet Donut vestige; Example: ['item.minecraft.apple', 'item.minecraft.pumpkin_pie']")
                .defineListAllowEmpty(List.of("blacklist_donut"), () -> List.of(), (o) -> o instanceof String);

        BLIST_FLOWER = BUILDER.comment("Blacklist for Seven-coloured Flower vestige; Example: ['block.minecraft.dandelion']")
                .defineListAllowEmpty(List.of("blacklist_flower"), () -> List.of(), (o) -> o instanceof String);

        BLIST_CATALYST = BUILDER.comment("Blacklist for Infested Catalyst vestige; Example: ['effect.minecraft.absorption']")
                .defineListAllowEmpty(List.of("blacklist_catalyst"), () -> List.of(), (o) -> o instanceof String);

        // Checked only in VPPlayerMixin.effects_add, where it cancels effect ids starting with
        // effect.vp. before the Infested Catalyst blacklist is looked at.
        DISABLE_VP_EFFECTS = BUILDER.comment("Blacklist Vestige of the Present effects from being counted towards the progression of Infested Catalyst vestige (Default: TRUE)")
                .comment("VP effects by default are not included in the vestige requirement")
                .define("disable_vp_effects", true);

        BLIST_HEPHAESTUS = BUILDER.comment("Blacklist for Hephaestus Rune vestige; Example: ['upgrade.minecraft.netherite_upgrade']")
                .defineListAllowEmpty(List.of("blacklist_hephaestus"), () -> List.of(), (o) -> o instanceof String);

        BLIST_LYRE = BUILDER.comment("Blacklist for Bard's Lyre vestige; Example: ['item.minecraft.music_disc_13']")
                .defineListAllowEmpty(List.of("blacklist_lyre"), () -> List.of(), (o) -> o instanceof String);

        // Read by VPChallengeMixin.buckets_req and VPPlayerMixin.seaElements_add; entries are
        // compared as whole strings, so a partial id matches nothing.
        BLIST_WHIRLPOOL = BUILDER.comment("Modded buckets blacklist for Whirlpool vestige; Example: ['item.aquaculture.catfish_bucket']")
                .comment("Blacklisting for vanilla buckets and corals is not considered")
                .defineListAllowEmpty(List.of("blacklist_whirlpool_others"), () -> List.of(), (o) -> o instanceof String);

        // Read only by VPChallengeMixin.buckets_debug, which clears the variant sets of the
        // axolotl and tropical fish bucket entries when this is true.
        REMOVE_MODDED_BUCKETS = BUILDER.comment("Option to remove ALL modded buckets contain 12 variant of tropical fishes and 5 variant of axolotls from the challenge.")
                .comment("This is currently bugged out in the original mod. It is suggested to leave it as TRUE.")
                .define("remove_modded_buckets_of_variants", true);

        BLIST_TREASURE = BUILDER.comment("Blacklist for Treasure of the Mountain King vestige; Example: ['block.minecraft.coal_ore']")
                .defineListAllowEmpty(List.of("blacklist_treasure"), () -> List.of(), (o) -> o instanceof String);

        // Closes the section opened by push; each push needs a matching pop before build.
        BUILDER.pop();

        // Built last so the spec holds every entry defined above.
        SPEC = BUILDER.build();
    }

}
