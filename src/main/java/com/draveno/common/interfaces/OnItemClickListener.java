/*
 * Listener for a click on a list item, given the item and its position.
 */
package com.draveno.common.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
