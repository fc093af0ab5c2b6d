// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package com.destroystokyo.paper.profile;

public record ProfileProperty(String name, String value) {
}
