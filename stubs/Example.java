// Example: plays the server.
import com.destroystokyo.paper.event.entity.EntityRemoveFromWorldEvent;

import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityRemoveEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.ItemStack;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        server.loadPlugin();
        // World and LivingEntity are interfaces in Bukkit, but here they are built directly.
        Location spot = new Location(new World(), 10, 64, -5);
        LivingEntity zombie = new LivingEntity(spot, SpawnCategory.MONSTER), cow = new LivingEntity(spot, SpawnCategory.ANIMAL);
        ItemStack none = ItemStack.EMPTY;
        zombie.getEquipment().setArmorContents(new ItemStack[] {none, none, none, new ItemStack("IRON_HELMET", 1)});
        zombie.getEquipment().setItemInMainHand(new ItemStack("IRON_SWORD", 1));
        server.getPluginManager().callEvent(new EntitiesLoadEvent(List.of(zombie, cow)));
        server.tick();
        System.out.println("may despawn: zombie " + zombie.getRemoveWhenFarAway() + ", cow " + cow.getRemoveWhenFarAway());
        zombie.remove();
        server.getPluginManager().callEvent(new EntityRemoveFromWorldEvent(zombie, EntityRemoveEvent.Cause.DESPAWN));
        server.tick();
        for (var drop : spot.world().getDrops()) {
            Location at = drop.getKey();
            System.out.println(drop.getValue().type() + " dropped at " + at.x() + ", " + at.y() + ", " + at.z());
        }
    }
}
