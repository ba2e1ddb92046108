package com.client.ytkorean.library_base.widgets.selectDiglog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A chooser sliding up from the bottom: an optional title, one row per name and a cancel row.
 * Choosing a row tells the listener its position and closes the dialog.
 */
public class SelectDialog extends Dialog {
    private static final int DEFAULT_ITEM_COLOR = Color.parseColor("#333333");

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;
    private final String title;
    private final int itemColor;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        this(activity, themeResId, listener, names, null, DEFAULT_ITEM_COLOR);
    }

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names, String title) {
        this(activity, themeResId, listener, names, title, DEFAULT_ITEM_COLOR);
    }

    /**
     * @param itemColor text colour of the rows, for example red for a delete choice
     */
    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names,
                        String title, int itemColor) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
        this.title = title;
        this.itemColor = itemColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f4f4f4"));

        if (title != null && title.length() > 0) {
            TextView titleView = newRow(title, Color.parseColor("#999999"), 14);
            root.addView(titleView);
            root.addView(divider(1));
        }

        ListView listView = new ListView(activity);
        listView.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(activity, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView
                        : newRow(null, itemColor, 16);
                row.setText(getItem(position));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(divider(dp(8)));
        TextView cancel = newRow("取消", Color.parseColor("#666666"), 16);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    private TextView newRow(String text, int color, int sizeSp) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setMinHeight(dp(50));
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return row;
    }

    private View divider(int height) {
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Told which row was chosen.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
