/*
 * Shows a blocking, indeterminate progress dialog and later dismisses it, keeping one dialog
 * reference in a static field.
 */
package com.zaldelio.bestgoals.managers;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressManager {

    static ProgressDialog progressDialog;

    public static void showDialog(Context context, String title, String message) {
        // Overwrites the stored reference, so if a dialog is already showing, hideDialog can no
        // longer dismiss the earlier one.
        progressDialog = ProgressDialog.show(context, title, message, true);
    }

    public static void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
