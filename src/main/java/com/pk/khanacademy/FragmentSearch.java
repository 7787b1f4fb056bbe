/*
 * Builds a search-results list from an array of tutorials. newInstance makes a single pass,
 * matching searchQuery against each tutorial's subject, topic and name. It stores the matches and
 * their counts in the fragment's argument Bundle under indexed keys. onCreateView reads them back
 * in three groups, subjects then topics then videos, and turns them into
 * FragmentContent.ContentItem rows. onListItemClick builds a parameter string from the clicked
 * row's type and hands it to FragmentContent.switchFragment.
 */
package com.pk.khanacademy;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearch extends ListFragment
{
	/**
	 * Holds subject rows, then topic rows, then video rows; onListItemClick uses the click
	 * position as an index into this list.
	 */
	final List<FragmentContent.ContentItem> listOfItems = new ArrayList<FragmentContent.ContentItem>();
	
	Tutorial[] Tutorials;

	/**
	 * Each tutorial can add up to three rows, one each for its subject, topic and name. Only the
	 * tutorial's fields are lowercased, so matching ignores case only when searchQuery is already
	 * lowercase.
	 */
	public static final FragmentSearch newInstance(Tutorial[] t, String searchQuery)
	{
		FragmentSearch f = new FragmentSearch();
		Bundle bdl = new Bundle();
		
		// Names that have already been emitted are kept in these lists and tested by equality.
		// Topics are kept with their subject, so a same-named topic in another subject has its own row.
		List<String> usedSubjects = new ArrayList<String>();
		List<String> usedTopics = new ArrayList<String>();
		List<String> usedVideos = new ArrayList<String>();
		
		int subjectCount = 0;
		int topicCount = 0;
		int videoCount = 0;
		
		for(int x = 0; x < t.length; x++)
		{
			if(t[x].getSubject().toLowerCase().contains(searchQuery) && !usedSubjects.contains(t[x].getSubject()))
			{	
				bdl.putString("Subject_" + subjectCount, t[x].getSubject());
				usedSubjects.add(t[x].getSubject());
				subjectCount++;
				
				List<String> usedSubTopics = new ArrayList<String>();
				
				int subTopicCount = 0;
				int subVideoCount = 0;
				int numDownloaded = 0;
				int numSeen = 0;
				
				// Counts every tutorial in the subject, not just the matches. For example, three
				// tutorials in topics A, A and B give VideoCount 3 and TopicCount 2, with
				// downloads and seen counted across all three.
				for(int z = 0; z < t.length; z++)
				{
					if(t[z].getSubject().equals(t[x].getSubject()))
					{
						subVideoCount++;
						if(t[z].getDownloaded())
						{
							numDownloaded++;
						}
						if(t[z].getSeen())
						{
							numSeen++;
						}
						if(!usedSubTopics.contains(t[z].getTopic()))
						{
							usedSubTopics.add(t[z].getTopic());
							subTopicCount++;
						}
					}
				}
				
				// subjectCount was already incremented, so the index for this subject is
				// subjectCount-1.
				bdl.putInt("Subject_" + (subjectCount-1) + "_VideoCount", subVideoCount);
				bdl.putInt("Subject_" + (subjectCount-1) + "_TopicCount", subTopicCount);
				bdl.putInt("Subject_" + (subjectCount-1) + "_Downloads", numDownloaded);
				bdl.putInt("Subject_" + (subjectCount-1) + "_Seen", numSeen);
			}
			// The dedupe key is the subject and topic joined with "PCX".
			if(t[x].getTopic().toLowerCase().contains(searchQuery) && !usedTopics.contains(t[x].getSubject() + "PCX" + t[x].getTopic()))
			{	
				bdl.putString("Topic_" + topicCount, t[x].getTopic());
				bdl.putString("Topic_" + topicCount + "_Subject", t[x].getSubject());
				usedTopics.add(t[x].getSubject() + "PCX" + t[x].getTopic());
				topicCount++;
				
				int currentTopicCount = 0;
				int numDownloaded = 0;
				int numSeen = 0;
				
				for(int z = 0; z < t.length; z++)
				{
					// Only this subject's tutorials count, like the row itself.
					if(t[z].getTopic().equals(t[x].getTopic()) && t[z].getSubject().equals(t[x].getSubject()))
					{
						currentTopicCount++;
						
						if(t[z].getDownloaded())
						{
							numDownloaded++;
						}
						if(t[z].getSeen())
						{
							numSeen++;
						}
					}
				}
				
				// As with subjects, topicCount-1 is the index of the topic just stored.
				bdl.putInt("Topic_" + (topicCount-1) + "_Count", currentTopicCount);
				bdl.putInt("Topic_" + (topicCount-1) + "_Downloads", numDownloaded);
				bdl.putInt("Topic_" + (topicCount-1) + "_Seen", numSeen);
			}
			// Videos are deduplicated by name alone, so a name found in several topics gives a
			// single row, taken from the first tutorial in array order.
			if(t[x].getName().toLowerCase().contains(searchQuery) && !usedVideos.contains(t[x].getName()))
			{	
				bdl.putString("VideoName_" + videoCount, t[x].getName());
				bdl.putString("VideoTopic_" + videoCount, t[x].getTopic());
				bdl.putString("VideoSubject_" + videoCount, t[x].getSubject());
				bdl.putString("VideoCategory_" + videoCount, t[x].getCategory());
				bdl.putString("VideoDescription_" + videoCount, t[x].getDescription());
				bdl.putBoolean("VideoDownloaded_" + videoCount, t[x].getDownloaded());
				bdl.putBoolean("VideoSeen_" + videoCount, t[x].getSeen());
				usedVideos.add(t[x].getName());
				videoCount++;
			}
		}
		
		// onCreateView reads these totals first to size its arrays and to bound its loops.
		bdl.putInt("SubjectCount", subjectCount);
		bdl.putInt("TopicCount", topicCount);
		bdl.putInt("VideoCount", videoCount);
		
		f.setArguments(bdl);
		
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		// the view can be recreated on the same instance; rebuild the list instead of appending
		listOfItems.clear();
		
		int subjectCount = getArguments().getInt("SubjectCount");
		
		String Subject[] = new String[subjectCount];
		
		Integer SubjectVideoCount[] = new Integer[subjectCount];
		Integer SubjectTopicCount[] = new Integer[subjectCount];
		Integer SubjectDownloads[] = new Integer[subjectCount];
		Integer SubjectSeen[] = new Integer[subjectCount];
		
		for(int x = 0; x < subjectCount; x++)
		{
			Subject[x] = getArguments().getString("Subject_" + x);
			
			SubjectVideoCount[x] = getArguments().getInt("Subject_" + x + "_VideoCount");
			SubjectTopicCount[x] = getArguments().getInt("Subject_" + x + "_TopicCount");
			SubjectDownloads[x] = getArguments().getInt("Subject_" + x + "_Downloads");
			SubjectSeen[x] = getArguments().getInt("Subject_" + x + "_Seen");
		}
		
		for(int y = 0; y < subjectCount; y++)
		{
			// Subject results are labelled "Category"; that label is the one onListItemClick
			// checks.
			listOfItems.add(new FragmentContent.ContentItem("Category", Subject[y], SubjectVideoCount[y], SubjectTopicCount[y], SubjectDownloads[y], SubjectSeen[y]));
		}
		
		int topicCount = getArguments().getInt("TopicCount");
		
		String Topic[] = new String[topicCount];
		String TopicSubject[] = new String[topicCount];
		
		Integer TopicCount[] = new Integer[topicCount];
		Integer TopicDownloads[] = new Integer[topicCount];
		Integer TopicSeen[] = new Integer[topicCount];
		
		for(int x = 0; x < topicCount; x++)
		{
			Topic[x] = getArguments().getString("Topic_" + x);
			
			TopicSubject[x] = getArguments().getString("Topic_" + x + "_Subject");
			
			TopicCount[x] = getArguments().getInt("Topic_" + x + "_Count");
			TopicDownloads[x] = getArguments().getInt("Topic_" + x + "_Downloads");
			TopicSeen[x] = getArguments().getInt("Topic_" + x + "_Seen");
		}
		
		for(int y = 0; y < topicCount; y++)
		{
			// Topic results are labelled "Subject", pass 0 for the topic-count argument, and carry
			// their subject for the click handler.
			listOfItems.add(new FragmentContent.ContentItem("Subject", Topic[y], TopicCount[y], 0, TopicDownloads[y], TopicSeen[y], TopicSubject[y]));
		}
		
		int videoCount = getArguments().getInt("VideoCount");
		
		String VideoName[] = new String[videoCount];
		String VideoTopic[] = new String[videoCount];
		String VideoSubject[] = new String[videoCount];
		String VideoCategory[] = new String[videoCount];
		String VideoDescription[] = new String[videoCount];
		
		Boolean VideoDownloaded[] = new Boolean[videoCount];
		Boolean VideoSeen[] = new Boolean[videoCount];
		
		for(int x = 0; x < videoCount; x++)
		{
			VideoName[x] = getArguments().getString("VideoName_" + x);
			VideoTopic[x] = getArguments().getString("VideoTopic_" + x);
			VideoSubject[x] = getArguments().getString("VideoSubject_" + x);
			VideoCategory[x] = getArguments().getString("VideoCategory_" + x);
			VideoDescription[x] = getArguments().getString("VideoDescription_" + x);
			VideoDownloaded[x] = getArguments().getBoolean("VideoDownloaded_" + x);
			VideoSeen[x] = getArguments().getBoolean("VideoSeen_" + x);
		}
		
		for(int y = 0; y < videoCount; y++)
		{
			// Video results are labelled "Topic" and carry topic, subject and category for
			// building the click parameters.
			listOfItems.add(new FragmentContent.ContentItem("Topic", VideoName[y], VideoDescription[y], VideoDownloaded[y], VideoSeen[y], VideoTopic[y], VideoSubject[y], VideoCategory[y]));
		}
		
		FragmentContent.ContentAdapter adapter = new FragmentContent.ContentAdapter(getActivity().getBaseContext(), listOfItems);
		setListAdapter(adapter);
		
		// Returns ListFragment's own list view, which uses the adapter set above.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		String ID = listOfItems.get(position).getName();
		
		String Params = "";
		
		// For example, a topic row "Algebra" under subject "Math" gives "TopicPCXAlgebraPCXMath".
		// A type outside these three leaves Params empty.
		if(listOfItems.get(position).getType().equals("Category"))
		{
			Params = Params + "SubjectPCX" + ID;
		}
		else if(listOfItems.get(position).getType().equals("Subject"))
		{
			Params = Params + "TopicPCX" + ID + "PCX" + listOfItems.get(position).getSub();
		}
		else if(listOfItems.get(position).getType().equals("Topic"))
		{
			Params = Params + "VideoPCX" + ID + "PCX" + listOfItems.get(position).getSub() + "PCX" + listOfItems.get(position).getTop() + "PCX" + listOfItems.get(position).getCat();
		}
		
		FragmentContent.switchFragment(Params, getActivity(), true, 0);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// This is done here rather than in onCreateView because getListView needs the view to
		// exist already.
		getListView().setDividerHeight(0);
	}
}
