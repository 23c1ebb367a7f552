// Stand-in for the Bukkit API, written for VikiBook: a YAML file read and written by dotted paths, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file)
	{
		this.file = file;
		if (file.exists())
		{
			try (Reader reader = Files.newBufferedReader(file.toPath()))
			{
				read("", (Map<?, ?>) new Yaml().load(reader));
			}
			catch (IOException ex)
			{
				throw new UncheckedIOException(ex);
			}
		}
	}

	private void read(String prefix, Map<?, ?> section)
	{
		for (Map.Entry<?, ?> entry : section.entrySet())
		{
			if (entry.getValue() instanceof Map)
			{
				read(prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue());
			}
			else
			{
				values.put(prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void save()
	{
		Map<String, Object> root = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			String[] keys = entry.getKey().split("\\.");
			Map<String, Object> section = root;
			for (int i = 0; i < keys.length - 1; i++)
			{
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, writer);
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copy)
	{
		if (copy)
		{
			defaults.forEach(values::putIfAbsent);
		}
	}

	private Object get(String path)
	{
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path)
	{
		// A path with neither a value nor a default gives the text "null" here, where Bukkit's
		// getString gives null.
		return String.valueOf(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		// A missing path throws NullPointerException here, where Bukkit's getStringList gives an
		// empty list.
		for (Object item : (List<?>) get(path))
		{
			list.add(String.valueOf(item));
		}
		return list;
	}
}
