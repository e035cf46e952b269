// Stand-in for Forge's IEventBus (net.minecraftforge.eventbus.api), written for this project: not Forge's code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** For generic events: the listener gets only those whose generic type is the given class. */
    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> listener);

    /** Delivers the event to every listener whose event type it is an instance of; returns whether it ended cancelled. */
    boolean post(Event event);
}
