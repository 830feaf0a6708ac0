// Part of the stand-in server (see README.md): its console, which plays the game's part.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Reads lines that players and the console type, or that stand for what happens in the game. */
public class Console {
	public final Server server;

	public Console(Server server) {
		this.server = server;
	}

	/** Arguments: the plugin jars or classes folders to load. Lines come from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String plugin : args)
			server.load(new File(plugin));
		new Console(server).read(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Starts a server in root with the plugins, reads the lines and gives back what it printed. */
	public static String run(File root, String lines, File... plugins) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		start(root, bytes, plugins).read(new BufferedReader(new StringReader(lines)));
		return bytes.toString("UTF-8");
	}

	/** Starts a server in root with the plugins, printing to out, for lines given one by one. */
	public static Console start(File root, ByteArrayOutputStream out, File... plugins) throws Exception {
		Server server = new Server(root, new PrintStream(out, true, "UTF-8"));
		for (File plugin : plugins)
			server.load(plugin);
		return new Console(server);
	}

	/** Reads lines up to stop or the end, then disables the plugins. */
	public void read(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && line(line); line = in.readLine())
			;
		server.stop();
	}

	/** Echoes and handles one line, then runs the queued tasks; false once the line was stop. */
	public boolean line(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#"))
			return true;
		server.out.println("> " + line);
		String[] w = line.split(" +");
		if (w[0].equals("stop"))
			return false;
		try {
			handle(w, line);
			server.tick();
		} catch (RuntimeException e) {
			server.out.println("Bad line: " + e);
		}
		return true;
	}

	private void handle(String[] w, String line) {
		if (w[0].startsWith("/")) {
			server.dispatch(server.console, line.substring(1));
			return;
		}
		if (w[0].equals("join")) {
			boolean op = w.length > 2 && w[2].equals("op");
			server.join(new Player(server, w[1], op, new HashSet<String>(Arrays.asList(w).subList(op ? 3 : 2, w.length)),
					new Location(server.getWorld("world"), 0, 64, 0, 0, 0)));
			return;
		}
		if (w[0].equals("block")) {
			Block b = block(w, 1);
			b.setType(Material.valueOf(w[4]));
			if (w.length > 5)
				setLines((Sign) b.getState(), rest(line, 5).split("/", -1));
			return;
		}
		boolean command = w.length > 1 && w[1].startsWith("/");
		Player p = player(command ? w[0] : w[1]);
		String verb = w[0];
		if (command) {
			String message = rest(line, 1);
			if (!server.callEvent(new PlayerCommandPreprocessEvent(p, message)).isCancelled())
				server.dispatch(p, message.substring(1));
		} else if (verb.equals("move"))
			p.teleport(new Location(server.getWorld(w[2]), num(w[3]), num(w[4]), num(w[5]), p.getLocation().getYaw(), p.getLocation().getPitch()));
		else if (verb.equals("show"))
			server.out.println(p + "\n" + p.getName() + " balance " + server.getRegistration(Economy.class).getProvider().getBalance(p));
		else if (verb.equals("chat")) {
			AsyncPlayerChatEvent chat = server.callEvent(new AsyncPlayerChatEvent(p, rest(line, 2), new LinkedHashSet<Player>(server.getOnlinePlayers())));
			// Sends a fixed "<name> message" form because the event has no format here, unlike
			// Bukkit's chat event, whose format the server applies.
			if (!chat.isCancelled())
				for (Player r : chat.getRecipients())
					r.sendMessage("<" + p.getName() + "> " + chat.getMessage());
		} else if (verb.equals("give")) {
			ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
			if (w.length > 4) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(rest(line, 4));
				item.setItemMeta(meta);
			}
			// Takes the first empty slot and never merges with a matching stack, unlike Bukkit's
			// Inventory.addItem.
			int slot = Arrays.asList(p.getInventory().getContents()).indexOf(null);
			if (slot < 0)
				throw new IllegalStateException(p.getName() + "'s inventory is full");
			p.getInventory().setItem(slot, item);
		} else if (verb.equals("wear"))
			p.getInventory().setArmorContents(new ItemStack[] { item(w[5]), item(w[4]), item(w[3]), item(w[2]) });
		else if (verb.equals("effect"))
			p.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(w[2]), Integer.parseInt(w[3]) * 20, 0));
		else if (verb.equals("set")) {
			if (w[2].equals("health"))
				p.setHealth(num(w[3]));
			else if (w[2].equals("food"))
				p.setFoodLevel(Integer.parseInt(w[3]));
			else if (w[2].equals("saturation"))
				p.setSaturation((float) num(w[3]));
			else if (w[2].equals("level"))
				p.setLevel(Integer.parseInt(w[3]));
			else
				throw new IllegalArgumentException("set takes health, food, saturation or level");
		} else if (verb.equals("sign")) {
			Block b = block(w, 2);
			String[] lines = Arrays.copyOf(rest(line, 5).split("/", -1), 4);
			for (int i = 0; i < 4; i++)
				lines[i] = lines[i] == null ? "" : lines[i];
			if (server.callEvent(new SignChangeEvent(b, p, lines)).isCancelled())
				server.out.println("The sign was cancelled");
			else {
				if (!(b.getState() instanceof Sign))
					b.setType(Material.SIGN_POST);
				setLines((Sign) b.getState(), lines);
				server.out.println("Sign at " + w[2] + " " + w[3] + " " + w[4] + ": " + String.join(" | ", lines));
			}
		} else if (verb.equals("place")) {
			Block b = block(w, 2);
			boolean cancelled = server.callEvent(new BlockPlaceEvent(b, block(w, 6), p)).isCancelled();
			if (!cancelled)
				b.setType(Material.valueOf(w[5]));
			server.out.println(cancelled ? "The placing was cancelled" : "Placed " + w[5]);
		} else if (verb.equals("break")) {
			Block b = block(w, 2);
			boolean cancelled = server.callEvent(new BlockBreakEvent(b, p)).isCancelled();
			if (!cancelled)
				b.setType(Material.AIR);
			server.out.println(cancelled ? "The breaking was cancelled" : "Broken");
		} else if (verb.equals("click")) {
			Block b = w.length > 4 ? block(w, 2) : null;
			server.callEvent(new PlayerInteractEvent(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), b));
		} else if (verb.equals("drop")) {
			ItemStack held = p.getItemInHand();
			if (held == null)
				throw new IllegalStateException(p.getName() + " holds nothing");
			Item item = new Item(held);
			if (server.callEvent(new PlayerDropItemEvent(p, item)).isCancelled()) {
				server.out.println(held + " stays in " + p.getName() + "'s inventory");
				return;
			}
			p.getInventory().setItem(0, null);
			server.out.println(held + (server.callEvent(new ItemSpawnEvent(item)).isCancelled() ? " is gone" : " lies on the ground"));
		} else if (verb.equals("open"))
			p.openInventory(new Inventory(Integer.parseInt(w[2]), rest(line, 3)));
		else if (verb.equals("clickinv"))
			server.out.println(server.callEvent(new InventoryClickEvent(p, new Inventory(27, rest(line, 2)))).isCancelled() ? "The click was cancelled" : "The click was allowed");
		else if (verb.equals("hit"))
			server.out.println(server.callEvent(new EntityDamageByEntityEvent(player(w[2]), p)).isCancelled() ? "The hit was cancelled" : p.getName() + " was hit");
		else if (verb.equals("shoot"))
			server.out.println(server.callEvent(new EntityShootBowEvent(p)).isCancelled() ? "The shot was cancelled" : p.getName() + " shot");
		else if (verb.equals("hunger")) {
			FoodLevelChangeEvent hunger = server.callEvent(new FoodLevelChangeEvent(p, Integer.parseInt(w[2])));
			if (!hunger.isCancelled())
				p.setFoodLevel(hunger.getFoodLevel());
			server.out.println(p.getName() + "'s food level is " + p.getFoodLevel());
		} else if (verb.equals("kill")) {
			p.killer = w.length > 2 ? player(w[2]) : null;
			PlayerDeathEvent death = server.callEvent(new PlayerDeathEvent(p, Math.min(p.getLevel() * 7, 100)));
			server.out.println(p.getName() + " died and dropped " + death.getDroppedExp() + " experience");
			p.killer = null;
		} else
			throw new IllegalArgumentException("unknown line");
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	private Block block(String[] w, int at) {
		return server.getWorld("world").getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private static void setLines(Sign sign, String[] lines) {
		for (int i = 0; i < 4 && i < lines.length; i++)
			sign.setLine(i, lines[i]);
	}

	private static ItemStack item(String material) {
		return material.equals("AIR") ? null : new ItemStack(Material.valueOf(material));
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	/** The line from its word at on. */
	private static String rest(String line, int at) {
		String[] parts = line.split(" +", at + 1);
		return parts.length > at ? parts[at] : "";
	}
}
