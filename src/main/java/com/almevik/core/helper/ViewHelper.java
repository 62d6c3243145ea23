/*
 * Keyboard helpers for an activity: one hides the soft keyboard, and the other wires that hiding
 * onto touches across a whole view tree.
 */
package com.almevik.core.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Hides the keyboard when any view in the tree other than an EditText is touched. The touch
     * is not consumed.
     */
    public static void hideKeyboardOnTouchOutside(final Activity activity, View view) {
        // EditTexts are skipped, so touching a field does not close the keyboard it is opening.
        if (!(view instanceof EditText)) {
            // Replaces any touch listener the view already had, since a view holds only one.
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        // Only the views present now are wired; children added later get no listener.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideKeyboardOnTouchOutside(activity, group.getChildAt(i));
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
