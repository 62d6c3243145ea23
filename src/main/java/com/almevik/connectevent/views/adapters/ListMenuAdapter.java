/*
 * Shows menu entries in a RecyclerView; each row is a title plus an icon chosen by the entry's id.
 * addMenuItems appends to lstMenu and clearData empties it, and each notifies the view.
 * onBindingData first resets the title style, then applies the style and icon for the id. Rows
 * have no divider, so unlike the other list adapters here, appending does not rebind the previous
 * last row. A row click passes the row view and layout position to the listener, then rebinds all
 * rows.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.Menu;
import com.almevik.core.common.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListMenuAdapter extends BaseRecycleViewAdapter {

    /**
     * Entry order is row order. Only the ids matched in onBindingData get an icon.
     */
    private List<Menu> lstMenu = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private OnItemClickListener listener;

    public ListMenuAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public Menu getItem(int position) {
        return this.lstMenu.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever i is. attachToRoot stays false so the
        // RecyclerView attaches the row.
        return new ListMenuItemHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_home_item_menu, viewGroup, false));

    }

    @Override
    public int getItemCount() {
        return lstMenu.size();
    }

    /**
     * This is an inner class, so it reaches lstMenu, context and listener. Its fields are
     * package-private for the binding class.
     */
    public class ListMenuItemHolder extends BaseViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.imgIcon)
        ImageView imgUrl;

        public ListMenuItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, a click does nothing.
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        protected void onBindingData(int position) {
            Menu mMenu = lstMenu.get(position);
            this.txtTitle.setText(mMenu.getName());
            // Every row starts from the layout's text style, so a row reused from home does not keep
            // its orange, larger, bold title.
            this.txtTitle.setTextColor(context.getColor(R.color.color_text));
            // setTextSize(float) takes scaled pixels (sp), so 15 here and 16 below are sp values.
            this.txtTitle.setTextSize(15);
            this.txtTitle.setTypeface(null, Typeface.NORMAL);
            // A null id makes this switch throw NullPointerException. An id that matches no case
            // leaves the image view as it was.
            switch (mMenu.getId()) {
                // Only this id restyles the title: it sets the color and size 16, then applies
                // R.style.TextStyleBold.
                case "trang_chu":
                    this.txtTitle.setTextColor(context.getColor(R.color.color_orange));
                    this.txtTitle.setTextSize(16);
                    this.txtTitle.setTextAppearance(R.style.TextStyleBold);
                    // Each icon case fetches a drawable from context and lets Glide place it in
                    // imgUrl. The cases differ only in the drawable resource.
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.home))
                            .into(this.imgUrl);
                    break;
                // This id and those below keep the title style set by the reset above and change
                // only the icon.
                case "thu_moi_su_kien":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.envelope))
                            .into(this.imgUrl);
                    break;
                case "lich_trinh_hoat_dong":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.clock))
                            .into(this.imgUrl);
                    break;
                case "tai_lieu_su_kien":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.search))
                            .into(this.imgUrl);
                    break;
                case "dien_gia":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.dri))
                            .into(this.imgUrl);
                    break;
                case "hinh_anh_su_kien":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.picture))
                            .into(this.imgUrl);
                    break;
                case "gioi_thieu_ve_connectevent":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.ic_info))
                            .into(this.imgUrl);
                    break;
                case "dieu_khoan_su_dung":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.term))
                            .into(this.imgUrl);
                    break;
                case "dang_xuat":
                    Glide.with(imgUrl.getContext())
                            .load(context.getDrawable(R.drawable.out))
                            .into(this.imgUrl);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, int position);
    }

    public void clearData() {
        lstMenu.clear();
        // A full data-set change is reported because all rows are removed at once.
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. start is the index of the first appended row, reported with the
     * change itself.
     */
    public void addMenuItems(List<Menu> lst) {
        if (lst == null)
            return;
        int start = lstMenu.size();
        this.lstMenu.addAll(lst);
        // Example: 5 entries plus 4 new ones gives start 5, so rows 5 to 8 are reported inserted.
        // An empty list inserts none.
        notifyItemRangeInserted(start, lst.size());

    }
}
