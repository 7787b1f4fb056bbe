/*
 * Builds a grid of topics for one subject. newInstance scans the tutorials array and gives each
 * distinct topic of that subject an index. For each topic it stores the name, the subject and the
 * counts of total, downloaded and seen tutorials in the fragment's argument Bundle under
 * "Topic_<index>" keys. onCreateView reads those keys back into content items for the grid, and
 * onStart makes a tap switch to that topic's content through FragmentContent.
 */
package com.pk.khanacademy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSubject extends Fragment{
	
	Tutorial Tutorials[];
	final List<FragmentContent.ContentItem> listOfItems = new ArrayList<FragmentContent.ContentItem>();
	GridView grid;

	/**
	 * The Tutorials array itself is not stored; only the per-topic summaries put into the Bundle
	 * reach the fragment, and position becomes the grid's starting selection.
	 */
	public final static FragmentSubject newInstance(Tutorial Tutorials[], String subjectName, int position) {
		
		FragmentSubject f = new FragmentSubject();

		Bundle bdl = new Bundle();
		
		List<String> usedTopics = new ArrayList<String>();
		int topicCount = 0;

		for (int x = 0; x < Tutorials.length; x++) {

			if (Tutorials[x].getSubject().equals(subjectName)) {
				// usedTopics limits each topic to one entry. Its index is topicCount before the
				// increment, which is why the counts below are stored under topicCount - 1.
				if (!usedTopics.contains(Tutorials[x].getTopic())) {
					bdl.putString("Topic_" + topicCount, Tutorials[x].getTopic());
					bdl.putString("Topic_" + topicCount + "_Subject", Tutorials[x].getSubject());
					usedTopics.add(Tutorials[x].getTopic());
					topicCount++;

						int currentTopicCount = 0;
						int numDownloaded = 0;
						int numSeen = 0;

						// This count takes the tutorials of this topic within subjectName only.
						for (int z = 0; z < Tutorials.length; z++) {
								
							if (Tutorials[z].getTopic().equals(Tutorials[x].getTopic()) && Tutorials[z].getSubject().equals(subjectName)) {
								currentTopicCount++;
							
								if (Tutorials[z].getDownloaded())
									numDownloaded++;
								
								if (Tutorials[z].getSeen())
									numSeen++;
							}
						}

					
					// For example, if "Algebra" is the first matching topic, its values go under
					// Topic_0, Topic_0_Subject, Topic_0_Count, Topic_0_Downloads and Topic_0_Seen.
					bdl.putInt("Topic_" + (topicCount - 1) + "_Count", currentTopicCount);
					bdl.putInt("Topic_" + (topicCount - 1) + "_Downloads", numDownloaded);
					bdl.putInt("Topic_" + (topicCount - 1) + "_Seen", numSeen);
				}
			}
		}

		bdl.putInt("Count", topicCount);
		bdl.putString("Subject Name", subjectName);
		bdl.putInt("Scroll Position", position);

		f.setArguments(bdl);
		return f;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_content_list, container, false);
		grid = (GridView) view.findViewById(R.id.GridView);

		// "Count" is how many Topic_<x> key groups were written, and it sizes the arrays filled
		// below.
		int count = getArguments().getInt("Count");
		int position = getArguments().getInt("Scroll Position", 0);
		String Topic[] = new String[count];
		String TopicSubject[] = new String[count];
		Integer Count[] = new Integer[count];
		Integer Downloads[] = new Integer[count];
		Integer Seen[] = new Integer[count];
		
		for (int x = 0; x < count; x++) {

			Topic[x] = getArguments().getString("Topic_" + x);
			TopicSubject[x] = getArguments().getString("Topic_" + x + "_Subject");
			Count[x] = getArguments().getInt("Topic_" + x + "_Count");
			Downloads[x] = getArguments().getInt("Topic_" + x + "_Downloads");
			Seen[x] = getArguments().getInt("Topic_" + x + "_Seen");
		}

		// listOfItems outlives the view, so a recreated view starts it again instead of adding twice.
		listOfItems.clear();
		for (int y = 0; y < count; y++) {
			
			listOfItems.add(new FragmentContent.ContentItem("Subject", Topic[y], Count[y], 0, Downloads[y], Seen[y], TopicSubject[y]));
		}

		FragmentContent.ContentAdapter adapter = new FragmentContent.ContentAdapter(getActivity(), listOfItems);
		grid.setAdapter(adapter);
		grid.setSelection(position);

		return view;
	}
	
	public void onStart() {

		super.onStart();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {

				// The ID joins the topic name and its subject with "PCX" separators, so topic
				// "Algebra" in subject "Math" gives "TopicPCXAlgebraPCXMath"; the grid's first
				// visible position is passed along too.
				String ID = "TopicPCX" + listOfItems.get(position).getName() + "PCX" + listOfItems.get(position).getSub();
				FragmentContent.switchFragment(ID, getActivity(), true, grid.getFirstVisiblePosition());
			}
		});
	}	
}
