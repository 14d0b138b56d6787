package dranotia.lottomc.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import dranotia.lottomc.LottoMCCore;

/**
 * One YAML file in the plugin's data folder, such as config.yml or lang.yml. A missing file is
 * first written from the default of the same name in the jar.
 */
public class DataFile {
	private File file;
	private YamlConfiguration config;
	
	/**
	 * Constructor to load the data file
	 * @param instance The: LottoMCCore instance.
	 * @param name The: name of the file, without ".yml".
	 */
	public DataFile(LottoMCCore instance, String name) {
		this.file = new File(instance.getDataFolder(), name + ".yml");
		if(!file.exists()) {
			instance.saveResource(name + ".yml", false);
		}
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Returns the loaded configuration.
	 * @return The: values of the file.
	 */
	public YamlConfiguration getConfig() {
		return config;
	}
	
	/**
	 * Writes the configuration back to its file.
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			System.out.println("Couldn't save " + file.getName() + ": " + e.getMessage());
		}
	}
}
