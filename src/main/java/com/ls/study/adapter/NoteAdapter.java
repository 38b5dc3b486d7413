/*
 * Supplies ten note_item rows whose selection marks are shown or hidden by a class-wide DelState
 * flag. setDelState changes the flag for every NoteAdapter instance, and rows reflect it when
 * getView next runs.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.teacher.activity.R;

public class NoteAdapter extends BaseAdapter {
	/**
	 * Static, so all instances share it. It starts at 1, which hides the marks.
	 */
	private static int DelState=1;
	private LayoutInflater mInflater = null;
	private RelativeLayout note_duihao;
	private ImageView note_duihaodi;
	public NoteAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}
	public static void setDelState(int delstate )
	{
		DelState=delstate;
	}
	public static int getDelState()
	{
		return DelState;
	}
	@Override
	public int getCount() 
	{
		return 10;
	}
	@Override
	public Object getItem(int position) 
	{
		// Items carry no data, so the position itself serves as the item.
		return position;
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new view is inflated on each call, and the two fields end up holding the views of the
		// most recently built row.
		View view = mInflater.inflate(R.layout.note_item, null);
		 note_duihao=(RelativeLayout)view.findViewById(R.id.note_duihao);
		 note_duihaodi=(ImageView)view.findViewById(R.id.note_duihaodi);
		// state 0 shows the selection marks
		if(DelState==0)
		{
	    note_duihao.setVisibility(View.VISIBLE);
	    note_duihaodi.setVisibility(View.VISIBLE);
		}
		else
		{
			note_duihao.setVisibility(View.GONE);
		    note_duihaodi.setVisibility(View.GONE);
		}
	    
		
		return view;
	}

}
