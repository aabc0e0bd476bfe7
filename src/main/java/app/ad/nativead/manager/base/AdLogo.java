package app.ad.nativead.manager.base;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "AD" mark that every native template shows in its logo row. */
public class AdLogo {
    public static void addTo(LinearLayout row) {
        TextView mark = new TextView(row.getContext());
        mark.setText("AD");
        mark.setTextSize(10);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x80000000);
        mark.setPadding(4, 0, 4, 0);
        row.addView(mark);
    }
}
