package com.ixrolio.lmd;

import static org.junit.jupiter.api.Assertions.*;

import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.*;

class LetMeDespawnTest {

    static final List<String> log = new ArrayList<>();
    static final ItemStack SWORD = new ItemStack("IRON_SWORD", 1), HELMET = new ItemStack("IRON_HELMET", 1);
    static LetMeDespawn plugin;
    final Location at = new Location(new World(), 1, 64, -2);
    final LivingEntity zombie = new LivingEntity(at, SpawnCategory.MONSTER);

    @BeforeAll
    static void load() throws Exception {
        Bukkit.getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin = (LetMeDespawn) Bukkit.getServer().loadPlugin();
    }

    {
        zombie.getEquipment().setItemInMainHand(SWORD);
        zombie.getEquipment().setArmorContents(new ItemStack[] {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, HELMET});
    }

    static String tag(Entity entity) {
        return entity.getPersistentDataContainer().get(LetMeDespawn.desp, PersistentDataType.STRING);
    }

    static void call(Object event) throws Exception {
        Bukkit.getPluginManager().callEvent(event);
    }

    @Test
    void enableLogsAndSetsTheKey() {
        assertTrue(log.contains("Let Them Despawn Loaded."));
        assertEquals(new NamespacedKey("letmedespawn", "despkey"), LetMeDespawn.desp);
    }

    void assertTaggedOneTickLater(Object event) throws Exception {
        call(event);
        assertNull(tag(zombie));
        Bukkit.getServer().tick();
        assertTrue(zombie.getRemoveWhenFarAway());
        assertEquals("despawn", tag(zombie));
    }

    @Test
    void entitiesLoadTagsMonstersOneTickLater() throws Exception {
        assertTaggedOneTickLater(new EntitiesLoadEvent(List.of(zombie)));
    }

    @Test
    void pickupTagsMonstersOneTickLater() throws Exception {
        assertTaggedOneTickLater(new EntityPickupItemEvent(zombie));
    }

    @Test
    void taggedMonsterLeavingDropsItsGearWhereItStood() throws Exception {
        assertTaggedOneTickLater(new EntitiesLoadEvent(List.of(zombie)));
        zombie.remove();
        call(new EntityRemoveFromWorldEvent(zombie));
        assertTrue(zombie.getEquipment().getItemInMainHand().isEmpty());
        assertTrue(at.world().getDrops().isEmpty());
        Bukkit.getServer().tick();
        assertEquals(List.of(Map.entry(at, HELMET), Map.entry(at, SWORD)), at.world().getDrops());
    }

    @Test
    void entitiesNotToTagOrDropAreLeftAlone() throws Exception {
        zombie.getPersistentDataContainer().set(LetMeDespawn.desp, PersistentDataType.STRING, "kept");
        LivingEntity cow = new LivingEntity(at, SpawnCategory.ANIMAL);
        call(new EntitiesLoadEvent(List.of(zombie, cow)));
        call(new EntityPickupItemEvent(zombie));
        call(new EntityPickupItemEvent(cow));
        zombie.remove();
        call(new EntityRemoveFromWorldEvent(zombie));
        Bukkit.getServer().tick();
        assertEquals("kept", tag(zombie));
        assertFalse(zombie.getRemoveWhenFarAway() || cow.getRemoveWhenFarAway());
        assertNull(tag(cow));
        assertEquals(SWORD, zombie.getEquipment().getItemInMainHand());
        assertTrue(at.world().getDrops().isEmpty());
    }
}
