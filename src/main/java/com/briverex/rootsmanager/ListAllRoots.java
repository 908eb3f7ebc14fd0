/*
 * Turns a list of RootDetails into list rows that show each root's number, its route as start-end,
 * a status label and a map label. The status picks the number badge: 'YY' green and 'Y' yellow,
 * both with black text, and 'N' red with white text. Any other status keeps the layout's own badge
 * and status text, with white number text. The map label shows one of two fixed texts, depending
 * on whether mapUploaded is 'Y'.
 */
package com.briverex.rootsmanager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;

public class ListAllRoots extends ArrayAdapter<RootDetails> {
	private Activity context;
	private String[] srlNo;
	private String[] id;
	private String[] route;
	private List<RootDetails> objects;
	private JSONArray objects1;
	DBController controller;
	/**
	 * Keeps the same list it hands to ArrayAdapter, so getView reads items by position from the
	 * list the adapter counts.
	 */
	public ListAllRoots(Activity context, List<RootDetails> objects) {
		super(context, R.layout.list_layout_roots, objects);
		this.context = context;
		this.objects = objects;
	}

	/**
	 * Inflates a new row on every call and does not reuse the passed-in view, so nothing carries
	 * over between positions. The API 16 target covers View.setBackground.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View view, ViewGroup parent) {
		controller = new DBController(getContext());
		LayoutInflater inflater = context.getLayoutInflater();
		View listViewItem = inflater.inflate(R.layout.list_layout_roots, null, true);
		TextView rootNumber = listViewItem.findViewById(R.id.rootNumber);
		TextView rootName = listViewItem.findViewById(R.id.rootName);
		TextView status = listViewItem.findViewById(R.id.status);
		TextView TextView_MapUploaded = listViewItem.findViewById(R.id.mapUploaded);


		RootDetails rootDetails = objects.get(position);
		rootNumber.setText(rootDetails.getRootNumber());
		rootName.setText(rootDetails.getStartingPoint() + "-" + rootDetails.getEndingPoint());
		// White is set first, and only the 'YY' and 'Y' branches change it to black.
		rootNumber.setTextColor(context.getResources().getColor(R.color.white));
		// getStatus() and getMapUploaded() must not be null or equals() throws. Rows written by
		// updateRootsDetails always set both.
		if (rootDetails.getStatus().equals("YY"))		{
			status.setText("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41");
			rootNumber.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview_green));
			rootNumber.setTextColor(context.getResources().getColor(R.color.black));
		}
		else if (rootDetails.getStatus().equals("Y"))		{
            status.setText("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d2d\u0d3e\u0d17\u0d3f\u0d15\u0d2e\u0d3e\u0d2f\u0d3f  \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41");
			rootNumber.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview_yellow));
			rootNumber.setTextColor(context.getResources().getColor(R.color.black));
		}

		// A separate if rather than else-if; since the three status values differ, at most one of
		// the branches applies.
		if (rootDetails.getStatus().equals("N"))		{
			// Not yet sent
			status.setText("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32");
			rootNumber.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview_red));
			rootNumber.setTextColor(context.getResources().getColor(R.color.white));
		}
		
		// Any value other than 'Y', including the 'N' a new root receives from DBController, shows
		// the second label.
		if (rootDetails.getMapUploaded().equals("Y"))		{
			TextView_MapUploaded.setText("\u0d2e\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d41. ");
		}
		else {
			TextView_MapUploaded.setText("\u0d2e\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. ");
		}

		return listViewItem;
	}


}
