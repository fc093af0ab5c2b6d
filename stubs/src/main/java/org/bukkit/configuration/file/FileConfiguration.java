// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// Dotted paths are nested sections; values are read and written as YAML by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Getters read only values set here, never defaults, unlike Bukkit, whose getters fall back to
 * defaults added to the configuration.
 */
public abstract class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();
    String header;

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) return null;
            node = section.get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
        }
        // A null value is kept as an entry that saves as null, whereas Bukkit's set removes the
        // key.
        section.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        String comment = header == null ? "" : header.replaceAll("(?m)^", "# ") + "\n";
        Files.writeString(file.toPath(), comment + new Yaml(options).dump(root));
    }
}
