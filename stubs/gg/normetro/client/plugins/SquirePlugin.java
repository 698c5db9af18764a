// Stand-in of the client's plugin base, with the host's part: start, tick and stop, as the client runs a plugin.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

public abstract class SquirePlugin implements Module {
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager(eventBus);
    private final OverlayManager overlayManager = new OverlayManager();
    private final List<Task> running = new ArrayList<>();
    private int sleepingTicks;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void configure(Binder binder) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void start() {
        Injector injector = Guice.createInjector(this, binder -> {
            binder.bind((Class) getClass()).toInstance(this);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            running.add(task);
            if (desc(task).register()) {
                eventBus.register(task);
            }
        }
        running.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        eventBus.register(this);
        onStart();
    }

    /** One game tick: the tasks from the highest priority down, until a blocking one returns true. */
    public void tick() {
        if (sleepingTicks > 0) {
            sleepingTicks--;
            return;
        }
        for (Task task : running) {
            boolean acted = task.run();
            sleepingTicks = Math.max(sleepingTicks, task.takeSleep());
            if (acted && desc(task).blocking()) {
                return;
            }
        }
    }

    public void stop() {
        onStop();
        eventBus.unregister(this);
        running.forEach(eventBus::unregister);
        running.clear();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
