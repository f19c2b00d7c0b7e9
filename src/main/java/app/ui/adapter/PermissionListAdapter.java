/*
 * Shows a list of ResourceBean entries as rows inflated from view_adapter_permission, each with an
 * icon, a name and a description. onCreateViewHolder inflates a row and wraps it in
 * PermissionViewHolder, which looks up the three child views once per row. onBindViewHolder then
 * fills them from items at the given position. The public items list is read directly, and nothing
 * here calls a notify method, so callers that change it must notify the adapter themselves.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalia.hubaiying.R;
import com.seldalia.hubaiying.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionListAdapter extends RecyclerView.Adapter
{
    public List<ResourceBean> items = new ArrayList<>();
    public Context mContext;

    public static class PermissionViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView nameView;
        public TextView descriptionView;

        public PermissionViewHolder(View view)
        {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon);
            nameView = (TextView) view.findViewById(R.id.name);
            descriptionView = (TextView) view.findViewById(R.id.description);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        // The cast holds because onCreateViewHolder only ever returns PermissionViewHolder.
        PermissionViewHolder holder = (PermissionViewHolder) viewHolder;
        ResourceBean resource = items.get(i);
        holder.iconView.setImageResource(resource.icon);
        holder.nameView.setText(resource.name);
        holder.descriptionView.setText(resource.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        this.mContext = viewGroup.getContext();
        return new PermissionViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.view_adapter_permission, viewGroup, false));
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }
}
