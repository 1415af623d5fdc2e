/*
 * Shows a fixed set of eight share targets built from two parallel arrays. Each cell tints the
 * icon from item_share_icon with its target's colour and sets its label. No click handling is set
 * up in this adapter, so a position's meaning rests entirely on the order of LABELS.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photoeditor.com.makeupeditor.R;

/**
 * The share targets, in the order the share screen's switch reads them: generic, saved path,
 * Instagram, WhatsApp, Facebook, Messenger, Twitter, e-mail.
 */
public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.IconHolder> {
    /**
     * LABELS and COLORS are read by the same index and must keep the same length and order. The
     * count comes from LABELS alone.
     */
    private static final String[] LABELS = {"Share", "Path", "Instagram", "WhatsApp", "Facebook", "Messenger", "Twitter", "Email"};
    /**
     * Opaque ARGB colours, with alpha FF.
     */
    private static final int[] COLORS = {0xFF607D8B, 0xFF795548, 0xFFC13584, 0xFF25D366, 0xFF1877F2, 0xFF0084FF, 0xFF1DA1F2, 0xFFD44638};
    private final Context context;

    public ShareIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_share_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // setColorFilter with a plain int uses SRC_ATOP, so the drawable keeps its shape and takes
        // the colour.
        holder.icon.setColorFilter(COLORS[position]);
        holder.label.setText(LABELS[position]);
    }

    @Override
    public int getItemCount() {
        return LABELS.length;
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        IconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_icon);
            label = itemView.findViewById(R.id.share_label);
        }
    }
}
