/*
 * Fills a ViewGroup with one item_member_right row for each rights string in the list.
 */
package com.draveno.main.members.adapter;

import android.view.View;
import android.widget.TextView;

import com.draveno.inside.widet.linear.ViewGroupLayoutBaseAdapter;
import com.draveno.main.R;

import java.util.List;

public class RemeberRightsIntroduceAdapter extends ViewGroupLayoutBaseAdapter<String> {

    public RemeberRightsIntroduceAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_right;
    }

    /**
     * The layout's root must itself be a TextView, because the row view is cast straight to one
     * and given the string.
     */
    @Override
    public void convert(View view, String item) {
        ((TextView) view).setText(item);
    }
}
