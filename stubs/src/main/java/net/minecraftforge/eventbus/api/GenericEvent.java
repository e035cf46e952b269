// Stand-in for Forge's GenericEvent (net.minecraftforge.eventbus.api), written for this project: not Forge's code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event carrying a type argument; listeners declared as {@code Ev<X>} only get events whose generic type is X. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
