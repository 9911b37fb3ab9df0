/*
 * RecyclerView adapter that shows Information entries from an InformationProvider as a title,
 * published text, description and optional image. The provider is set after construction through
 * setProvider, which refreshes the whole list; until then the list has no rows. Each bind gives
 * the row a click listener that holds its position and forwards clicks to the OnItemClickListener
 * set through setOnItemClickListener.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Information;
import com.calralix.myhome.rent.provider.InformationProvider;
import com.squareup.picasso.Picasso;

/**
 * Information一覧のAdapter
 */
public class InformationListDataAdapter extends RecyclerView.Adapter {
    /**
     * Holds only the application context, so the adapter does not keep the constructing context
     * alive; it is used for inflation.
     */
    private Context mContext;
    private InformationProvider mProvider;
    /**
     * イベントリスナー
     */
    public OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View bt, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        BmpSafelyImageView mImageView;
        TextView mTextViewTitle;
        TextView mTextViewPublicshed;
        TextView mTextViewDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            mTextViewTitle = (TextView) itemView.findViewById(R.id.textViewInfoTitle);
            mTextViewPublicshed = (TextView) itemView.findViewById(R.id.textViewInfoPublished);
            mTextViewDescription = (TextView) itemView.findViewById(R.id.textViewInfoDescription);
            mImageView = (BmpSafelyImageView) itemView.findViewById(R.id.imageViewInfoImage);
            // Cleared at creation so a new holder shows no bitmap before its first image load.
            mImageView.setImageBitmap(null);
        }
    }

    public InformationListDataAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setProvider(InformationProvider provider) {
        mProvider = provider;
        // The whole data source changed, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.listview_item_infolist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null provider means zero rows.
        return mProvider != null ? mProvider.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // With a provider the id is simply the position; without one it is 0.
        return mProvider != null ? position : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Skips a bind for a position the provider no longer has; the holder then keeps its
        // earlier content.
        if (mProvider == null || position >= mProvider.size()) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewholder;
        Information info = mProvider.get(position);
        holder.mTextViewTitle.setText(info.getTitle());
        holder.mTextViewPublicshed.setText(info.getPublished());
        holder.mTextViewDescription.setText(info.getDescription());
        // An empty URL hides the image. Otherwise the old bitmap is cleared so a recycled row does
        // not show another entry's image while Picasso loads.
        if (info.getImageURL().length() <= 0) {
            holder.mImageView.setVisibility(View.GONE);
        } else {
            holder.mImageView.setImageBitmap(null);
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mImageView.setImageUrlIfBmpRecycled(info.getImageURL());
            Picasso.get().load(info.getImageURL()).into(holder.mImageView);
        }
        // A new listener per bind captures the position used for this bind.
        holder.contentView.setOnClickListener(new InformationCellClickListener(position));
    }

    /**
     * イベントリスナーをセット.
     *
     * @param listener
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Information一覧のセルクリックリスナー.
     */
    public class InformationCellClickListener implements View.OnClickListener {

        private int mPosition;

        InformationCellClickListener(int position) {
            setPosition(position);
        }

        /**
         * The constructor also uses this setter; calling it later changes the position a click
         * reports.
         */
        public void setPosition(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, a click does nothing.
            if (null != mListener) {
                // リスナーをコール.
                mListener.onItemClick(v, mPosition);
            }
        }
    }
}
