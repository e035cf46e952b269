// Stand-in for Minecraft's ArgumentTypeInfos (net.minecraft.commands.synchronization), written for this project: not Minecraft's code.
package net.minecraft.commands.synchronization;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

/** Argument type classes known to the command tree sent to clients, with their infos. */
public class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

    /** Forge: registers the info for an argument class. */
    public static synchronized <A extends ArgumentType<?>, T> ArgumentTypeInfo<A, T> registerByClass(Class<A> clazz, ArgumentTypeInfo<A, T> info) {
        BY_CLASS.put(clazz, info);
        return info;
    }

    public static synchronized boolean isClassRecognized(Class<?> clazz) {
        return BY_CLASS.containsKey(clazz);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <A extends ArgumentType<?>> ArgumentTypeInfo<A, ?> byClass(A argument) {
        ArgumentTypeInfo<?, ?> info = BY_CLASS.get(argument.getClass());
        if (info == null) throw new IllegalArgumentException("Unrecognized argument type " + argument);
        return (ArgumentTypeInfo<A, ?>) info;
    }
}
