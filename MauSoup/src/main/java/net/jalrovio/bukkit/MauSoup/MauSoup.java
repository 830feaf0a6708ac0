/*
 * Registers five shapeless recipes that each turn a bowl plus ingredients into a single mushroom
 * soup with a colored display name, and handles player right-clicks. Right-clicking with any
 * mushroom soup heals the player first and restores hunger only once health is full. It then adds
 * a bonus chosen by the soup's display name and usually leaves an empty bowl. When the config
 * allows it, right-clicking a trapped chest instead opens a 36-slot inventory filled with soups.
 * The display names set in onEnable must match the strings compared in onPlayerInteract exactly,
 * color codes included.
 */
package net.jalrovio.bukkit.MauSoup;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MauSoup extends JavaPlugin implements Listener{
    @Override
    public void onEnable(){
        // The bundled config is written only when none exists yet, so the enable-chests value read
        // on each chest click can be edited.
        this.saveDefaultConfig();
        // Registering this instance lets onPlayerInteract receive interact events.
        getServer().getPluginManager().registerEvents(this, this);
        // Every recipe yields the same material, so the display name is the only thing that lets
        // the interact handler tell the soups apart.
        ItemStack is = new ItemStack(Material.MUSHROOM_SOUP, 1);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName("§fCacti Juice");
        is.setItemMeta(im);
        ShapelessRecipe cactijuice = new ShapelessRecipe(is);
        cactijuice.addIngredient(Material.BOWL);
        cactijuice.addIngredient(2, Material.CACTUS);
        getServer().addRecipe(cactijuice);
        ItemStack is1 = new ItemStack(Material.MUSHROOM_SOUP, 1);
        im = is1.getItemMeta();
        im.setDisplayName("§fChocolate Milk");
        is1.setItemMeta(im);
        ShapelessRecipe sr = new ShapelessRecipe(is1);
        sr.addIngredient(Material.BOWL);
        // Data value 3 of ink sack is cocoa beans
        sr.addIngredient(Material.INK_SACK, 3);
        getServer().addRecipe(sr);
        ItemStack is2 = new ItemStack(Material.MUSHROOM_SOUP, 1);
        im = is2.getItemMeta();
        im.setDisplayName("§aFruit Salad");
        is2.setItemMeta(im);
        ShapelessRecipe sr1 = new ShapelessRecipe(is2);
        sr1.addIngredient(Material.BOWL);
        sr1.addIngredient(Material.APPLE);
        sr1.addIngredient(Material.MELON);
        sr1.addIngredient(Material.CARROT_ITEM);
        getServer().addRecipe(sr1);
        ItemStack is3 = new ItemStack(Material.MUSHROOM_SOUP, 1);
        im = is3.getItemMeta();
        im.setDisplayName("§3Fish Soup");
        is3.setItemMeta(im);
        ShapelessRecipe sr2 = new ShapelessRecipe(is3);
        sr2.addIngredient(Material.BOWL);
        // Data value -1 accepts any kind of cooked fish
        sr2.addIngredient(Material.COOKED_FISH, -1);
        sr2.addIngredient(Material.BAKED_POTATO);
        getServer().addRecipe(sr2);
        ItemStack is4 = new ItemStack(Material.MUSHROOM_SOUP, 1);
        im = is4.getItemMeta();
        im.setDisplayName("§6Beef Stew");
        is4.setItemMeta(im);
        ShapelessRecipe sr3 = new ShapelessRecipe(is4);
        sr3.addIngredient(Material.BOWL);
        sr3.addIngredient(Material.COOKED_BEEF);
        sr3.addIngredient(Material.BAKED_POTATO);
        getServer().addRecipe(sr3);
    }
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent evt){
        if(evt.getItem() != null
                && (evt.getAction().equals(Action.RIGHT_CLICK_AIR) || evt.getAction().equals(Action.RIGHT_CLICK_BLOCK))
                && evt.getItem().getType() == Material.MUSHROOM_SOUP) {
            // Cancelling stops the normal use of the item, so this method alone decides what
            // eating a soup does.
            evt.setCancelled(true);
            String name = null;
            // An unnamed soup leaves name null and gets only the base heal or feed below.
            if(evt.getItem().hasItemMeta() && evt.getItem().getItemMeta().hasDisplayName()) name = evt.getItem().getItemMeta().getDisplayName();
            Player p = evt.getPlayer();
            // Heal first; only once at full health does the soup restore hunger
            if(p.getHealth() < p.getMaxHealth() - 7){
                p.setHealth(p.getHealth() + 7);
            } else if(p.getHealth() < p.getMaxHealth()){
                p.setHealth(p.getMaxHealth());
            } else if(p.getFoodLevel() < 13){
                p.setFoodLevel(p.getFoodLevel() + 7);
                if(p.getSaturation() < 13){
                    p.setSaturation(p.getSaturation() + 7);
                } else {
                    p.setSaturation(20);
                }
            } else {
                // With full health and full food the method returns here, so the cancelled click
                // keeps the soup rather than turning it into a bowl.
                if(p.getFoodLevel() >= 20) return;
                p.setFoodLevel(20);
                if(p.getSaturation() < 13){
                    p.setSaturation(p.getSaturation() + 7);
                } else {
                    p.setSaturation(20);
                }
            }
            // The bonus is applied after whichever base branch ran.
            if(name != null){
                if(name.equals("§3Fish Soup")){
                    p.setSaturation(20);
                } else if(name.equals("§6Beef Stew")){
                    p.setFoodLevel(20);
                } else if(name.equals("§aFruit Salad")){
                    // Regeneration lasts 15 ticks at amplifier 0, which is level I.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 15, 0));
                }
            }
            // Clearing the meta drops the soup's display name, so the item that becomes a bowl
            // carries no name.
            evt.getItem().setItemMeta(null);
            evt.getItem().setType(Material.BOWL);
        } else if(getConfig().getBoolean("enable-chests", true) && evt.getAction().equals(Action.RIGHT_CLICK_BLOCK) && evt.getClickedBlock().getType().equals(Material.TRAPPED_CHEST)){
            evt.setCancelled(true);
            // The inventory has no holder and is built fresh on every click, so nothing taken from
            // it is refilled in place.
            Inventory i = getServer().createInventory(null, 36, ChatColor.GOLD + "Refill Chest");
            ItemStack[] isa = i.getContents();
            // Every one of the 36 slots receives a stack of one soup.
            Arrays.fill(isa, new ItemStack(Material.MUSHROOM_SOUP));
            i.setContents(isa);
            evt.getPlayer().openInventory(i);
        }
    }
}
