/*
 * Callback pair that reports either a cancel or a click carrying an integer.
 */
package com.quanotra.lib_mobile_app.interfaces;

public interface DialogPluginCallback {
    void onCancel();

    void onClick(int i);
}
