/*
 * A Bukkit plugin that handles three commands in onCommand. /tpe teleports a player to another
 * player, or to exact coordinates with an optional yaw, pitch and world, where each value may be
 * an offset from the target ("~") or from the sender ("~~"). /tpedebug and /notpe toggle names in
 * two lists that onEnable creates, and /tpe reads both lists: names in notp are never moved, and
 * names in debug see the resolved values. getPlayer resolves name arguments, offset parses the
 * relative parts, and tpeError reports a value that cannot be parsed. The lists exist only in
 * memory, so onEnable must run before any command.
 */
package net.jalrovio.bukkit.ExactTeleporter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ExactTeleporter extends JavaPlugin {
	/**
	 * Names that are shown the resolved values after a coordinate teleport; a name matches a
	 * player only by exact string equality with getName().
	 */
	List<String> debug;
	/**
	 * Names that /tpe never moves; the messages about the teleport are still sent.
	 */
	List<String> notp;

	/**
	 * Both lists start empty on each enable, so earlier toggles are dropped.
	 */
	public void onEnable() {
		debug = new ArrayList<String>();
		notp = new ArrayList<String>();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// /tpe forms: one name sends the player sender to that player, two names send the first
		// player to the second, and three to seven arguments give coordinates.
		if (cmd.getName().equalsIgnoreCase("tpe")) {
			if (sender.hasPermission("exactteleporter.use")) {
				if (args.length < 1 || args.length > 7) {
					sender.sendMessage("§c§lUsage:§c /tpe <X> <Y> <Z> [Yaw] [Pitch] [Player] [World]");
					return true;
				}

				Double x = null;
				Double y = null;
				Double z = null;
				Float yaw = null;
				Float pitch = null;
				World w = null;
				Player p = null;
				Player p2 = null;

				// A single argument from a non-player sender skips this block and ends at the
				// usage message below, because such a sender cannot be the target.
				if(args.length == 1 && sender instanceof Player) {
					p = (Player)sender;
					Player target = getPlayer(args[0]);
					if (target == null) {
						p.sendMessage("§c§lThe player " + args[0] + " was not found.");
						return true;
					}
					// This message goes out even when the sender is in notp and stays put.
					p.sendMessage("§2§lTeleporting to §6" + args[0] + "§2§l...");
					if (!notp.contains(p.getName()))
						p.teleport(target);
					return true;
				}
				
				if(args.length == 2) {
					p = getPlayer(args[0]);
					Player target = getPlayer(args[1]);
					if (p == null || target == null) {
						// Only one missing name is reported; when both are missing, args[0] is
						// named.
						sender.sendMessage("§c§lThe player " + (p == null ? args[0] : args[1]) + " was not found.");
						return true;
					}
					p.sendMessage("§2§lTeleporting to §6" + args[1] + "§2§l...");
					sender.sendMessage("§2§lTeleporting §6" + args[0] + "§2§l to §6" + args[1] + "§2§l...");
					if (!notp.contains(p.getName()))
						p.teleport(target);
					return true;
				}
				
				// A sixth argument names the target, and p2 is the sender for "~~" offsets, or
				// null from the console. With three to five arguments the sender is both target
				// and reference.
				if (args.length > 5) {
					p = getPlayer(args[5]);
					if (p == null) {
						sender.sendMessage("§c§lThe player " + args[5]
								+ " was not found.");
						return true;
					}
					if (sender instanceof Player)
						p2 = (Player) sender;
				}else{
					if(sender instanceof Player){
						p = (Player) sender;
						p2 = (Player) sender;
					}else{
						sender.sendMessage("§c§lUsage:§c /tpe <X> <Y> <Z> <Yaw> <Pitch> <Player> [World]");
						return true;
					}
				}
				
				// "~" is relative to the target player, "~~" relative to the sender
				if (args.length > 2) {
					// A leading "~" offsets from the target's current value, so "~5" with the
					// target at X 100 gives 105. "~~" offsets from the sender instead. With a
					// console sender p2 stays null, so "~~" falls through to the plain parse
					// below, as does an offset that is not a number. A bare "~" or "~~" adds nothing.
					if (args[0].substring(0, 1).equals("~")
							&& !args[0].startsWith("~~") && offset(args[0].substring(1)) != null) {
						x = p.getLocation().getX()
								+ offset(args[0].substring(1));
					} else if (args[0].startsWith("~~")
							&& p2 != null && offset(args[0].substring(2)) != null) {
						x = p2.getLocation().getX()
								+ offset(args[0].substring(2));
					} else {
						try {
							x = Double.parseDouble(args[0]);
						} catch (NumberFormatException e) {
							// tpeError only reports the problem; x stays null, so the final check
							// fails and the sender also gets the "Something went wrong" block.
							tpeError(sender, "X", args, p, w);
						}
					}
					if (args[1].substring(0, 1).equals("~")
							&& !args[1].startsWith("~~") && offset(args[1].substring(1)) != null) {
						y = p.getLocation().getY()
								+ offset(args[1].substring(1));
					} else if (args[1].startsWith("~~")
							&& p2 != null && offset(args[1].substring(2)) != null) {
						y = p2.getLocation().getY()
								+ offset(args[1].substring(2));
					} else {
						try {
							y = Double.parseDouble(args[1]);
						} catch (NumberFormatException e) {
							tpeError(sender, "Y", args, p, w);
						}
					}
					if (args[2].substring(0, 1).equals("~")
							&& !args[2].startsWith("~~") && offset(args[2].substring(1)) != null) {
						z = p.getLocation().getZ()
								+ offset(args[2].substring(1));
					} else if (args[2].startsWith("~~") && p2 != null && offset(args[2].substring(2)) != null) {
						z = p2.getLocation().getZ()
								+ offset(args[2].substring(2));
					} else {
						try {
							z = Double.parseDouble(args[2]);
						} catch (NumberFormatException e) {
							tpeError(sender, "Z", args, p, w);
						}
					}
				}else{
					sender.sendMessage("§c§lUsage:§c /tpe <X> <Y> <Z> [Yaw] [Pitch] [Player] [World]");
					return true;
				}
					
				// With exactly four arguments args[3] is not read, and yaw and pitch come from the
				// target as they do with three.
				if (args.length > 4) {
					if (args[3].substring(0, 1).equals("~")
							&& !args[3].startsWith("~~") && offset(args[3].substring(1)) != null) {
						// Yaw offsets add to the current yaw as floats: a target facing 90 with
						// "~-45" gets 45.
						yaw = p.getLocation().getYaw()
								+ offset(args[3].substring(1)).floatValue();
					} else if (args[3].startsWith("~~") && p2 != null && offset(args[3].substring(2)) != null) {
						yaw = p2.getLocation().getYaw()
								+ offset(args[3].substring(2)).floatValue();
					} else {
						try {
							yaw = Float.parseFloat(args[3]);
						} catch (NumberFormatException e) {
							tpeError(sender, "Yaw", args, p, w);
						}
					}
					if (args[4].substring(0, 1).equals("~")
							&& !args[4].startsWith("~~") && offset(args[4].substring(1)) != null) {
						pitch = p.getLocation().getPitch()
								+ offset(args[4].substring(1)).floatValue();
					} else if (args[4].startsWith("~~") && p2 != null && offset(args[4].substring(2)) != null) {
						pitch = p2.getLocation().getPitch()
								+ offset(args[4].substring(2)).floatValue();
					} else {
						try {
							pitch = Float.parseFloat(args[4]);
						} catch (NumberFormatException e) {
							tpeError(sender, "Pitch", args, p, w);
						}
					}
						
					if(args.length>6) {
						// getWorld returns null for an unknown name, which leaves w null and sends
						// the flow to the failure branch.
						w = getServer().getWorld(args[6]);
					}else{
						w = p.getLocation().getWorld();
					}
				}else{
					yaw = p.getLocation().getYaw();
					pitch = p.getLocation().getPitch();
					w = p.getLocation().getWorld();
				}

				// A value left null by a failed parse or an unknown world leads here to the else
				// branch, which echoes the parsed values.
				if (x != null && y != null && z != null && yaw != null
						&& pitch != null && w != null && p != null) {
					if (!notp.contains(p.getName()))
						p.teleport(new Location(w, x, y, z, yaw, pitch));
					// The confirmation and debug lines go to the moved player p, not to the
					// sender, and they are sent even when notp blocks the move.
					p.sendMessage("§2§lTeleporting...");
					if (debug.contains(p.getName())) {
						p.sendMessage("§2§l - - DEBUG INFO ( /tpedebug ) - - ");
						p.sendMessage("§2§lX = §6" + x);
						p.sendMessage("§2§lY = §6" + y);
						p.sendMessage("§2§lZ = §6" + z);
						p.sendMessage("§2§lYaw = §6" + yaw);
						p.sendMessage("§2§lPitch = §6" + pitch);
						p.sendMessage("§2§lWorld = §6" + w.getName());
						p.sendMessage("§2§lTeleporter = §6" + sender.getName());
					}
				} else {
					sender.sendMessage("§c§lSomething went wrong...");
					sender.sendMessage("§2§l - - DEBUG INFO - - ");
					sender.sendMessage("§2§lX = §6" + x);
					sender.sendMessage("§2§lY = §6" + y);
					sender.sendMessage("§2§lZ = §6" + z);
					sender.sendMessage("§2§lYaw = §6" + yaw);
					sender.sendMessage("§2§lPitch = §6" + pitch);
					if (w == null) {
						sender.sendMessage("§2§lWorld = §6null");
					} else {
						sender.sendMessage("§2§lWorld = §6" + w.getName());
					}
					if (p == null) {
						sender.sendMessage("§2§lTarget = §6null");
					} else {
						sender.sendMessage("§2§lTarget = §6" + p.getName());
					}
				}
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("tpedebug")) {
			if (sender.hasPermission("exactteleporter.debug")) {
				if (args.length == 0) {
					// With no argument the sender's own name is toggled. Otherwise args[0] is
					// stored exactly as typed, so it only affects /tpe when its case matches the
					// player's name.
					if (debug.contains(sender.getName())) {
						debug.remove(sender.getName());
						sender.sendMessage("§2§lDebug mode disabled for §6"
								+ sender.getName() + "§2§l.");
					} else {
						debug.add(sender.getName());
						sender.sendMessage("§2§lDebug mode enabled for §6"
								+ sender.getName() + "§2§l.");
					}
				} else {
					if (debug.contains(args[0])) {
						debug.remove(args[0]);
						sender.sendMessage("§2§lDebug mode disabled for §6"
								+ args[0] + "§2§l.");
					} else {
						debug.add(args[0]);
						sender.sendMessage("§2§lDebug mode enabled for §6"
								+ args[0] + "§2§l.");
					}
				}
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("notpe")) {
			if (sender.hasPermission("exactteleporter.notpe")) {
				if (args.length == 0) {
					// Works like the debug toggle, with the same exact-name matching against the
					// target in /tpe.
					if (notp.contains(sender.getName())) {
						notp.remove(sender.getName());
						sender.sendMessage("§2§lNoTPE mode disabled for §6"
								+ sender.getName() + "§2§l.");
					} else {
						notp.add(sender.getName());
						sender.sendMessage("§2§lNoTPE mode enabled for §6"
								+ sender.getName() + "§2§l.");
					}
				} else {
					if (notp.contains(args[0])) {
						notp.remove(args[0]);
						sender.sendMessage("§2§lNoTPE mode disabled for §6"
								+ args[0] + "§2§l.");
					} else {
						notp.add(args[0]);
						sender.sendMessage("§2§lNoTPE mode enabled for §6"
								+ args[0] + "§2§l.");
					}
				}
				return true;
			}
		}
		// This is reached when permission is missing. Bukkit then sends the usage text registered
		// for the command.
		return false;
	}

	/**
	 * Prints the raw argument strings rather than parsed values. Every call comes after at least
	 * three arguments are known and before w is assigned, so World always prints null here; the
	 * yaw and pitch indexes are guarded for shorter arrays.
	 */
	public void tpeError(CommandSender sender, String notvalid, String[] args,
			Player p, World w) {
		sender.sendMessage("§c§l" + notvalid + " is not valid...");
		sender.sendMessage("§2§l - - DEBUG INFO - - ");
		sender.sendMessage("§2§lX = §6" + args[0]);
		sender.sendMessage("§2§lY = §6" + args[1]);
		sender.sendMessage("§2§lZ = §6" + args[2]);
		sender.sendMessage("§2§lYaw = §6" + (args.length > 3 ? args[3] : null));
		sender.sendMessage("§2§lPitch = §6" + (args.length > 4 ? args[4] : null));
		if (w == null) {
			sender.sendMessage("§2§lWorld = §6null");
		} else {
			sender.sendMessage("§2§lWorld = §6" + w.getName());
		}
		if (p == null) {
			sender.sendMessage("§2§lTarget = §6null");
		} else {
			sender.sendMessage("§2§lTarget = §6" + p.getName());
		}
	}

	/**
	 * The offset after a "~" or "~~": none is 0, and one that is not a number is null.
	 */
	public Double offset(String s) {
		try {
			// The conditional promotes 0 to double, so both branches box to a Double.
			return s.isEmpty() ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Scans the online players ignoring case and returns the first match, or null when no one
	 * matches; every name argument of /tpe goes through here.
	 */
	public Player getPlayer(String s) {
		for (Player p : getServer().getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(s))
				return p;
		}
		return null;
	}

}
