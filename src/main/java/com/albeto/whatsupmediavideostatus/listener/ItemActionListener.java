/*
 * onConfirmDelete takes no position, so an implementer must remember the one given to
 * onDeleteClick.
 */
package com.albeto.whatsupmediavideostatus.listener;

/**
 * Delete flow of the download lists: a row's delete icon, then the confirmation.
 */
public interface ItemActionListener {
    void onDeleteClick(int position);

    void onConfirmDelete();
}
