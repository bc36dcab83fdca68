/*
 * Shows a list of BookMark objects as rows, each a single text view holding the bookmark's name in
 * one color and text size fixed when the adapter is built. getView inflates a row only when no
 * recycled view is offered, and caches the row's text view in a holder stored as the row's tag.
 */
package com.solvira.yaseen.Recitation.urdu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvira.yaseen.Recitation.urdu.R;
import com.solvira.yaseen.Recitation.urdu.db.BookMark;

import java.util.ArrayList;

public class BookMarksListAdapter extends ArrayAdapter<BookMark> {
    ArrayList<BookMark> data = new ArrayList<>();
    BookMark itemBookMark;
    Context context;
    Activity activity;
    int layoutResourceId, clrArabic, sizArabic;


    public BookMarksListAdapter(Activity act, Context c, int layoutResourceId,
                                ArrayList<BookMark> data, int color, int size) {
        // The same list instance goes to ArrayAdapter, so the adapter's row count comes from it
        // and data.get(position) in getView indexes the same items.
        super(act, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.activity = act;
        this.data = data;
        this.context = c;
        this.clrArabic = color;
        this.sizArabic = size;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        BookMarkHolder bkmHolder = null;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            row = inflater.inflate(layoutResourceId, parent, false);
            bkmHolder = new BookMarkHolder();
            bkmHolder.name = (TextView) row.findViewById(R.id.txt_ayah_title);

            // The holder is kept as the tag so that recycled rows skip findViewById; a recycled
            // row is expected to come from this same layout.
            row.setTag(bkmHolder);
        } else
            bkmHolder = (BookMarkHolder) row.getTag();

        itemBookMark = data.get(position);
        bkmHolder.name.setText(itemBookMark.getName());
        bkmHolder.name.setTextColor(clrArabic);
        bkmHolder.name.setTextSize(sizArabic);

        return row;
    }

    class BookMarkHolder {
        TextView name;
    }
}
