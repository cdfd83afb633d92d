/*
 * Callback receiving a clicked item's position and the item itself.
 */
package com.bradetro.quxian.adapter;

public interface OnItemClick<T> {
    void onItemClick(int pos, T item);
}
