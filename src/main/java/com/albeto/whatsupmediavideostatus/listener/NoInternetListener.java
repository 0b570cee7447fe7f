/*
 * Implemented by whoever shows NoInternetDialog; the dialog never dismisses itself.
 */
package com.albeto.whatsupmediavideostatus.listener;

/**
 * Button of NoInternetDialog.
 */
public interface NoInternetListener {
    void openSettings();
}
