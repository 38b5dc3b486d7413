/*
 * Base for list adapters that inflate one row layout, cache chosen child views by id and fill them
 * per position. getView inflates a row through getLayout only when no recycled view is offered,
 * looks up every id from getFindViewByIDs into a DataViewHolder stored as the row's tag, then
 * calls renderData. The holder of the row being rendered is kept in a shared field, so the
 * setTextView, setImage and getTextView helpers act on that row and belong inside renderData. The
 * list is held by reference, so edits through these methods change the caller's list and then
 * notify the view.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 简单数据inflate
 *
 * @param <TItem>
 */
public abstract class DataAdapter<TItem> extends BaseAdapter {
    protected Context mContext; // 上下文
    protected LayoutInflater inflater = null;// 视图容器
    /**
     * May be null: getCount then reports zero, but insert, append, replace, removeItem and clear
     * need a non-null list.
     */
    private List<TItem> list; // 数据列表

    public DataAdapter(Context c, List<TItem> list) {
        this.mContext = c;
        this.list = list;
        inflater = LayoutInflater.from(c);
    }

    /**
     * 更新列表数据
     *
     * @param list
     */
    public void updateDatas(List<TItem> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    // 插入数据
    public void insert(TItem data) {
        // Adds at index 0, shifting every existing item down one position.
        list.add(0, data);
        notifyDataSetChanged();
    }

    // 尾部追加数据
    public void append(TItem data) {
        list.add(data);
        notifyDataSetChanged();
    }

    // 覆盖数据
    public void replace(TItem data) {
        // indexOf uses equals; an item not in the list gives -1, which the range check in
        // replace(int, TItem) turns into a no-op.
        int idx = this.list.indexOf(data);
        replace(idx, data);
    }

    public void replace(int index, TItem data) {
        // Out-of-range indexes are ignored without notifying; with 3 items only indexes 0 to 2 are
        // replaced.
        if (index < 0 || index > this.list.size() - 1)
            return;
        list.set(index, data);
        notifyDataSetChanged();
    }

    public List<TItem> getItems() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public TItem getItemT(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(int position) {
        // Invalid positions, and any position in an empty list, are ignored without notifying.
        if (list.size() > 0 && !(position < 0 || position > list.size() - 1)) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得视图对象
     *
     * @param resId
     * @return
     */
    public final View getResourceView(int resId) {
        // Inflating with a null parent returns the layout's root view unattached to any parent.
        return inflater.inflate(resId, null);
    }

    // 需要被findViewById的ID数组
    public abstract int[] getFindViewByIDs();

    /**
     * Reassigned in every getView call before renderData runs, so the helpers always use the
     * holder from the latest call.
     */
    private DataViewHolder vh;

    // 通过position返回ListView需要的行布局
    public abstract View getLayout(int position, DataViewHolder vh);

    // 渲染数据
    public abstract void renderData(int position, DataViewHolder vh);

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            vh = new DataViewHolder();
            convertView = getLayout(position, vh);
            if (convertView == null)
                return null;// 如果无法获得布局，则直接返回空
            int[] idAry = getFindViewByIDs();
            // A null id array is treated as empty, so the row is inflated with no cached views.
            if (idAry == null)
                idAry = new int[]{};
            for (int id : idAry) {
                vh.setView(id, convertView.findViewById(id));
            }
            // Storing the holder as the tag lets a recycled row skip inflation and the id lookups.
            convertView.setTag(vh);
        } else {
            // A recycled view is expected to carry the DataViewHolder tag set by the branch above.
            vh = (DataViewHolder) convertView.getTag();
        }
        renderData(position, vh);
        return convertView;
    }

    protected String verifyTextData(String data) {
        // Only the exact strings ".00" and ".0" become "0.0"; other values pass through unchanged,
        // and data must be non-null.
        if (data.equals(".00"))
            data = "0.0";
        else if (data.equals(".0"))
            data = "0.0";
        return data;
    }

    /**
     * 设置文本
     *
     * @param resId
     * @param detail
     */
    public void setTextView(int resId, String detail) {

        ((TextView) vh.getView(resId)).setText(detail);
    }

    /**
     * 设置图片
     * @param resId
     * @param detail
     */
    public void setImage(int resId, int detail) {

        ((ImageView) vh.getView(resId)).setImageResource(detail);
    }

    /**
     * 设置带格式化的文本
     *
     * @param resId
     * @param detail
     */
    public void setTextView(int resId, SpannableStringBuilder detail) {
        ((TextView) vh.getView(resId)).setText(detail);
    }

    /**
     * Sets the text and also returns the view so the caller can style it further.
     */
    public TextView getTextView(int resId, String detail) {
        TextView text = (TextView) vh.getView(resId);
        text.setText(detail);
        return text;
    }

}
