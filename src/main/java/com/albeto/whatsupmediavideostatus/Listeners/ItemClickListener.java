/*
 * Callback that carries the position of the tapped item.
 */
package com.albeto.whatsupmediavideostatus.Listeners;

public interface ItemClickListener {
    void onItemClick(int position);
}
