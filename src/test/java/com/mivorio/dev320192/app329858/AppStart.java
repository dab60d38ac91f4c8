package com.mivorio.dev320192.app329858;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher screen under Robolectric and prints what it shows: each visible row's
 * texts, or the empty view's text. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        EntryListActivity activity = Robolectric.setupActivity(EntryListActivity.class);
        ListView list = activity.findViewById(android.R.id.list);
        if (list.getCount() == 0) {
            System.out.println(((TextView) activity.findViewById(R.id.empty_view)).getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[] {R.id.entry_title, R.id.entry_description, R.id.entry_date}) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text.getVisibility() == View.VISIBLE) {
                    row.append(text.getText()).append(" | ");
                }
            }
            System.out.println(row);
        }
    }
}
