/*
 * Holds the title view and the two image views of one row inflated from adapter_more_layout2. They
 * are looked up once in the constructor, so MoreLayout2Adapter can rebind a recycled row through
 * the view's tag.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;

/**
 *
 * Cell标题的实现ViewHolder
 *
 */
final class MoreLayout2ViewHolder {
    // title
    public TextView titleView;
    // left imagView
    public ImageView leftImage;
    // right imagView
    public ImageView rightImage;


    /**
     * The adapter that created this holder.
     */
    final MoreLayout2Adapter adapter;


    public MoreLayout2ViewHolder(MoreLayout2Adapter adapter, View convertView) {
        this.adapter=adapter;
        titleView = (TextView) convertView.findViewById(R.id.tv_layout2);
        leftImage = (ImageView) convertView.findViewById(R.id.more_img_left_layout2);
        rightImage = (ImageView) convertView.findViewById(R.id.more_img_right_layout2);
    }
}
