/*
 * Adapter that draws each PayTypeInfo as one TextView showing its typeName. It reads selection
 * state from the list on every getView, so a change to isSelected shows once the list is redrawn.
 */
package work.zs.mid.sdk.view.payView;

import static work.zs.mid.sdk.util.ResourceUtils.getColorId;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import work.zs.mid.sdk.bean.payBean.PayTypeInfo;

/**
 * Lists the pay types by name; the selected one is shown in white on blue.
 */
public class PayBaseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as given, not copied, so changes made to the caller's list show here too.
     */
    private final List<PayTypeInfo> payTypeInfos;

    public PayBaseAdapter(Context context, List<PayTypeInfo> payTypeInfos) {
        this.context = context;
        this.payTypeInfos = payTypeInfos;
    }

    @Override
    public int getCount() {
        return payTypeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payTypeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PayTypeInfo info = payTypeInfos.get(position);
        // Both colors are looked up by name on every call; a name not found gives id 0.
        int blue = context.getResources().getColor(getColorId(context, "blue"));
        int white = context.getResources().getColor(getColorId(context, "white"));
        // setPadding takes pixels, so the padding is 24 px on each side at any density.
        view.setPadding(24, 24, 24, 24);
        view.setText(info.getTypeName());
        view.setBackgroundColor(info.isSelected() ? blue : white);
        view.setTextColor(info.isSelected() ? white : blue);
        return view;
    }
}
