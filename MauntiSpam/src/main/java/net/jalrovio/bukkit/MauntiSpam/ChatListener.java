/*
 * Filters asynchronous chat: it rewrites each message with the plugin's patterns, blocks denied
 * words, enforces global and self mutes, and cancels repeated messages. onChat reads pattern maps
 * and mute state held by the plugin and keeps its own per-player record of the last message.
 * Message's loose equality judges repeats, and Kicker carries out kicks on the main server thread.
 */
package net.jalrovio.bukkit.MauntiSpam;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	private MauntiSpam plugin;
	/**
	 * Last counted message per player, used to spot repeats. Chat events run on several threads.
	 */
	private Map<UUID, Message> messages;
	
	public ChatListener(MauntiSpam plugin) {
		messages = new ConcurrentHashMap<UUID, Message>();
		this.plugin = plugin;
	}
	
	@EventHandler(priority=EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent evt) {
		String msg = evt.getMessage();
		// Word replacements apply to every player, ops included, and run before the deny check, so
		// deny patterns are matched against the replaced text.
		for(Map.Entry<Pattern, String> e : plugin.wordReplace.entrySet())
			msg = e.getKey().matcher(msg).replaceAll(e.getValue());
		for(Pattern p : plugin.regexDeny) {
			if(!evt.getPlayer().isOp() && p.matcher(msg).find()) {
				evt.setCancelled(true);
				evt.getPlayer().sendMessage(plugin.stag + plugin.format("illegal-word"));
				return;
			}
		}
		
		// The three replacement tiers run in order 1, 2, 3, each on the previous tier's output,
		// and are skipped for ops.
		for(Map.Entry<Pattern, String> e : plugin.regexRepl1.entrySet())
			if(!evt.getPlayer().isOp())
				msg = e.getKey().matcher(msg).replaceAll(e.getValue());
		for(Map.Entry<Pattern, String> e : plugin.regexRepl2.entrySet())
			if(!evt.getPlayer().isOp())
				msg = e.getKey().matcher(msg).replaceAll(e.getValue());
		for(Map.Entry<Pattern, String> e : plugin.regexRepl3.entrySet())
			if(!evt.getPlayer().isOp())
				msg = e.getKey().matcher(msg).replaceAll(e.getValue());
		
		evt.setMessage(msg);
		
		if(!evt.getPlayer().hasPermission("mauntispam.mutechat.bypass")) {
			if(plugin.muted) {
				evt.setCancelled(true);
				evt.getPlayer().sendMessage(plugin.errtag + plugin.format("mute.talk.global"));
				return;
			}
			else if(plugin.mutedChat.contains(evt.getPlayer().getUniqueId())) {
				evt.getPlayer().sendMessage(plugin.errtag + plugin.format("mute.talk.self"));
				evt.setCancelled(true);
			}
		}
		
		// Self-muted players stop receiving chat as well as sending it, whoever sends it.
		for(UUID uuid : plugin.mutedChat)
			evt.getRecipients().remove(plugin.getServer().getPlayer(uuid));
		
		if(evt.getPlayer().hasPermission("mauntispam.bypass"))
			return;
		
		Message prev = messages.get(evt.getPlayer().getUniqueId());
		// A new record starting at count 0 replaces the old one even when the message is
		// cancelled, so a run of repeats keeps counting.
		Message next = new Message(msg, 0);
		
		if(prev != null) {
			// The 4-second window runs from the previous message, not the first, since each record
			// gets a new timestamp. Example: the first message sets count 0 and passes; four
			// similar ones, each within 4 seconds of the last, get counts 1 to 4 and are cancelled
			// with a warning; a sixth gets 5 and is kicked.
			if(!prev.isOld() && prev.equals(msg))
				next = new Message(msg, prev.spamCount + 1);
			
			if(next.spamCount > 0) {
				evt.setCancelled(true);
				if(next.spamCount > 4)
					plugin.getServer().getScheduler().runTask(plugin, new Kicker(evt.getPlayer().getUniqueId(), plugin.format("spamming.kick")));
				else
					evt.getPlayer().sendMessage(plugin.errtag + plugin.format("spamming.warn"));
			}
		}
		messages.put(evt.getPlayer().getUniqueId(), next);
	}
	
	public class Kicker implements Runnable {
		private UUID player;
		private String reason;
		
		public Kicker(UUID player, String reason) {
			this.player = player;
			this.reason = reason;
		}
		
		@Override
		public void run() {
			Player target = Bukkit.getServer().getPlayer(player);
			// The player may have left before the task ran.
			if(target != null)
				target.kickPlayer(reason);
		}
	}
	
	public class Message {
		public final long sentAt;
		public final int spamCount;
		public final String message;
		
		public Message(String message, int spamCount) {
			this.message = message;
			this.spamCount = spamCount;
			sentAt = System.currentTimeMillis();
		}
		
		public boolean isOld() {
			if(System.currentTimeMillis() - sentAt > 4000L)
				return true;
			return false;
		}
		
		@Override
		public boolean equals(Object o) {
			if(o instanceof Message)
				return equals((Message) o);
			else if(o instanceof String)
				return equals((String) o);
			return false;
		}
		
		// Case-insensitive: similar lengths and one message starts with the other.
		public boolean equals(String s) {
			// Example: "hello" and "Hello!!" differ in length by 2 and one starts with the other,
			// so they match; "hi" and "hi there" differ by 6 and do not.
			String m1 = s.toLowerCase(), m2 = message.toLowerCase();
			if(Math.abs(m1.length() - m2.length()) < 5)
				if(m1.startsWith(m2) || m2.startsWith(m1))
					return true;
			return false;
		}
		
		public boolean equals(Message m) {
			return equals(m.message);
		}
	}
}
