/*
 * Butter Knife binding for NotificationDetailFragment. The constructor looks up three required
 * TextViews in the fragment's view by id and assigns them to its fields, and unbind sets those
 * fields and the stored target back to null. findRequiredViewAsType throws if a view is missing or
 * of another type and names the field in the message. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.almevik.connectevent.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevik.connectevent.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
    private NotificationDetailFragment target;

    @UiThread
    public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDatetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txtDatetime'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDatetime = null;
        target.txtDescription = null;
    }
}
