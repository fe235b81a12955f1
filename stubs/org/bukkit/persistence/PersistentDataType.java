// Stand-in.
package org.bukkit.persistence;

/**
 * Bukkit's version has two type parameters, not one.
 */
public record PersistentDataType<T>(Class<T> type) {

    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
}
