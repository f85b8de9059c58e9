/*
 * Hides the on-screen keyboard by asking the input method manager to close input for the window of
 * the currently focused view.
 */
package com.renreno.worldcraft.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view there is no window token to pass, so the function returns without
        // doing anything.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
