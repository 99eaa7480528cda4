package com.syterel.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The contact list of layout main_activity. Its fast scroll goes by the adapter's sections (see
 * CustomAdapter.getPositionForSection).
 */
public class IndexableListView extends ListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
