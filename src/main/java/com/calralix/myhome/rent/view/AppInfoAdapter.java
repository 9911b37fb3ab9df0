/*
 * Shows a list of InfoItem rows (title, version, section title) in a RecyclerView and passes each
 * row tap to the InfoRecyclerListener with its position. Layout choices depend on fixed positions:
 * rows 0 and 6 always show the section header, row 5 shows the divider, and row 0 gets white text
 * backgrounds. Each ViewHolder records its inflated defaults when it is created, and each bind
 * restores them for positions without a special case, because a recycled holder may still carry
 * changes from an earlier position. The header at position 6 also switches a developer-mode
 * preference after repeated taps.
 */
package com.calralix.myhome.rent.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;

public class AppInfoAdapter extends RecyclerView.Adapter<AppInfoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<InfoItem> mData;
    private Context mContext;
    private InfoRecyclerListener mListener;
    /**
     * Counts taps on the position-6 header. It lives on the adapter, so taps add up across rebinds
     * and scrolling, and it goes back to 0 only on the tap that reaches 20.
     */
    private int tapCount = 0;

    // data is passed into the constructor
    public AppInfoAdapter(Context context, ArrayList<InfoItem> data, InfoRecyclerListener l) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mData = data;
        mListener = l;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_app_info, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips a null list, an out-of-range position or a null item; in those cases the text
        // views keep whatever an earlier binding left in them.
        if (mData != null && mData.size() > position && mData.get(position) != null) {
            holder.title.setText(mData.get(position).title);
            holder.version.setText(mData.get(position).version);
            holder.sectionTitle.setText(mData.get(position).sectionTitle);
        }

        if (position == 0 || position == 6) {
            TextView sectionTitle = holder.itemView.findViewById(R.id.section_title);
            sectionTitle.setVisibility(View.VISIBLE);
        } else {
            // Other positions get back the visibility the layout had when this holder was created,
            // so a recycled header row does not stay visible.
            holder.sectionTitle.setVisibility(holder.sectionTitleVisibility);
        }
        if (position == 5) {
            View divider = holder.itemView.findViewById(R.id.divider);
            divider.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.divider).setVisibility(holder.dividerVisibility);
        }
        if (position == 0) {
            holder.title.setBackgroundColor(Color.WHITE);
            holder.version.setBackgroundColor(Color.WHITE);
        } else {
            // newDrawable() builds a fresh Drawable from the saved constant state, so each view
            // gets its own instance, and the white set for position 0 is undone when the holder is
            // reused.
            holder.title.setBackground(holder.titleBackground != null ? holder.titleBackground.newDrawable() : null);
            holder.version.setBackground(holder.versionBackground != null ? holder.versionBackground.newDrawable() : null);
        }
        holder.item.setOnClickListener((view) -> mListener.onRecyclerClicked(view, position));

        // The default colors go back first, so the orange set below for position 6 does not carry
        // over to other rows that reuse this holder.
        holder.sectionTitle.setTextColor(holder.sectionTitleColors);
        if (position == 6) {
            if (PreferenceUtil.getDeveloperMode(mContext)) {
                holder.sectionTitle.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            }
            holder.sectionTitle.setOnClickListener((view) -> {
                tapCount++;
                boolean mode = PreferenceUtil.getDeveloperMode(mContext);
                // Only the 20th tap switches the mode. For example, with developer mode off, the
                // 20th tap turns it on, paints the header orange and shows a toast, and counting
                // then starts again from 0.
                if (tapCount == 20) {
                    if (!mode) {
                        holder.sectionTitle.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
                        PreferenceUtil.setDeveloperMode(mContext, true);
                        tapCount = 0;
                        Toast.makeText(mContext, "開発者モードに設定します", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.sectionTitle.setTextColor(ContextCompat.getColor(mContext, R.color.default_primary_color));
                        PreferenceUtil.setDeveloperMode(mContext, false);
                        tapCount = 0;
                        Toast.makeText(mContext, "通常モードに設定します", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Copies the UUID from getTdUUID() only in developer mode. It returns true either way,
            // so the long press is consumed and no click follows it.
            holder.sectionTitle.setOnLongClickListener(view -> {
                if (PreferenceUtil.getDeveloperMode(mContext)) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData clip = ClipData.newPlainText("", TreasureDataUtil.getTreasureData(mContext).getTdUUID());
                        cm.setPrimaryClip(clip);
                        Toast.makeText(mContext, "UUIDをコピーしました", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            });
        } else {
            // Clearing both listeners stops a recycled position-6 holder from reacting to taps at
            // another position.
            holder.sectionTitle.setOnClickListener(null);
            holder.sectionTitle.setOnLongClickListener(null);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Returns null when the view has no background or its Drawable gives no constant state;
     * binding then sets a null background.
     */
    private static Drawable.ConstantState backgroundState(View v) {
        Drawable d = v.getBackground();
        return d != null ? d.getConstantState() : null;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView version;
        TextView sectionTitle;
        LinearLayout item;
        /**
         * Taken from the freshly inflated layout before any binding changes it; onBindViewHolder
         * reapplies these values to undo changes made for specific positions.
         */
        int sectionTitleVisibility;
        int dividerVisibility;
        Drawable.ConstantState titleBackground;
        Drawable.ConstantState versionBackground;
        ColorStateList sectionTitleColors;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            version = itemView.findViewById(R.id.version);
            sectionTitle = itemView.findViewById(R.id.section_title);
            item = itemView.findViewById(R.id.item_row);
            sectionTitleVisibility = sectionTitle.getVisibility();
            dividerVisibility = itemView.findViewById(R.id.divider).getVisibility();
            titleBackground = backgroundState(title);
            versionBackground = backgroundState(version);
            sectionTitleColors = sectionTitle.getTextColors();
        }
    }

    public static class InfoItem {
        public String title;
        public String version;
        public String sectionTitle;

        public InfoItem(String title, String version, String sectionTitle) {
            this.title = title;
            this.version = version;
            this.sectionTitle = sectionTitle;
        }
    }
}
