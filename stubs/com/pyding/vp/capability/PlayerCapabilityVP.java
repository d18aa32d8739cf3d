package com.pyding.vp.capability;

import java.util.ArrayList;
import java.util.List;

import com.pyding.vp.util.VPUtil;

import net.minecraft.world.entity.player.Player;

// Stand-in for VP's PlayerCapabilityVP, a player's progress: each add... records what reaches it.
public class PlayerCapabilityVP {
    public final List<String> counted = new ArrayList<>();

    public void addCreatureKilledAir(String name, Player player) {
        counted.add(name);
    }

    public void addMonsterKill(String monster, Player player) {
        counted.add(monster);
    }

    public void addBossKill(String monster, Player player) {
        counted.add(monster);
    }

    public void addMobTame(String mob, Player player) {
        counted.add(mob);
    }

    public void addHeadshot(String entity, Player player) {
        counted.add(entity);
    }

    public void addBiome(Player player) {
        counted.add(VPUtil.getCurrentBiome(player).toString());
    }

    public void addFood(String food, Player player) {
        counted.add(food);
    }

    public void addFlower(String flower, Player player) {
        counted.add(flower);
    }

    public void addEffect(String effect, Player player) {
        counted.add(effect);
    }

    public void addTemplate(String template, Player player) {
        counted.add(template);
    }

    public void addMusic(String musicDisk, Player player) {
        counted.add(musicDisk);
    }

    public void addSea(String seaElement, Player player) {
        counted.add(seaElement);
    }

    public void addOre(String block, Player player) {
        counted.add(block);
    }
}
