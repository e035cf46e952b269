// Stand-in for DataFixerUpper's Type (com.mojang.datafixers.types), written for this project: not DataFixerUpper's code.
package com.mojang.datafixers.types;

/** A data type for the data fixer; only a parameter type here (the mod passes null). */
public abstract class Type<A> {
}
