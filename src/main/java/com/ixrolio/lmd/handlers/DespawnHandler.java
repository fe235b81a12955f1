/*
 * Lets equipped or riding monsters despawn and keeps their gear from being lost when they do. On
 * chunk load and on item pickup, a monster that qualifies is tagged in its persistent data and
 * allowed to despawn when far away. The tag is set one tick later through DelayEntityUtil, so it
 * runs on that entity's scheduler. When a tagged living entity leaves the world because it
 * despawned, its equipment is read, cleared and dropped at its location a tick later. The string
 * stored under LetMeDespawn.desp is the only state shared between these handlers.
 */
package com.ixrolio.lmd.handlers;

import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;
import com.ixrolio.lmd.LetMeDespawn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityRemoveEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/**
 * Tags monsters that carry equipment or ride vehicles so they may despawn when far away, then
 * drops a tagged entity's gear when it despawns.
 */
public class DespawnHandler implements Listener {

    public static boolean debug = false;
    /**
     * The logger is chosen once, when the handler is built, from the value debug has at that
     * moment.
     */
    Logger logger = debug ? Logger.getLogger("Debug") : null;
    private final LetMeDespawn plugin;

    public DespawnHandler(LetMeDespawn plugin) {
        this.plugin = plugin;
        // Registering here means building the handler is enough for all three event methods to
        // start receiving events.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onEntitiesLoad(EntitiesLoadEvent event) {

        List<Entity> entities = event.getEntities();
        if (entities.isEmpty()) return;
        if (debug) logger.info("loaded entities " + entities);

        // Collect untagged monsters that have equipment or ride a vehicle
        List<LivingEntity> toProcess = new ArrayList<>();
        for (Entity entity : entities) {
            if (!(entity instanceof LivingEntity livingEntity)) continue;
            // Entities that already carry the tag are skipped, so reloading a chunk does not
            // schedule them again.
            if (livingEntity.getPersistentDataContainer().has(LetMeDespawn.desp, PersistentDataType.STRING)) continue;
            EntityEquipment gear = livingEntity.getEquipment();
            // A monster qualifies if any armor or hand slot holds an item or if it rides a
            // vehicle; a zombie with only a helmet qualifies, a skeleton with empty slots on a
            // spider qualifies, a bare zombie on foot does not.
            if (livingEntity.getSpawnCategory().equals(SpawnCategory.MONSTER)
                    && (Stream.concat(Stream.of(gear.getArmorContents()), Stream.of(gear.getItemInMainHand(), gear.getItemInOffHand()))
                            .anyMatch(item -> !item.isEmpty()) || livingEntity.isInsideVehicle())) {
                toProcess.add(livingEntity);
            }
        }

        // Tag each entity on its own scheduler one tick later
        if (!toProcess.isEmpty()) {
            for (LivingEntity livingToProcess : toProcess) {

                // Each entity gets its own one-tick delayed task on its own scheduler instead of
                // one task for the whole list.
                new DelayEntityUtil(livingToProcess, () -> {
                    // Setting remove-when-far-away lets the server despawn the entity, and the
                    // "despawn" value is exactly what onEntityRemoveFromWorld compares against.
                    livingToProcess.setRemoveWhenFarAway(true);
                    livingToProcess.getPersistentDataContainer().set(LetMeDespawn.desp, PersistentDataType.STRING, "despawn");

                    if (DespawnHandler.debug) {
                        logger.info("added a despawn pdc to the entity by the name of " + livingToProcess);
                    }

                    if (DespawnHandler.debug) {
                        logger.info("pdc namespace = " + livingToProcess.getPersistentDataContainer().getKeys() +
                                livingToProcess.getPersistentDataContainer().get(LetMeDespawn.desp, PersistentDataType.STRING));
                    }
                }, 1);
            }
        }
    }

    @EventHandler
    public void onEntityPickupItem(EntityPickupItemEvent event) {
        // Only monsters are handled; the pickup event itself is never cancelled, so the item is
        // still picked up.
        if (!event.getEntity().getSpawnCategory().equals(SpawnCategory.MONSTER)) return;

        LivingEntity entity = event.getEntity();
        // An entity tagged earlier, at load or by an earlier pickup, is not scheduled again.
        if (entity.getPersistentDataContainer().has(LetMeDespawn.desp, PersistentDataType.STRING)) return;

        new DelayEntityUtil(entity, () -> {
            entity.setRemoveWhenFarAway(true);
            entity.getPersistentDataContainer().set(LetMeDespawn.desp, PersistentDataType.STRING, "despawn");
            if (debug) logger.info("added a despawn pdc to the entity by the name of" + event.getEntity());
            if (debug) logger.info("pdc namespace = " + entity.getPersistentDataContainer().getKeys() +
                    entity.getPersistentDataContainer().get(LetMeDespawn.desp, PersistentDataType.STRING));
        }, 1);
    }


    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityRemoveFromWorld(EntityRemoveFromWorldEvent event) {

        if (debug) logger.info("beginning removal process");
        Entity entity = event.getEntity();
        // Only removals caused by despawning go on; any other removal cause leaves the entity
        // untouched.
        if (!(entity instanceof LivingEntity living) || event.getCause() != EntityRemoveEvent.Cause.DESPAWN) return;
        if (debug) logger.info("passed first check");

        if (debug) logger.info("pdc of the entity = " + living.getPersistentDataContainer().getKeys());
        if (debug) logger.info("comparison: " + living.getPersistentDataContainer().get(LetMeDespawn.desp, PersistentDataType.STRING) + " despawn");

        // Objects.equals also covers an entity without the tag, where get returns null and the
        // check fails.
        if (Objects.equals(living.getPersistentDataContainer().get(LetMeDespawn.desp, PersistentDataType.STRING), "despawn")) {
            if (debug)  logger.info("the entity remove from world event is fired for "
                    + living + living.getPersistentDataContainer());

            World world = living.getWorld();
            EntityEquipment equipment = living.getEquipment();
            // The armor and hand items are read before the equipment is cleared, since clearing
            // first would leave nothing to drop.
            ItemStack[] itemsArmor = equipment.getArmorContents();
            ItemStack itemMainHand = equipment.getItemInMainHand();
            ItemStack itemOffHand = equipment.getItemInOffHand();
            // A copy of the location fixes the drop point at the moment of removal.
            Location location = living.getLocation().clone();

            equipment.clear();
            // Drop the saved items at the entity's location one tick later, then remove the entity

            new DelayEntityUtil(living, () -> {
                for (ItemStack itemStack : itemsArmor) {
                    // Empty armor slots are skipped, so a monster wearing only a helmet drops one
                    // item.
                    if (itemStack.isEmpty()) continue;
                    world.dropItem(location, itemStack);
                    if (debug) logger.info("removed the following armor piece "
                            + itemStack + "of the entity by the name of " + living);
                }

                if (!itemMainHand.isEmpty()) world.dropItem(location, itemMainHand);
                if (!itemOffHand.isEmpty()) world.dropItem(location, itemOffHand);

                // The entity is removed only after all its gear has been dropped.
                living.remove();
                if (debug) logger.info("removed the entity by the name of " + living);
            }, 1);
        }
    }
}
