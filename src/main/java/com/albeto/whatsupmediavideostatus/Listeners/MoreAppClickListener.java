/*
 * Receives MoreAppsAdapter's row taps and button presses; hideDialog is its only way to close.
 */
package com.albeto.whatsupmediavideostatus.Listeners;

/**
 * Actions of the more-apps exit dialog.
 */
public interface MoreAppClickListener {
    void openStore(int position);

    void exitApp();

    void hideDialog();
}
