/*
 * Finds child views by id. hold caches each result in a SparseArray stored as the parent's tag, so
 * repeated lookups on the same row skip findViewById; find looks the view up again on every call.
 */
package com.obvonor.elearnning.uitls;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
	
	public static <T extends View> T hold(View view,int id){
		// The view's tag must be empty or this cache; any other tag object throws
		// ClassCastException here.
		SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
		if(viewSparseArray == null){
			viewSparseArray = new SparseArray<View>();
			view.setTag(viewSparseArray);
		}
		View childView = viewSparseArray.get(id);
		if(childView == null){
			childView = view.findViewById(id);
			viewSparseArray.put(id, childView);
		}
		return (T) childView;
	}
	
	public static <T extends View> T find(View view,int id){
		return (T) view.findViewById(id);
	}
}
