/*
 * Shows a growing list of photos in a RecyclerView, one row per PhotoItem with a rounded image, a
 * title and a relative time. Callers append pages with addPhotos or empty the list with clearData,
 * and both notify the view so it asks for new rows. Each row holder gets its views through
 * ButterKnife, loads its bitmap asynchronously through Glide and forwards taps to the single
 * listener registered on the adapter.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.core.common.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseRecycleViewAdapter implements AppConstant {

    /**
     * Backing list for count, item lookup and binding; getLstPhoto returns this same list, so
     * outside changes to it need their own notify call.
     */
    private List<PhotoItem> lstPhoto = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private OnItemClickListener listener;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    @Override
    public PhotoItem getItem(int position) {
        return lstPhoto.get(position);
    }

    @Override
    public BaseRecycleViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout parameters; the RecyclerView
        // attaches the row itself.
        return new PhotoAdapter.ListPhotoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_photo_item_photo_flex, parent, false));
    }

    @Override
    public int getItemCount() {
        return lstPhoto.size();
    }

    public void clearData() {
        lstPhoto.clear();
        notifyDataSetChanged();
    }

    public List<PhotoItem> getLstPhoto() {
        return lstPhoto;
    }

    /**
     * A null list is ignored and items are always appended at the end. For example, 10 existing
     * plus 5 new report an insert of (10, 5).
     */
    public void addPhotos(List<PhotoItem> addItems) {
        if (addItems == null) {
            return;
        }
        // Read before addAll so it is the index of the first new row.
        final int indexStart = lstPhoto.size();
        final int itemCount = addItems.size();
        lstPhoto.addAll(addItems);
        notifyItemRangeInserted(indexStart, itemCount);
    }

    public class ListPhotoItemHolder extends BaseViewHolder {
        @BindView(R.id.img_photo_round)
        RoundedImageView imgPhoto;
        @BindView(R.id.txt_title_photo_round)
        TextView txtTitle;
        @BindView(R.id.txt_time_ago_round)
        TextView txtTimeAgo;
        /**
         * The row's current load, cancelled when the row is bound again.
         */
        CustomTarget<Bitmap> target;


        public ListPhotoItemHolder(View itemView) {
            super(itemView);
            // Binding must come first so the fields are set before any click or bind touches them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Taps do nothing until a listener is set; after the callback every row is
                        // rebound through notifyDataSetChanged.
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        protected void onBindingData(int position) {
            PhotoItem photo = lstPhoto.get(position);
            // A missing title becomes empty text so a reused row never keeps the previous item's
            // title.
            txtTitle.setText((photo.getTitle()) != null ? photo.getTitle() : "");
            String urlPhoto = photo.getUrlPhoto();
            // The bitmap is set only once loading finishes. Clearing the row's previous load
            // cancels it and empties the image, so a late load never lands in a reused row.
            Glide.with(context).clear(target);
            target = Glide.with(context).asBitmap()
                    .load(urlPhoto)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide calls this when the load is cleared or cancelled; swapping in
                            // the placeholder stops the view from showing a bitmap Glide may
                            // reuse.
                            imgPhoto.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imgPhoto.setImageBitmap(resource);
                        }
                    });
            // createdAt is in seconds and TimeUtil works in milliseconds, for example 90 becomes
            // 90000; the long literal keeps the product in long arithmetic.
            long timeStamp = photo.getCreatedAt() * 1000L;
            txtTimeAgo.setText(TimeUtil.timeAgo(context, timeStamp, SIMPLE_DATE_HOUR_FORMAT_CHARACTER));

        }
    }
}
