/*
 * Merges two LiveData sources through a MediatorLiveData. Both sources call one shared update
 * step, which reads both sources' current values.
 */
package com.renreno.worldcraft.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Emits f(a, b) whenever either source changes, once both have a value. */
fun <A, B, R> LiveData<A>.merge(other: LiveData<B>, f: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    val update = {
        val a = value
        val b = other.value
        if (a != null && b != null) result.value = f(a, b)
    }
    result.addSource(this) { update() }
    result.addSource(other) { update() }
    return result
}
