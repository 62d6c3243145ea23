/*
 * Lists documents in a RecyclerView, one row per entry of lstFile, each showing a title, an author
 * and a creation time. addFiles appends to the list and clearData empties it, and each notifies
 * the view. onBindingData reads the entry at its position to fill the row. Implementing
 * AppConstant lets the holder use SIMPLE_DATE_HOUR_FORMAT without a prefix. A row click hands the
 * row view and layout position to the listener, then rebinds every row.
 */
package com.almevik.connectevent.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.File;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.core.common.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends BaseRecycleViewAdapter implements AppConstant {
    /**
     * Holds the app's File model, not java.io.File. getItem, getItemCount and onBindingData all
     * read this list.
     */
    private List<File> lstFile = new ArrayList<>();
    private Context context;
    /**
     * Each adapter calls its own listener.
     */
    private OnItemClickListener listener;

    public DocumentAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public File getItem(int position) {
        return this.lstFile.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever i is. attachToRoot is false because the
        // RecyclerView adds the row itself.
        return new ListDocumentItemHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_document_item_document, viewGroup, false));

    }

    @Override
    public int getItemCount() {
        return lstFile.size();
    }

    /**
     * This is an inner class, so it reaches lstFile, context and listener. Its fields are
     * package-private so the binding class can assign them.
     */
    public class ListDocumentItemHolder extends BaseViewHolder {


        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.view_divider)
        View viewDivider;

        public ListDocumentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, the click is ignored and nothing is rebound.
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        protected void onBindingData(int position) {
            // createdAt is scaled to milliseconds with 1000L, so the product is a long. For
            // example, 3,000,000 becomes 3,000,000,000, which is past the int limit of
            // 2,147,483,647.
            File mFile = lstFile.get(position);
            // A null title or author shows as empty text rather than the word null.
            this.txtTitle.setText(mFile.getTenFile() != null ? mFile.getTenFile() : "");
            // R.string.txt_author is used as a format pattern, with the author as its single
            // argument.
            this.txtAuthor.setText(String.format(context.getResources().getString(R.string.txt_author), mFile.getAuthor() != null ? mFile.getAuthor() : ""));
            // createdAt is in seconds
            this.txtDateTime.setText(TimeUtil.getTimeString(mFile.getCreatedAt() * 1000L, SIMPLE_DATE_HOUR_FORMAT));
            // Hide the divider under the last row only; recycled holders must show it again
            if (position == lstFile.size() - 1) {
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
        // A full data-set change is reported because every row goes at once.
        lstFile.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. start is the index of the first appended row; the rows are reported
     * with the change itself, and the old last row shows its divider again.
     */
    public void addFiles(List<File> lst) {
        if (lst == null)
            return;
        int start = lstFile.size();
        this.lstFile.addAll(lst);
        // Example: 4 rows plus 3 new ones gives start 4; rows 4 to 6 are reported inserted and row
        // 3 is rebound.
        notifyItemRangeInserted(start, lst.size());
        if (start > 0) notifyItemChanged(start - 1);

    }
}
