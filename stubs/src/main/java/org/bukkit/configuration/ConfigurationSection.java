// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML map read by paths with '.' as separator; a path it lacks is read from its defaults. */
public class ConfigurationSection {
	private final Map<String, Object> map;
	private final ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) {
		this.map = map;
		this.defaults = defaults;
	}

	/** Reads a YAML file; no file gives an empty section. */
	public static ConfigurationSection load(URL url, ConfigurationSection defaults) {
		Object yml = null;
		if (url != null)
			try (InputStream in = url.openStream()) {
				yml = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		return new ConfigurationSection(yml instanceof Map ? stringKeys((Map<?, ?>) yml) : new LinkedHashMap<String, Object>(), defaults);
	}

	private static Map<String, Object> stringKeys(Map<?, ?> yml) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : yml.entrySet())
			map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? stringKeys((Map<?, ?>) e.getValue()) : e.getValue());
		return map;
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value, null) : null;
	}

	/** deep: the values of the sections below too, by their whole paths. */
	public Map<String, Object> getValues(boolean deep) {
		// With deep, a section's own key is left out and only its leaves are kept, whereas Bukkit
		// also lists the section itself. Without deep, sections come back as plain maps rather
		// than ConfigurationSection objects.
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			ConfigurationSection below = getConfigurationSection(e.getKey());
			if (deep && below != null)
				for (Map.Entry<String, Object> d : below.getValues(true).entrySet())
					values.put(e.getKey() + "." + d.getKey(), d.getValue());
			else
				values.put(e.getKey(), e.getValue());
		}
		return values;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
			for (Object o : (List<?>) value)
				list.add(String.valueOf(o));
		return list;
	}
}
