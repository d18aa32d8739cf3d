package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

// Stand-in for Forge's ModLoadingContext.
public class ModLoadingContext {

    public static ModLoadingContext get() {
        return new ModLoadingContext();
    }

    // Loads config/<fileName> under the working directory
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // Loads the file at once, where Forge loads a registered config later, during mod loading.
        spec.load(Path.of("config", fileName));
    }
}
