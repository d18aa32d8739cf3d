/*
 * Mod entry point: on construction it attaches the deferred item register to the mod event bus and
 * registers VestigeTweaksConfig.SPEC as a common config saved as vestigetweaks-common.toml.
 */
package com.rallefen.vestigetweaks;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(VestigeTweaks.MOD_ID)
public class VestigeTweaks {

    public static final String MOD_ID = "vestigetweaks";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    /**
     * Registered under the id stellar in this mod's namespace; the supplier is called during
     * registration, after ITEMS is attached to the bus in the constructor, not when this field is
     * set.
     */
    public static final RegistryObject<Item> STELLAR = ITEMS.register("stellar", () -> new Item(new Item.Properties()));

    public VestigeTweaks() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VestigeTweaksConfig.SPEC, "vestigetweaks-common.toml");

    }

}
