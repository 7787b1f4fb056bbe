/*
 * Shows the videos of one topic as a grid. newInstance keeps only the tutorials of that topic,
 * skips repeated names, and flattens each kept tutorial into numbered argument keys, plus a count,
 * the topic name and a scroll position. onCreateView reads those keys back into ContentItems,
 * fills the grid and scrolls to the saved position. The click handler set in onStart builds a text
 * ID for the tapped video and passes it to FragmentContent.switchFragment.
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

public class FragmentTopic extends Fragment{
	
	GridView grid;
	
	Tutorial[] Tutorials;
	
	String TopicName;
	
	/**
	 * Refilled in onCreateView and read by the click handler, so a grid position indexes straight
	 * into it.
	 */
	final List<FragmentContent.ContentItem> listOfItems=new ArrayList<FragmentContent.ContentItem>();
	
	public static final FragmentTopic newInstance(Tutorial[]t, String topicName, int position){
		FragmentTopic f = new FragmentTopic();
		
		List<String> usedVideos=new ArrayList<String>();
		
		Bundle bdl = new Bundle();
		
		// Counts only kept videos, so the keys run from 0 to count-1 with no gaps. Example: names
		// A, B, A with topics X, Y, X and topicName X give VideoName_0 = A and Count = 1.
		int videoCount=0;
		
		for(int x=0;x<t.length;x++){
			if(t[x].getTopic().equals(topicName)){
				// A tutorial is skipped when a video of the same name was already added.
				if(usedVideos.contains(t[x].getName())){
					continue;
				}
				
				// Each field is stored under a key ending in the video's index; onCreateView must
				// read back the same key names.
				bdl.putString("VideoName_"+videoCount, t[x].getName());
				bdl.putString("VideoSubject_"+videoCount, t[x].getSubject());
				bdl.putString("VideoCategory_"+videoCount, t[x].getCategory());
				bdl.putString("VideoDescription_"+videoCount, t[x].getDescription());
				bdl.putBoolean("VideoDownloaded_"+videoCount, t[x].getDownloaded());
				bdl.putBoolean("VideoSeen_"+videoCount, t[x].getSeen());
				
				usedVideos.add(t[x].getName());
				
				videoCount++;
			}
		}
		
		bdl.putInt("Count", videoCount);
		bdl.putString("Topic Name", topicName);
		bdl.putInt("Scroll Position", position);
        f.setArguments(bdl);

        return f;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view=inflater.inflate(R.layout.fragment_content_list, container, false);
		
		grid = (GridView)view.findViewById(R.id.GridView);
		
		TopicName=getArguments().getString("Topic Name");
		
		// A missing Count reads as 0, which gives an empty grid.
		int count=getArguments().getInt("Count");
		
		int position=getArguments().getInt("Scroll Position", 0);
		
		String[] Name=new String[count];
		
		String[] Subject=new String[count];
		
		String[] Category=new String[count];
		
		String[] Description=new String[count];
		
		Boolean[] Downloaded=new Boolean[count];
		
		Boolean[] Seen=new Boolean[count];
		
		for(int x=0;x<count;x++){
			
			Name[x]=getArguments().getString("VideoName_"+x);

			Subject[x]=getArguments().getString("VideoSubject_"+x);
			
			Category[x]=getArguments().getString("VideoCategory_"+x);
			
			Description[x]=getArguments().getString("VideoDescription_"+x);
			
			// getBoolean returns false for a missing key.
			Downloaded[x]=getArguments().getBoolean("VideoDownloaded_"+x);
			
			Seen[x]=getArguments().getBoolean("VideoSeen_"+x);
			
		}
		
		// listOfItems outlives the view, so a recreated view starts it again instead of adding twice.
		listOfItems.clear();
		for(int y=0;y<count;y++){
			listOfItems.add(new FragmentContent.ContentItem("Topic", Name[y], Description[y], Downloaded[y], Seen[y], Subject[y], Category[y]));
		}
		
		FragmentContent.ContentAdapter adapter= new FragmentContent.ContentAdapter(getActivity().getBaseContext(), listOfItems);
		
		grid.setAdapter(adapter);
		
		// Brings the saved index into view; this is 0 when no position was stored.
		grid.setSelection(position);
		
		return view;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?>parent, View view, int position, long index){
				
				// Joins "Video", name, subject, topic name and category with a literal PCX between
				// each part. Example: name A, subject S, topic X and category C give
				// VideoPCXAPCXSPCXXPCXC.
				String ID="VideoPCX"+listOfItems.get(position).getName()+"PCX"+listOfItems.get(position).getSub()+"PCX"+TopicName+"PCX"+listOfItems.get(position).getCat();
				
				// Passes the grid's first visible position along with the ID.
				FragmentContent.switchFragment(ID, getActivity(), true, grid.getFirstVisiblePosition());
			}
		});
		
	}
}
