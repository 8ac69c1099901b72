package com.garratra.quiz4ko1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of the menu list. An entry reads "number,text": the row shows the text, and the number
 * stays in the entry for the item click to parse.
 */
public class MainCustomAdapter extends ArrayAdapter<String> {

    public MainCustomAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        String item = getItem(position);
        row.setText(item.substring(item.indexOf(',') + 1));
        return row;
    }
}
