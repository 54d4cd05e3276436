package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.DataDTO;

/**
 * Side menu rows. Each row shows the name of the DataDTO at its position, so the row order is the
 * order of the array the menu passes in.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<DataDTO> {
    Context mContext;
    int layoutResourceId;
    DataDTO[] data;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataDTO[] data) {
        super(mContext, layoutResourceId, data);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if (listItem == null) {
            listItem = LayoutInflater.from(mContext).inflate(layoutResourceId, parent, false);
        }
        TextView textViewName = listItem.findViewById(R.id.textViewName);
        textViewName.setText(data[position].name);
        return listItem;
    }
}
