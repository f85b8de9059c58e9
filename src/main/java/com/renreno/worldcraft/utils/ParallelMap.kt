package com.renreno.worldcraft.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Runs [f] concurrently for every entry and returns the results in entry order. */
suspend fun <T, R> Iterable<T>.pmap(f: suspend (T) -> R): List<R> =
    coroutineScope {
        map {
            // If any call to f throws, coroutineScope cancels the remaining calls and rethrows
            // that exception.
            async {
                f(it)
            }
        }.awaitAll()
    }
