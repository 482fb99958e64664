// Stand-in for the serialization library's result: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

public record DataResult<R>(R value, String error) {
	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(null, message);
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (error != null) {
			onError.accept(error);
		}
		return Optional.ofNullable(value);
	}
}
