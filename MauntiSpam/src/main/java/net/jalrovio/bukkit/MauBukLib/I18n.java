package net.jalrovio.bukkit.MauBukLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Texts by node, read from "<language>.lang" in a data folder: one "node=text" a line, UTF-8.
 */
public class I18n {
	public interface Internationalizer {
		String format(String node, Object... replace);
	}

	private final Properties texts = new Properties();

	public I18n(File dataFolder, String language) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(new File(dataFolder, language + ".lang")), StandardCharsets.UTF_8)) {
			texts.load(in);
		}
	}

	/**
	 * The node's text with {0}, {1}, ... replaced by the arguments in that order. A node the file
	 * lacks gives the node itself.
	 */
	public String format(String node, Object... replace) {
		String text = texts.getProperty(node, node);
		for (int i = 0; i < replace.length; i++)
			text = text.replace("{" + i + "}", String.valueOf(replace[i]));
		return text;
	}
}
