/*
 * Callback that carries the position of a tapped image in its list.
 */
package com.albeto.whatsupmediavideostatus.interfaces;

public interface ImageClickListener {
    void onImageClick(int position);
}
