package com.galravia.utils.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file with defaults: the file and its folders are made when missing, needle() adds the
 * defaults the file lacks, and the file is saved, so values already in it are kept.
 */
public abstract class FileChecker {
    File file;
    FileConfiguration config;

    public FileChecker(String filedir) {
        file = new File(filedir);
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            file.createNewFile();
            config = YamlConfiguration.loadConfiguration(file);
            needle();
            config.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void needle();

    public void addParam(String key, Object value) {
        if(!config.isSet(key)) {
            config.set(key, value);
        }
    }

    public String getString(String key) {
        return config.getString(key);
    }

    /**
     * A list gives its items as text; a lone string gives a list of one.
     */
    public List<String> getStringOrList(String key) {
        List<?> list = config.getList(key);
        return list != null ? list.stream().map(String::valueOf).toList() : List.of(config.getString(key));
    }
}
