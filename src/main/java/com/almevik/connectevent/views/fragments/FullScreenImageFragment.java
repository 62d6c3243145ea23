/*
 * Shows a list of photos one per page in a ViewPager2, opening at a given index. newInstance turns
 * the list into JSON inside the arguments, and onCreate parses it back before any view exists.
 * initView then builds the pager over that list. Both the starting page and each later page
 * selection go through showPhotoInfo, which records the index in position and refreshes the
 * overlay's caption and share text.
 */
package com.almevik.connectevent.views.fragments;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.custom.ImageOverlayView;
import com.almevik.core.helper.ImageHelper;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The event photos full screen, one page each, opened at the tapped photo. The overlay shows the
 * current photo's title and shares its URL.
 */
public class FullScreenImageFragment extends MVVMFragment {
    /**
     * Argument keys written by newInstance and read by onCreate, so the two must stay in step.
     */
    private static final String KEY_PHOTOS = "KEY_PHOTOS";
    private static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Starts empty, so the adapter reports zero pages when the arguments carried no photos.
     */
    private List<PhotoItem> photos = new ArrayList<>();
    /**
     * Index of the page in front: the one requested at creation, then whichever page showPhotoInfo
     * last recorded.
     */
    private int position;
    private ImageOverlayView overlayView;

    /**
     * The photos travel as JSON in the arguments, like the other screens' items.
     */
    public static FullScreenImageFragment newInstance(List<PhotoItem> photos, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_PHOTOS, new Gson().toJson(photos));
        args.putInt(KEY_POSITION, position);
        FullScreenImageFragment fragment = new FullScreenImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(KEY_PHOTOS)) {
            // The TypeToken keeps the generic element type, so Gson builds PhotoItem objects
            // rather than untyped maps.
            photos = new Gson().fromJson(getArguments().getString(KEY_PHOTOS),
                    new TypeToken<List<PhotoItem>>() {
                    }.getType());
            position = getArguments().getInt(KEY_POSITION);
        }
    }

    @Override
    protected void registerViewModel() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_full_screen_image;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_bar_photo);
    }

    @Override
    public boolean isActionShow(int actionId) {
        // Only the back button, the title and the header itself are visible; every other header
        // action is hidden on this screen.
        return actionId == R.id.btnBack || actionId == R.id.tvTitle || actionId == R.id.layoutHeader;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast throws if the host is any other activity, so this screen has to live inside
        // MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        overlayView = getFragmentView().findViewById(R.id.overlay_photo);
        ViewPager2 pager = getFragmentView().findViewById(R.id.pager_photo);
        pager.setAdapter(new PhotoPageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                showPhotoInfo(page);
            }
        });
        // false skips the scroll animation; the next line fills the overlay directly instead of
        // relying on the callback to fire for the starting page.
        pager.setCurrentItem(position, false);
        showPhotoInfo(position);
    }

    /**
     * Keeps position in step with the pager and refreshes the overlay; page must be a valid index
     * into photos, and a null title shows as an empty caption.
     */
    private void showPhotoInfo(int page) {
        position = page;
        PhotoItem photo = photos.get(page);
        overlayView.setDescription(photo.getTitle() != null ? photo.getTitle() : "");
        overlayView.setShareText(photo.getUrlPhoto());
    }

    /**
     * Adapter over the fragment's photos list; each page is a plain ImageView built in code, with
     * no layout inflation.
     */
    private class PhotoPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 pages must fill the pager.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER scales the whole photo to fit inside the page and keeps its proportions,
            // so nothing is cropped.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the ImageView is
            // reached later through itemView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int page) {
            // The cast holds because onCreateViewHolder makes every itemView an ImageView; a
            // recycled page simply gets a new load into the same view.
            ImageHelper.loadImage(getContext(), photos.get(page).getUrlPhoto(), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
