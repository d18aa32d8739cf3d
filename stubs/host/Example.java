package host;

import java.util.List;

import com.pyding.vp.capability.PlayerCapabilityVP;
import com.pyding.vp.util.VPUtil;
import com.rallefen.vestigetweaks.VestigeTweaks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// The example start, playing the host: it starts the mod, hands VP the content given as kind=id,id,... and prints
// VP's pools after the mod's filter and what a player's progress counted.
public class Example {

    public static void main(String[] args) {
        MixinHost.start();
        new VestigeTweaks();
        FMLJavaModLoadingContext.get().getModEventBus().post();
        System.out.println("registered " + VestigeTweaks.STELLAR.get().m_5524_());
        for (String arg : args) {
            String kind = arg.substring(0, arg.indexOf('='));
            List<String> ids = List.of(arg.substring(kind.length() + 1).split(","));
            VPUtil.game.put(kind, ids);
            PlayerCapabilityVP progress = new PlayerCapabilityVP();
            ids.forEach(id -> meet(kind, id, progress, new Player()));
            System.out.println(kind + ": pool " + pool(kind) + ", counted " + progress.counted);
        }
        VPUtil.initBuckets();
        VPUtil.bucketMap.forEach((bucket, variants) -> System.out.println("bucketMap: " + bucket.m_5524_() + " " + variants));
    }

    // The player meets an entry of a kind, and its progress may count it
    public static void meet(String kind, String id, PlayerCapabilityVP progress, Player player) {
        switch (kind) {
            case "entities" -> {
                progress.addCreatureKilledAir(id, player);
                progress.addMonsterKill(id, player);
                progress.addBossKill(id, player);
                progress.addMobTame(id, player);
                progress.addHeadshot(id, player);
            }
            case "atlas" -> {
                player.biome = new ResourceLocation(id);
                progress.addBiome(player);
            }
            case "donut" -> progress.addFood(id, player);
            case "flower" -> progress.addFlower(id, player);
            case "catalyst" -> progress.addEffect(id, player);
            case "hephaestus" -> progress.addTemplate(id, player);
            case "lyre" -> progress.addMusic(id, player);
            case "whirlpool" -> progress.addSea(id.split(":")[0], player);
            default -> progress.addOre(id, player);
        }
    }

    public static Object pool(String kind) {
        return switch (kind) {
            case "entities" -> {
                VPUtil.initEntities();
                yield VPUtil.entities.stream().map(EntityType::m_20675_).toList();
            }
            case "atlas" -> VPUtil.getBiomes();
            case "donut" -> VPUtil.getEdibleItems();
            case "flower" -> {
                VPUtil.initFlowers();
                yield VPUtil.flowers;
            }
            case "catalyst" -> {
                VPUtil.initEffects();
                yield VPUtil.effects.stream().map(MobEffect::m_19481_).toList();
            }
            case "hephaestus" -> VPUtil.getTemplates();
            case "lyre" -> VPUtil.getMusicDisks();
            case "whirlpool" -> VPUtil.getBuckets().stream().map(Item::m_5524_).toList();
            default -> VPUtil.getOres();
        };
    }
}
