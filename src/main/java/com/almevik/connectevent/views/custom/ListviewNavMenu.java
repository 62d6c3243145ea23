/*
 * A RecyclerView that sets itself up on construction as a vertical list with snapping and a
 * ListMenuAdapter built from its context. init runs from every constructor, so the adapter is in
 * place before the view is attached. getAdapter returns that same adapter typed as
 * ListMenuAdapter, so callers need no cast.
 */
package com.almevik.connectevent.views.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.almevik.connectevent.views.adapters.ListMenuAdapter;

public class ListviewNavMenu extends RecyclerView {

    Context context;
    ListMenuAdapter adapter;
    private Handler handler;

    public ListviewNavMenu(Context context) {
        super(context);
        this.context = context;
        // Bound to the main looper, so anything posted to it runs on the UI thread; only this
        // constructor creates it.
        handler = new Handler(Looper.getMainLooper());
        init();
    }

    public ListviewNavMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListviewNavMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void init() {
        // Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);

        // Snap Helper
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper settles a fling so the item nearest the center lines up with it.
        snapHelper.attachToRecyclerView(this);

        // Adapter
        adapter = new ListMenuAdapter(getContext());
        setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public ListMenuAdapter getAdapter() {
        return adapter;
    }
}
