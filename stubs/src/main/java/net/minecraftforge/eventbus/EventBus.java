// Stand-in for Forge's event bus implementation (net.minecraftforge.eventbus), written for this project: not Forge's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Plain synchronous bus: listeners run by priority, then in registration order; once an event is
 * cancelled the rest are skipped.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type genericArg, Consumer<Event> action, EventPriority priority) {
        Listener(Class<?> type, Type genericArg, Consumer<Event> action) {
            this(type, genericArg, action, EventPriority.NORMAL);
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Keeps the list sorted: a listener goes after every one of its own or a higher priority. */
    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().compareTo(l.priority()) <= 0) i++;
        listeners.add(i, l);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Object receiver = statics ? null : target;
        boolean found = false;
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != statics) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but is "
                        + (statics ? "not static (registered as a class)" : "static (registered as an object)"));
            }
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            m.setAccessible(true);
            Type generic = m.getGenericParameterTypes()[0];
            Type arg = generic instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
            add(new Listener(m.getParameterTypes()[0], arg, e -> invoke(m, receiver, e),
                    m.getAnnotation(SubscribeEvent.class).priority()));
            found = true;
        }
        if (!found) {
            throw new IllegalArgumentException(cls + " has no @SubscribeEvent methods" + (statics ? " that are static" : ""));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(new Listener(resolveType(listener.getClass(), Event.class), null, (Consumer<Event>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        add(new Listener(eventType, null, (Consumer<Event>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> listener) {
        add(new Listener(resolveType(listener.getClass(), GenericEvent.class), genericClassFilter, (Consumer<Event>) (Consumer<?>) listener));
    }

    /** The event type a listener (a lambda or method reference too) takes, read by typetools. */
    private static Class<?> resolveType(Class<?> cls, Class<?> fallback) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, cls);
        // When typetools cannot read the listener's type, this stub falls back to the given class,
        // so the listener then gets every event of that class; Forge instead throws an
        // IllegalStateException, since it cannot resolve the consumer's event type.
        return type == TypeResolver.Unknown.class ? fallback : type;
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // One cancellation stops delivery to every later listener in this stub; Forge still
            // hands a cancelled event to listeners that subscribed with receiveCanceled set to
            // true, which this stub has no way to ask for.
            if (event.isCanceled()) break;
            if (!l.type().isInstance(event)) continue;
            if (l.genericArg() != null && event instanceof GenericEvent<?> ge && !genericMatches(l.genericArg(), ge.getGenericType())) {
                continue;
            }
            l.action().accept(event);
        }
        return event.isCanceled();
    }

    private static boolean genericMatches(Type declared, Type actual) {
        if (declared instanceof WildcardType) return true;
        Type raw = declared instanceof ParameterizedType p ? p.getRawType() : declared;
        return raw.equals(actual);
    }
}
