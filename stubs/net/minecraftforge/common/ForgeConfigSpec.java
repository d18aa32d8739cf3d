package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

// Stand-in for Forge's ForgeConfigSpec: it records each value's path, comments, default and check;
// night-config reads and writes the TOML file.
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    // A missing value, or one failing its check, gets its default back
    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.check.test(config.get(value.path))) config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> group = new ArrayList<>();
        private final List<String> comments = new ArrayList<>();

        public Builder push(String name) {
            group.add(name);
            return this;
        }

        public Builder pop() {
            // Popping with no group pushed throws IndexOutOfBoundsException here, where Forge
            // throws IllegalArgumentException.
            group.remove(group.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            comments.add(comment);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return define(path, defaultSupplier.get(), o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(List.of(path), defaultValue, o -> defaultValue.getClass().isInstance(o));
        }

        private <T> ConfigValue<T> define(List<String> path, T defaultValue, Predicate<Object> check) {
            ConfigValue<T> value = spec.new ConfigValue<>();
            value.path = new ArrayList<>(group);
            value.path.addAll(path);
            value.comment = String.join("\n", comments);
            value.defaultValue = defaultValue;
            value.check = check;
            comments.clear();
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public class ConfigValue<T> {
        private List<String> path;
        private String comment;
        private T defaultValue;
        private Predicate<Object> check;

        public T get() {
            // Reads the live config on each call with no cache; before load this fails with
            // NullPointerException, where Forge throws IllegalStateException.
            return config.get(path);
        }

        public void set(T value) {
            config.set(path, value);
        }
    }
}
