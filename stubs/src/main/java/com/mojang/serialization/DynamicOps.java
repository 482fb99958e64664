// Stand-in for the serialization library's data format operations.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
