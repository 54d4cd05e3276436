/*
 * Backs a ListView with an array of labels, one text row per string. getItem returns the label and
 * getItemId returns its index.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvarex.RotaryMaduraiMetro.R;

public class DrawerAdapter extends BaseAdapter {
    Context ctx;
    String[] items;
    private Context context;
    private ListView listView;

    public DrawerAdapter(Context ctx, String[] items) {
        this.ctx = ctx;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given and a new one is inflated only when none is. The
        // label is set on every call, so a reused row always shows the label for its current
        // position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drawer_row, null);
        }
        TextView name = convertView.findViewById(R.id.text);
        name.setText(items[position]);
        return convertView;
    }

}
