/*
 * Shows each ipListEntity.ResultBean as one row of the caller-supplied layout by writing the
 * bean's intranet IP into recIp, so any layout id passed in must contain a recIp text view.
 */
package com.ls.study.adapter;

import android.content.Context;

import com.ralbetec.commonadapter.CommonAdapter;
import com.ralbetec.commonadapter.ViewHolder;
import com.ls.study.entity.ipListEntity;
import com.ls.teacher.activity.R;

import java.util.List;

public class RecAdapter1 extends CommonAdapter<ipListEntity.ResultBean> {
    private Context mContext;

    public RecAdapter1(Context context, List<ipListEntity.ResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, ipListEntity.ResultBean bean) {
        holder.setTextView(R.id.recIp,bean.getIntranetIP());
    }
}
