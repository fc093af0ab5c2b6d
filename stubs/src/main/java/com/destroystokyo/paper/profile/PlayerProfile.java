// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package com.destroystokyo.paper.profile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfile {
    final UUID id;
    final Map<String, ProfileProperty> properties = new LinkedHashMap<>();

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public void setProperty(ProfileProperty property) {
        properties.put(property.name(), property);
    }
}
