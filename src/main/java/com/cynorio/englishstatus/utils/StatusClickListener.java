/*
 * Callback through which the adapters report the zero-based position of a tapped item.
 */
package com.cynorio.englishstatus.utils;

public interface StatusClickListener {
    void statusItemClick(int pos);
}
