// Stand-in for Minecraft's OptionInstance (net.minecraft.client), written for this project: not Minecraft's code.
package net.minecraft.client;

/** One option's current value. */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    public T m_231551_() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
