// Stand-in for the SweetSheet library's ViewPagerDelegate: no artifact of that library is served, so
// stubs/ holds a minimal version written from the app's callers.
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

/**
 * Shows the entries as a horizontally scrolling strip of clickable titles.
 */
public class ViewPagerDelegate extends Delegate {

    @Override
    protected View createView(Context context, List<MenuEntity> entries, final SweetSheet sheet) {
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout strip = new LinearLayout(context);
        for (int i = 0; i < entries.size(); i++) {
            final int position = i;
            TextView entry = new TextView(context);
            entry.setText(entries.get(i).title);
            entry.setTextColor(Color.BLACK);
            entry.setTextSize(16);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.onEntryClick(position);
                }
            });
            strip.addView(entry);
        }
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setBackgroundColor(Color.WHITE);
        scroller.addView(strip);
        return scroller;
    }
}
