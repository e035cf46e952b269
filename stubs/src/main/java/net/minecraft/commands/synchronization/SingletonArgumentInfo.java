// Stand-in for Minecraft's SingletonArgumentInfo (net.minecraft.commands.synchronization), written for this project: not Minecraft's code.
package net.minecraft.commands.synchronization;

import java.util.function.Supplier;

import com.mojang.brigadier.arguments.ArgumentType;

/** Info for an argument type without settings: the client rebuilds it from the supplier. */
public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>> {
    private final Supplier<A> constructor;

    private SingletonArgumentInfo(Supplier<A> constructor) {
        this.constructor = constructor;
    }

    /** contextFree */
    public static <A extends ArgumentType<?>> SingletonArgumentInfo<A> m_235451_(Supplier<A> constructor) {
        return new SingletonArgumentInfo<>(constructor);
    }

    @Override
    public A instantiate() {
        return constructor.get();
    }
}
