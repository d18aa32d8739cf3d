package net.minecraft.world.entity;

// Stand-in for Minecraft's EntityType, known by its description id.
public class EntityType<T> {
    private final String descriptionId;

    public EntityType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String m_20675_() {
        return descriptionId;
    }
}
