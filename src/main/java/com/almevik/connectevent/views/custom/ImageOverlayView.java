/*
 * Inflates an overlay layout, shows a description, and on a tap of the share button passes the
 * current url and description to the hosting MainActivity's bottom sheet dialog. setDescription
 * and setShareText write static fields, so every instance shares the last values set, and the
 * click sends those shared values. The description TextView is bound in init, so setDescription
 * works only after construction.
 */
package com.almevik.connectevent.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almevik.connectevent.R;
import com.almevik.connectevent.views.activities.MainActivity;

/**
 * Overlay view showing an image description, with a button that opens the
 * share bottom sheet.
 */
public class ImageOverlayView extends RelativeLayout {
    /**
     * Static, so the value set through any instance is the one every share click sends.
     */
    public static String description = "";
    public static String url    = "";
    BottomSheetBehavior sheetBehavior;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @OnClick(R.id.btnShare)
    void onClickBottomSheet(){
        showBottomView();
    }

    private String sharingText;

    public void showBottomView(){
        // The cast needs the view to sit in a MainActivity; any other host context throws
        // ClassCastException here.
        MainActivity context = (MainActivity) getContext();
        if (context != null) {
            context.showBottomSheetDialog(url,description);
        }
    }

    public ImageOverlayView(Context context) {
        super(context);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setDescription(String value) {
        description = value;
        tvDescription.setText(value);
    }

    public void setShareText(String value){
        url   = value;
        sharingText = value;
    }

    private void init(){
        // Inflating with this as root attaches the layout's children to this view, so the bind
        // call after it can find tvDescription and btnShare.
        inflate(getContext(), R.layout.view_image_overlay, this);
        ButterKnife.bind(this);

    }
}
