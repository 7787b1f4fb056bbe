/*
 * Shows a grid of the distinct subjects in one category, each with its video, topic, download and
 * seen counts. newInstance scans the tutorial array once per new subject and packs the results
 * into the argument bundle under indexed "Subject_<n>" keys plus "Count". onCreateView reads those
 * keys back into ContentItems for the grid adapter. A tap on a subject passes a "SubjectPCX" id
 * and the grid's first visible position to FragmentContent.switchFragment.
 */
package com.pk.khanacademy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.pk.khanacademy.FragmentContent.ContentAdapter;
import com.pk.khanacademy.FragmentContent.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentCategory extends Fragment{

	GridView grid;
	final List<ContentItem> listOfItems = new ArrayList<ContentItem>();
	
	/**
	 * Subjects are numbered in first-seen order, and the tracker list skips repeats. The inner
	 * loop matches on subject alone, not category. Example: tutorials (Math, Algebra, T1), (Math,
	 * Algebra, T1), (Math, Algebra, T2), (Math, Geometry, T3) give Subject_0 Algebra with 3 videos
	 * and 2 topics, Subject_1 Geometry with 1 and 1, and Count 2.
	 */
	public final static FragmentCategory newInstance(Tutorial[] A, String category, int position) {
		FragmentCategory fragment = new FragmentCategory();
		Bundle args = new Bundle();

		int count = 0; List<String> tracker = new ArrayList<String>();
		
		for (int x = 0; x < A.length; x++){
			if (A[x].getCategory().equals(category)){
				if (!(tracker.contains(A[x].getSubject()))){
					args.putString("Subject_" + count, A[x].getSubject());
					tracker.add(A[x].getSubject());
					count++;
					int videos = 0; int topics = 0; List<String> keeptrack = new ArrayList<String>(); int download = 0; int seen = 0;
					for (int y = 0; y < A.length; y++){
						if (A[y].getSubject().equals(A[x].getSubject())){
							videos++;
							if (A[y].getDownloaded())
								download++;
							if (A[y].getSeen())
								seen++;
							if (!(keeptrack.contains(A[y].getTopic()))){
								keeptrack.add(A[y].getTopic());
								topics++;
							}
						}
					}
					// count was already incremented above, so count-1 is this subject's index.
					args.putInt("Subject_" + (count-1) + "_VideoCount", videos);
					args.putInt("Subject_" + (count-1) + "_TopicCount", topics);
					args.putInt("Subject_" + (count-1) + "_Downloads", download);
					args.putInt("Subject_" + (count-1) + "_Seen", seen);
				}
			}
		}
		
		// Count tells onCreateView how many indexed keys to read back; it is 0 when no tutorial
		// matches, which leaves the grid empty.
		args.putInt("Count", count);
		args.putString("Category Name", category);
		args.putInt("Scroll Position", position);
		fragment.setArguments(args);
        return fragment;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_content_list, container, false);
		
		grid = (GridView) view.findViewById(R.id.GridView);
		
		// A missing "Count" reads as 0, and a missing scroll position defaults to the top.
		int count = getArguments().getInt("Count");
		int position = getArguments().getInt("Scroll Position", 0);
		String[] Subjects = new String[count];
		Integer[] VideoCount = new Integer[count];
		Integer[] TopicCount = new Integer[count];
		Integer[] Downloads = new Integer[count];
		Integer[] Seen = new Integer[count];
		for (int x = 0; x < count; x++){
			Subjects[x] = getArguments().getString("Subject_" + x);
			VideoCount[x] = getArguments().getInt("Subject_" + x + "_VideoCount");
			TopicCount[x] = getArguments().getInt("Subject_" + x + "_TopicCount");
			Downloads[x] = getArguments().getInt("Subject_" + x + "_Downloads");
			Seen[x] = getArguments().getInt("Subject_" + x + "_Seen");
		}
		
		// listOfItems outlives the view, so a recreated view starts it again instead of adding twice.
		listOfItems.clear();
		for (int y = 0; y < count; y++){
			listOfItems.add(new ContentItem("Category", Subjects[y], VideoCount[y], TopicCount[y], Downloads[y], Seen[y]));
		}
		
        ContentAdapter adapter = new ContentAdapter(getActivity(), listOfItems);
        grid.setAdapter(adapter);
        // Restores the scroll position handed to newInstance, which the click handler below takes
        // from getFirstVisiblePosition.
        grid.setSelection(position);
        
		return view;
	}
	
	/**
	 * The listener is attached here because grid only exists once onCreateView has run.
	 */
	public void onStart(){
		super.onStart();
		
		grid.setOnItemClickListener(new OnItemClickListener(){			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// Grid positions index listOfItems directly, since the adapter was built from that
				// same list in the same order.
				String ID = "SubjectPCX" + listOfItems.get(position).getName();
				FragmentContent.switchFragment(ID, FragmentCategory.this.getActivity(), true, grid.getFirstVisiblePosition());
			}
		});
	}
	
}
