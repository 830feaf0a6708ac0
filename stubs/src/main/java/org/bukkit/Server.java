// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import standin.MemoryEconomy;

/**
 * The in-memory server: plugins, worlds, online players, commands, events, the scheduler and the
 * Vault economy. What it prints goes to out.
 */
public class Server implements PluginManager, ServicesManager, BukkitScheduler {
	public final PrintStream out;
	private final File root;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final List<Player> online = new ArrayList<Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<ShapelessRecipe> recipes = new ArrayList<ShapelessRecipe>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	public final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** root holds the plugins' data folders, plugins/NAME/. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.server = this;
		for (String name : new String[] { "world", "world_nether", "world_the_end" })
			worlds.put(name, new World(name));
		services.put(Economy.class, new RegisteredServiceProvider<Economy>(new MemoryEconomy()));
	}

	/** Loads a plugin from its jar or classes folder, by its plugin.yml, and enables it. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(ConfigurationSection.load(loader.findResource("plugin.yml"), null));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader);
		plugins.add(plugin);
		plugin.onEnable();
		out.println("Enabled " + description.getName() + " " + description.getVersion());
	}

	/** Disables the plugins. */
	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	/**
	 * Matches only a whole name, ignoring case, whereas Bukkit's getPlayer also accepts a unique
	 * name prefix.
	 */
	public Player getPlayer(String name) {
		for (Player p : online)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public Player getPlayer(UUID id) {
		for (Player p : online)
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	/** The player logs in, unless a PlayerLoginEvent handler refuses them. */
	public void join(Player player) {
		PlayerLoginEvent login = callEvent(new PlayerLoginEvent(player));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED)
			out.println(player.getName() + " was refused: " + login.getKickMessage());
		else {
			online.add(player);
			out.println(player.getName() + " joined");
		}
	}

	public void quit(Player player) {
		online.remove(player);
	}

	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers())
			p.sendMessage(message);
		console.sendMessage(message);
	}

	public void addRecipe(ShapelessRecipe recipe) {
		recipes.add(recipe);
		out.println("Recipe added: " + recipe);
	}

	/**
	 * The owner is ignored here, whereas in Bukkit it becomes the inventory's holder.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}

	/**
	 * The delay is ignored: the task joins the same queue as runTask and runs at the next tick().
	 * Bukkit instead waits that many ticks.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
	}

	/** Runs the queued tasks, and those they queue. */
	public void tick() {
		while (!tasks.isEmpty()) {
			List<Runnable> due = new ArrayList<Runnable>(tasks);
			tasks.clear();
			for (Runnable task : due)
				task.run();
		}
	}

	/** Runs a typed command line (without its '/') for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String label = words[0];
		for (JavaPlugin plugin : plugins)
			for (Command cmd : plugin.getCommands())
				if (cmd.getName().equalsIgnoreCase(label) || cmd.aliases.contains(label.toLowerCase())) {
					if (cmd.permission != null && !sender.hasPermission(cmd.permission)) {
						sender.sendMessage("§cYou do not have the permission " + cmd.permission + " for /" + label + ".");
						return;
					}
					try {
						if (!cmd.executor.onCommand(sender, cmd, label, Arrays.copyOfRange(words, 1, words.length)) && cmd.usage != null)
							for (String usage : cmd.usage.replace("<command>", label).split("\n"))
								sender.sendMessage(usage);
					} catch (RuntimeException e) {
						sender.sendMessage("§cAn internal error occurred while running /" + label + ": " + e);
					}
					return;
				}
		sender.sendMessage("Unknown command");
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
				handlers.add(new Handler(listener, method));
		Collections.sort(handlers, new Comparator<Handler>() {
			public int compare(Handler a, Handler b) {
				return a.info.priority().compareTo(b.info.priority());
			}
		});
	}

	/** Runs the event's handlers, kept LOWEST to MONITOR, and gives the event back with its outcome. */
	public <T extends Event> T callEvent(T event) {
		// Gives the event back, where Bukkit's callEvent returns nothing. Handlers of every event
		// type and plugin share one list sorted by priority, and each is matched to the event by
		// its parameter type.
		for (Handler h : new ArrayList<Handler>(handlers))
			if (h.method.getParameterTypes()[0].isInstance(event) && !(h.info.ignoreCancelled() && event.isCancelled()))
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getSimpleName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return event;
	}

	private static class Handler {
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
			this.info = method.getAnnotation(EventHandler.class);
			method.setAccessible(true);
		}
	}
}
