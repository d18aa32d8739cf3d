package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

// Stand-in for Forge's DeferredRegister: its entries land in the registry when the mod bus fires registration.
public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new HashMap<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(Map<ResourceLocation, B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation key = new ResourceLocation(modid, name);
        // A repeated name silently replaces the supplier here; Forge throws
        // IllegalArgumentException.
        entries.put(key, supplier);
        return new RegistryObject<>(() -> (I) registry.get(key));
    }

    public void register(IEventBus bus) {
        bus.addListener(() -> entries.forEach((key, supplier) -> registry.computeIfAbsent(key, k -> supplier.get())));
    }
}
