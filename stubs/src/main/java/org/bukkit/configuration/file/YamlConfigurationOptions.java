// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    final YamlConfiguration config;

    YamlConfigurationOptions(YamlConfiguration config) {
        this.config = config;
    }

    public YamlConfigurationOptions header(String header) {
        config.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copy) {
        if (copy) config.defaults.forEach((path, value) -> {
            if (!config.isSet(path)) config.set(path, value);
        });
        return this;
    }
}
