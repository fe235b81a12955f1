// Stand-in.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return type.type().isInstance(values.get(key)); }

    /**
     * A value of the wrong type throws ClassCastException here, while Bukkit throws
     * IllegalArgumentException.
     */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return type.type().cast(values.get(key)); }

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }

    public Set<NamespacedKey> getKeys() { return values.keySet(); }
}
