/*
 * Wraps a downstream FlowCollector and, depending on the mode fixed at construction, forwards each
 * value unchanged, maps stored preferences to a SessionData, unwraps store states into their
 * values, or drops nulls. Each emit call forwards at most one value to the delegate.
 */
package app.actions

import app.preferences.StoredPreferences
import app.sessions.SessionData
import app.sessions.SessionDataKeys
import app.sessions.SessionDataSource
import app.store.DataState
import app.store.ErrorState
import app.store.FinalState
import app.store.UninitializedState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [delegate]; [mode] selects how each value is transformed or filtered first.
 */
class GuardedFlowCollector(val delegate: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {

    /**
     * Fixes the mode at 2, the preferences-to-SessionData mapping.
     */
    constructor(delegate: FlowCollector<Any?>, source: SessionDataSource) : this(delegate, 2)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> delegate.emit(value)
            1 -> delegate.emit(value)
            2 -> {
                val preferences = value as StoredPreferences
                // The cast to String? throws ClassCastException if the stored id has another type.
                delegate.emit(SessionData(preferences.get(SessionDataKeys.SESSION_ID) as String?))
            }
            3 -> {
                if (value is ErrorState) {
                    throw value.error
                }
                // Only a DataState reaches the delegate. An ErrorState, FinalState or
                // UninitializedState, or any other type, ends the collection with an exception.
                if (value !is DataState) {
                    if (value is FinalState || value is UninitializedState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                delegate.emit(value.value)
            }
            else -> {
                // Drops null values
                if (value != null) {
                    delegate.emit(value)
                }
            }
        }
    }
}
