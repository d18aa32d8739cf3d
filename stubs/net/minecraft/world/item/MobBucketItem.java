package net.minecraft.world.item;

// Stand-in for Minecraft's MobBucketItem.
public class MobBucketItem extends Item {

    public MobBucketItem() {
        super(new Properties());
    }
}
