/*
 * Implementations must map the raw position past any placeholder rows before they index their
 * data.
 */
package com.albeto.whatsupmediavideostatus.listener;

/**
 * Tap on a list row; the position indexes the adapter's list, placeholder rows included.
 */
public interface ItemClickListener2 {
    void onItemClick(int position);
}
