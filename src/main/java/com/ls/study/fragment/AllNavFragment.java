/*
 * Base fragment for paged pull-to-refresh lists. A subclass inflates its layout through the
 * three-argument onCreateView, which sets up the XRefreshView so that pulling down resets page to
 * 1 and pulling up increments it, each then calling the activity's getData. The subclass sends
 * page in its own request and fills the shared list in its callback. Any request stored in req is
 * cancelled when the view is destroyed.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.ls.study.confign.AllActivity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.Callback;

public class AllNavFragment extends Fragment {

	public XRefreshView pull;
	public Callback.Cancelable req;
	public int page = 1;
	public XUtilHttp http = XUtilHttp.getIntenter();
	public SharedPreXML xml = SharedPreXML.getIntenter();
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	public View onCreateView(LayoutInflater inflater, int layout,
			final AllActivity activity) {
		View view = inflater.inflate(layout, null);
		pull = (XRefreshView) view.findViewById(R.id.pull);
		// Load-more runs only on an explicit pull up, not automatically when the list is scrolled
		// to its end.
		pull.setPullLoadEnable(true);
		pull.setAutoLoadMore(false);
		pull.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				if (activity != null) {
					page = 1;
					activity.getData();
				}
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				if (activity != null) {
					page++;
					activity.getData();
				}
			}

			@Override
			public void onRelease(float direction) {
				super.onRelease(direction);
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		reqCancel();
	}

	public void toNextPage(Class cla) {
		Intent intent = new Intent(getActivity(), cla);
		startActivity(intent);
	}

	public void reqCancel() {
		if (req != null) {
			req.cancel();
			req = null;
		}
	}
}
