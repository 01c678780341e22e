// Stand-in for Bukkit's JavaPlugin: config.yml in the data folder the host sets.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public final List<Consumer<LifecycleEvents.Event>> commandHandlers = new ArrayList<>();
    private File configFile;
    private FileConfiguration config;

    public void setDataFolder(File folder) {
        configFile = new File(folder, "config.yml");
    }

    public void onEnable() {}

    public void onDisable() {}

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Throws if config.yml is missing; Bukkit loads an empty config with the jar defaults instead.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (Reader in = Files.newBufferedReader(configFile.toPath())) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /**
     * Throws on write failure, where Bukkit logs the error.
     */
    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.writeString(configFile.toPath(), new Yaml(options).dump(config.map));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public LifecycleManager getLifecycleManager() {
        // Ignores the event type and only records handlers; Paper runs them itself.
        return (type, handler) -> commandHandlers.add(handler);
    }

    public interface LifecycleManager {
        void registerEventHandler(LifecycleEvents type, Consumer<LifecycleEvents.Event> handler);
    }
}
