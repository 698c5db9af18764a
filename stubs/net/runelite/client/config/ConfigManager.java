// Stand-in of the client's settings: a proxy answers each setting from the value set for its key,
// else from the interface's default; setting a value posts ConfigChanged.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();
    private final EventBus eventBus;

    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setConfiguration(String group, String key, String value) {
        values.put(group + "." + key, value);
        // The ConfigChanged posted names no group or key, unlike RuneLite's.
        eventBus.post(new ConfigChanged());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> returned = method.getReturnType();
            if (returned == int.class) {
                return Integer.parseInt(value);
            }
            // Only int and enum are converted; a boolean gets the raw string, unlike RuneLite.
            return returned.isEnum() ? Enum.valueOf((Class<Enum>) returned, value) : value;
        });
    }
}
