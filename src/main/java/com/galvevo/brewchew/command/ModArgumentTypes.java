/*
 * Registers PageArgument by class with a singleton argument info that recreates the argument
 * through PageArgument::page whenever the registry needs an instance.
 */
package com.galvevo.brewchew.command;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public final class ModArgumentTypes {

    private ModArgumentTypes() {}

    public static void register() {
        ArgumentTypeInfos.registerByClass(
                PageArgument.class,
                SingletonArgumentInfo.m_235451_(PageArgument::page));
    }
}
