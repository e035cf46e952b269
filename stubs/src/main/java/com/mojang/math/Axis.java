// Stand-in for Minecraft's Axis (com.mojang.math), written for this project: not Minecraft's code.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad); // XP
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad); // YP
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad); // ZP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }

    static Axis m_253057_(Vector3f axis) {
        Vector3f a = new Vector3f(axis);
        return rad -> new Quaternionf().rotationAxis(rad, a);
    }
}
