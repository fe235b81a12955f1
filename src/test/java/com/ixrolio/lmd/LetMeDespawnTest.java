/*
 * Drives the plugin through the stub server. It is loaded once, events are fired at a monster
 * holding a sword and wearing a helmet, and ticks are advanced by hand to show what happens at
 * once and what waits a tick. Logged messages are caught in a shared list before loading. Each
 * test gets a fresh zombie and world, while the plugin and the server's tick queue are shared
 * across tests.
 */
package com.ixrolio.lmd;

import static org.bukkit.event.entity.EntityRemoveEvent.Cause.*;
import static org.junit.jupiter.api.Assertions.*;

import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;
import com.ixrolio.lmd.handlers.DelayEntityUtil;
import com.ixrolio.lmd.handlers.DelayUtil;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.*;

// By name: DelayUtil first runs with onEnable's plugin.
@TestMethodOrder(MethodOrderer.MethodName.class)
class LetMeDespawnTest {

    static final List<String> log = new ArrayList<>();
    static final ItemStack SWORD = new ItemStack("IRON_SWORD", 1), HELMET = new ItemStack("IRON_HELMET", 1);
    static LetMeDespawn plugin;
    /**
     * A new World per test instance, so drops from one test never show up in another.
     */
    final Location at = new Location(new World(), 1, 64, -2);
    final LivingEntity zombie = new LivingEntity(at, SpawnCategory.MONSTER);

    @BeforeAll
    static void load() throws Exception {
        // List.add returns true, so the filter keeps each message and still lets every record
        // through.
        Bukkit.getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin = (LetMeDespawn) Bukkit.getServer().loadPlugin();
    }

    {
        // Armor goes feet to head, so index 3 is the helmet slot.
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

    /**
     * Checks that the work is deferred: nothing is tagged right after the event, and both the
     * far-away flag and the despawn tag appear after exactly one tick().
     */
    void assertTaggedOneTickLater(Object event) throws Exception {
        call(event);
        assertNull(tag(zombie));
        Bukkit.getServer().tick();
        assertTrue(zombie.getRemoveWhenFarAway());
        assertEquals("despawn", tag(zombie));
    }

    @Test
    void pickupTagsMonstersOneTickLater() throws Exception {
        assertTaggedOneTickLater(new EntityPickupItemEvent(zombie));
    }

    @Test
    void loadTagsMonstersThatDropGearOnDespawn() throws Exception {
        assertTaggedOneTickLater(new EntitiesLoadEvent(List.of(zombie)));
        call(new EntityRemoveFromWorldEvent(zombie, UNLOAD));
        assertEquals(SWORD, zombie.getEquipment().getItemInMainHand());
        // The zombie is marked invalid first, so anything later scheduled on it through the stub
        // EntityScheduler runs its retired callback instead of the task.
        zombie.remove();
        call(new EntityRemoveFromWorldEvent(zombie, DESPAWN));
        // The hand is emptied at once, but the drops only appear after the next tick, helmet
        // first, at the zombie's location.
        assertTrue(zombie.getEquipment().getItemInMainHand().isEmpty());
        assertTrue(at.world().getDrops().isEmpty());
        Bukkit.getServer().tick();
        assertEquals(List.of(Map.entry(at, HELMET), Map.entry(at, SWORD)), at.world().getDrops());
    }

    @Test
    void entitiesNotToTagOrDropAreLeftAlone() throws Exception {
        zombie.getPersistentDataContainer().set(LetMeDespawn.desp, PersistentDataType.STRING, "kept");
        // The cow is not a monster and the bare monster wears no gear, and the asserts below
        // expect neither to be marked.
        LivingEntity cow = new LivingEntity(at, SpawnCategory.ANIMAL), bare = new LivingEntity(at, SpawnCategory.MONSTER);
        call(new EntitiesLoadEvent(List.of(zombie, cow, bare)));
        call(new EntityPickupItemEvent(zombie));
        call(new EntityPickupItemEvent(cow));
        zombie.remove();
        call(new EntityRemoveFromWorldEvent(zombie, DESPAWN));
        Bukkit.getServer().tick();
        assertEquals("kept", tag(zombie));
        assertFalse(zombie.getRemoveWhenFarAway() || cow.getRemoveWhenFarAway() || bare.getRemoveWhenFarAway());
        assertNull(tag(cow));
        assertEquals(SWORD, zombie.getEquipment().getItemInMainHand());
        assertTrue(at.world().getDrops().isEmpty());
    }

    @Test
    void delayUtilRunsLaterOnAnotherThread() throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        // The 200 ms delay leaves time for the next line to see the task not yet run, and get
        // waits up to 5 s for it.
        new DelayUtil(() -> ran.complete(Thread.currentThread()), 200, TimeUnit.MILLISECONDS);
        assertFalse(ran.isDone());
        assertNotEquals(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
    }

    @Test
    void tasksRunAtOnceOnTheCallersThreadWhenDisabledOrWithoutEntity() {
        int[] ran = {0};
        Runnable task = () -> ran[0]++;
        // These instances are never enabled, so isEnabled is false for both.
        new DelayUtil(new LetMeDespawn());
        new DelayEntityUtil(new LetMeDespawn());
        new DelayUtil(task, 1, TimeUnit.SECONDS);
        new DelayEntityUtil(zombie, task, 1);
        new DelayUtil(plugin);
        new DelayEntityUtil(plugin);
        new DelayEntityUtil(task);
        // Three runs: the timed task, the entity task and the task with no entity, all counted
        // with no tick or wait, so each ran at once.
        assertEquals(3, ran[0]);
    }
}
