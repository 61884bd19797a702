// Stand-in for Minecraft's UserCache: every player who has joined, online or not.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3312 {
    private final Map<String, GameProfile> byName = new HashMap<>();

    public Optional<GameProfile> method_14515(String name) {
        return Optional.ofNullable(byName.get(name));
    }

    public void add(GameProfile profile) {
        byName.put(profile.getName(), profile);
    }
}
