/*
 * Shows a list of authors in a RecyclerView, one row per AuthorItem in lstAuthor. addAuthors
 * appends rows and clearData empties them, and each notifies the view. onCreateViewHolder inflates
 * the one row layout, and the holder's onBindingData fills it from lstAuthor at its position. A
 * click on a row passes the row view and its layout position to the listener set by
 * setOnItemClickListener, then asks for every row to be rebound. The adapter and its inner holder
 * both read lstAuthor, so the list should change only through the methods that notify.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.AuthorItem;
import com.almevik.core.common.BaseRecycleViewAdapter;
import com.almevik.core.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class AuthorAdapter extends BaseRecycleViewAdapter {

    /**
     * This list is the only store of rows: getItem, getItemCount and onBindingData all read it, so
     * its size is the row count.
     */
    private List<AuthorItem> lstAuthor = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private OnItemClickListener listener;

    public AuthorAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setOnItemClickListener(AuthorAdapter.OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public AuthorItem getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
        return this.lstAuthor.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row gets the same layout, whatever i is. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new ListAuthorItemHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_author_item_author, viewGroup, false));

    }

    @Override
    public int getItemCount() {
        return lstAuthor.size();
    }

    /**
     * This is an inner class, so it reads the adapter's lstAuthor, context and listener. Its
     * fields are package-private so the binding class in the same package can set them.
     */
    public class ListAuthorItemHolder extends BaseViewHolder {


        @BindView(R.id.txt_username)
        TextView txtUsername;
        @BindView(R.id.txt_category)
        TextView txtCategory;
        @BindView(R.id.txt_work_unit)
        TextView txtWorkUnit;
        @BindView(R.id.txt_position)
        TextView txtPosition;
        @BindView(R.id.img_author)
        RoundedImageView imgAuthor;
        @BindView(R.id.view_divider)
        View viewDivider;

        public ListAuthorItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a click does nothing at all, not even the rebind.
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        protected void onBindingData(int position) {
            AuthorItem mAuthor = lstAuthor.get(position);
            this.txtUsername.setText(mAuthor.getName());
            // Each detail line wraps its label string in <b>, so only the label is bold, then adds
            // a space and the value. A null value is joined as the text null.
            this.txtPosition.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.txt_title_jobtype) + "</b> " + mAuthor.getJob_type()));
            this.txtWorkUnit.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.txt_title_workplace) + "</b> " + mAuthor.getWorkPlace()));
            this.txtCategory.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.txt_title_field_name) + "</b> " + mAuthor.getFieldName()));
            // The same drawable resource is passed for every author; nothing from mAuthor reaches
            // imgAuthor.
            ImageHelper.loadImage(context, R.drawable.ic_profile_rect, imgAuthor);
            // Hide the divider under the last row only; recycled holders must show it again
            if (position == lstAuthor.size() - 1) {
                this.viewDivider.setVisibility(View.INVISIBLE);
            } else {
                this.viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, int position);
    }

    public void clearData() {
        lstAuthor.clear();
        notifyDataSetChanged();
    }

    public void addAuthors(List<AuthorItem> lst) {
        if (lst == null)
            return;
        // Example: with 3 rows and 2 new ones, start is 3, rows 3 and 4 are reported inserted and
        // row 2 is rebound. An empty list still rebinds row start - 1.
        int start = lstAuthor.size();
        this.lstAuthor.addAll(lst);
        // Reported with the change itself, and the old last row shows its divider again.
        notifyItemRangeInserted(start, lst.size());
        if (start > 0) notifyItemChanged(start - 1);

    }
}
