/*
 * Shows a course's details screen with a header, a catalog tab and a comments tab. setupView binds
 * the views, wires the listeners and then sends the "details" request that fills the cover, name
 * and introduction. The catalog comes from one "getdirs" request, fetched once, and setTree turns
 * it into nodes inside the shared tree manager. The comments come from paged "clist" requests
 * driven by the pull-to-refresh view, which uses the shared page and list fields. conpyNode
 * carries the checked node from setTree into onTreeItemClick.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.example.tlv.InMemoryTreeStateManager;
import com.example.tlv.TreeListView;
import com.example.tlv.TreeStateManager;
import com.google.gson.Gson;
import com.ls.study.adapter.ClassDetailTreeListAdatper;
import com.ls.study.adapter.PlAdapter;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClassDetailEntity;
import com.ls.study.entity.Node;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/***
 * 课程详情
 */
public class ClassDetailActivity extends BaseNewActivity {

	private ImageView title_fanhui;
	private TextView title_textview;

	private ImageView tu;
	private TextView name;
	private LinearLayout gd;
	private TextView info;

	private LinearLayout mulu_ll;
	private TextView mulu;
	private ImageView muluxian;
	private LinearLayout pinglun_ll;
	private TextView pinglun;
	private ImageView pinglunxian;

	private ListView pl;
	private TreeListView lv;
	private TreeStateManager<Node> manager;
	private RelativeLayout pl_ll;
	/**
	 * Current comments page: set to 1 by refresh or a tab switch and raised by load-more; the
	 * response handler reads it to choose between clearing and appending.
	 */
	public int page = 1;
	/**
	 * Backing list shared with plAdapter; it is changed in place, so notifyDataSetChanged is
	 * enough to redraw the comments.
	 */
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	private PlAdapter plAdapter;

	private ClassDetailEntity classDetailEntity;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private SharedPreXML xml = SharedPreXML.getIntenter();

	private LinearLayout xpl;
	private String courseid;
	public XRefreshView pull;

	/**
	 * The order matters: initContent uses views that initView binds, and the details request needs
	 * the courseid that initContent reads.
	 */
	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
		initData();
	}

	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		tu = getImageView(R.id.tu);
		name = getTextView(R.id.name);
		gd = getLinearLayout(R.id.gd);
		info = getTextView(R.id.info);
		mulu_ll = getLinearLayout(R.id.mulu_ll);
		mulu = (TextView) findViewById(R.id.mulu);
		muluxian = getImageView(R.id.muluxian);
		pinglun_ll = getLinearLayout(R.id.pinglun_ll);
		pinglun = getTextView(R.id.pinglun);
		pinglunxian = getImageView(R.id.pinglunxian);
		manager = new InMemoryTreeStateManager<Node>();
		lv = (TreeListView) findViewById(R.id.lv);
		pl = (ListView) findViewById(R.id.pl);
		pl_ll = (RelativeLayout) findViewById(R.id.pl_ll);
		xpl = (LinearLayout) findViewById(R.id.xpl);
		pull = (XRefreshView) findViewById(R.id.pull);

	}

	private void initContent() {
		pull.setPullLoadEnable(true);
		pull.setAutoLoadMore(false);
		// On refresh the comments restart at page 1; on load-more page goes 1 → 2 → 3 and each
		// response is appended to the list.
		pull.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getPinglunData();
			}

			@Override
			public void onLoadMore(boolean isSlience) {
				page++;
				getPinglunData();
			}

			@Override
			public void onRelease(float direction) {
				super.onRelease(direction);

			}
		});

		title_textview.setText("课程详情");
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With no extras, courseid becomes an empty string, so every request still gets a courseid
		// value.
		if (getIntent().getExtras() != null) {
			courseid = getIntent().getExtras().getString("courseid");
		} else {
			courseid = "";
		}

		plAdapter = new PlAdapter(ClassDetailActivity.this, list);
		pl.setAdapter(plAdapter);
		pull.setAutoRefresh(true);
		// Opens on the catalog tab, which also sends the one-time catalog request.
		setCheckleftView();
		mulu_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCheckleftView();
			}
		});
		pinglun_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCheckRightView();
			}
		});
		gd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ClassDetailActivity.this,
						KcxqActivity.class);
				intent.putExtra("courseid", courseid);
				startActivity(intent);
			}
		});
		xpl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ClassDetailActivity.this,
						WritePinglunActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("comid", courseid);
				startActivity(intent);

			}
		});


		// Starts a refresh at once, so the first comments page is requested without any pull.
		pull.startRefresh();
	}

	private void initData() {
		// The first row holds the request's action name and each later row is a key and its value.
		String[][] param = { { "details" }, { "courseid", courseid } };
		// The returned handle goes into req so that onDestroy can cancel it, but later requests
		// replace it.
		req = http.addSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				if (data != null) {
					// Gson maps the response onto ClassDetailEntity, whose getters fill the
					// header.
					classDetailEntity = new Gson().fromJson(data,
							ClassDetailEntity.class);
					Log.i("课程详情data******", data);
					// The cover is bound only when imgurl has an entry.
					if (!classDetailEntity.getImgurl().isEmpty())
						x.image().bind(
								tu,
								classDetailEntity.getImgurl().get(0)
										.getFileName());
					name.setText(classDetailEntity.getCoursename());
					info.setText(classDetailEntity.getIntroduce());

				}
			}
		});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.classdetail);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {

		return true;
	}

	/***
	 * 目录
	 */
	private int time = 0;

	/**
	 * Highlights the catalog tab and shows the tree list in place of the comments area.
	 */
	public void setCheckleftView() {
		mulu.setTextColor(0xff4d89da);
		muluxian.setVisibility(View.VISIBLE);
		pinglun.setTextColor(Color.BLACK);
		pinglunxian.setVisibility(View.GONE);
		lv.setVisibility(View.VISIBLE);
		pl_ll.setVisibility(View.GONE);
		// time goes from 0 to 1 after the first call, so later taps on the catalog tab reuse the
		// tree that is already loaded.
		if (time == 0) {
			getDataML();
			time++;
		}

	}

	/***
	 * 评论
	 */
	public void setCheckRightView() {
		mulu.setTextColor(Color.BLACK);
		muluxian.setVisibility(View.GONE);
		pinglun.setTextColor(0xff4d89da);
		pinglunxian.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);
		pl_ll.setVisibility(View.VISIBLE);
		// Every switch to this tab loads the comments again from page 1, which clears the list.
		page = 1;
		getPinglunData();
	}

	private ClassDetailTreeListAdatper mAdatper;

	/**
	 * Fetches the whole catalog and builds a new tree adapter over manager once the response
	 * arrives.
	 */
	private void getDataML() {
		Log.i("courseid目录*******", courseid);
		Log.i("URL目录*******", Confign.url);
		String[][] param = { { "getdirs" }, { "courseid", courseid } };
		http.addDialogSend(this, param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				Log.i("我的课程目录外*******", String.valueOf(data));
				if (data != null) {
					Log.i("我的课程目录*******", data);
					try {
						// A null father adds the top-level chapters as roots. If parsing throws
						// partway, the adapter is still built over the nodes added so far.
						setTree(new JSONArray(data), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mAdatper = new ClassDetailTreeListAdatper(
							ClassDetailActivity.this, manager, 3);
					mAdatper.setContext(ClassDetailActivity.this);
					lv.setAdapter(mAdatper);
					registerForContextMenu(lv);
				}
			}
		});

	}

	/**
	 * The node shown as checked; onTreeItemClick unchecks it before it checks the tapped node.
	 */
	private Node conpyNode;
	private int index = 0;

	/**
	 * Adds nodes depth-first, each one right after its parent's earlier children. For
	 * [A{result:[A1,A2]}, B], it adds A as a root, then A1 and A2 under A, then B as a root.
	 */
	private void setTree(JSONArray array, Node father) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			Node data = new Node();
			// index is set once and never cleared, so only the very first node parsed starts out
			// checked.
			if (i == 0 && index == 0) {
				index = 1;
				conpyNode = data;
				data.setIscheck(true);
			}
			JSONObject json = array.getJSONObject(i);
			data.setName(json.getString("chaptertitle"));
			data.setCode(json.getString("chapterid"));

			manager.addAfterChild(father, data, null);
			// An empty child list comes back as the text "[]", and then there is no recursion.
			if (!"[]".equals(json.getString("result"))) {
				setTree(json.getJSONArray("result"), data);
			}
		}
	}

	/**
	 * Moves the check mark to the tapped node, then opens the chapter's knowledge screen with its
	 * chapterid as the code.
	 */
	public void onTreeItemClick(Node node) {
		conpyNode.setIscheck(false);
		node.setIscheck(true);
		conpyNode = node;
		lv.setCollapsible();
		Intent intent = new Intent(ClassDetailActivity.this, Knowledge.class);
		intent.putExtra("classid", "");
		intent.putExtra("courseid", courseid);
		intent.putExtra("chapterid", node.getCode());
		intent.putExtra("type", "1");
		intent.putExtra("types", "1");
		startActivity(intent);
	}

	/***
	 * 评论
	 */
	private void getPinglunData() {
		String[][] param = { { "clist" }, { "courseid", courseid },
				{ "pageno", page + "" } };
		req = http.addAllSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// Clears the refresh and load-more state before the null check, so the indicator
				// stops even when no data comes back.
				pull.stopAllState();
				if (data != null) {
					Log.i("评论", data);
					try {
						JSONObject json = new JSONObject(data);
						// The page is read when the response arrives: page 1 replaces the list and
						// later pages append to it.
						if (page == 1) {
							list.clear();
						}
						list.addAll(JsonUtil.getArrayList(json
								.getString("result")));
						plAdapter.notifyDataSetChanged();

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reqCancel();
	}

	public org.xutils.common.Callback.Cancelable req;

	/**
	 * Cancels the request held in req, if any, and nulls the field so a second call does nothing.
	 */
	public void reqCancel() {
		if (req != null) {
			req.cancel();
			req = null;
		}
	}

}
