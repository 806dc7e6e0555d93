/*
 * Callback with no arguments, signalling that a list has no items.
 */
package com.zenbelix.infoviv.interfaces;

public interface EmptyListListener {
    void onEmptyList();
}
