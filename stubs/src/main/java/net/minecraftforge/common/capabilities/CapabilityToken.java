// Stand-in for Forge's CapabilityToken (net.minecraftforge.common.capabilities), written for this project: not Forge's code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass ({@code new CapabilityToken<IFoo>(){}}) so that the type argument can be read. */
public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType p)) {
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        }
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType pt) arg = pt.getRawType();
        return arg.getTypeName();
    }
}
