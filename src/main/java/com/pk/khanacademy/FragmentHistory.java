/*
 * Shows the stored viewing history as rows read from shared preferences. onCreateView picks a
 * layout by Data.isProInstalled, reads the history limit and keep flag, and binds the views.
 * onStart then reads up to historyLimit slots stored under keys of the form "History_<n>_<field>"
 * into Tutorials. It copies each slot with a non-empty ID into listOfItems and shows them through
 * HistoryAdapter in the list, or in the grid on tablets. If history is off or slot 0 is empty, the
 * NoHistory panel is shown instead.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistory extends Fragment
{
	/**
	 * Opened in onCreateView and read again in onStart, so onCreateView must have run first.
	 */
	SharedPreferences prefs;
	
	/**
	 * Both the adapter and the click listeners use this same list, so an adapter position is also
	 * an index into it.
	 */
	final List<HistoryItem> listOfItems = new ArrayList<HistoryItem>();
	
	/**
	 * Sizes Tutorials and bounds both loops in onStart; it defaults to 25 when the preference is
	 * absent.
	 */
	int historyLimit;
	boolean keepHistory;
	
	LinearLayout NoHistory;
	LinearLayout Slider;
	TextView NoHistoryTitle;
	TextView NoHistoryDescription;
	TextView textNumLimit;
	
	ListView list;
	GridView grid;
	
	/**
	 * One slot per history index from 0 to historyLimit-1, filled in onStart.
	 */
	Tutorial[] Tutorials;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view;
		
		// The two layouts must both define every id looked up below.
		if(Data.isProInstalled(getActivity()))
		{
			view = inflater.inflate(R.layout.fragment_history, container, false);
		}
		else
		{
			view = inflater.inflate(R.layout.fragment_history_ad, container, false);
		}
		
		setHasOptionsMenu(true);
		
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		
		historyLimit = prefs.getInt("History Limit", 25);
		keepHistory = prefs.getBoolean("Keep History", true);
		
		NoHistory = (LinearLayout) view.findViewById(R.id.NoHistory);
		Slider = (LinearLayout) view.findViewById(R.id.Slider);
		NoHistoryTitle = (TextView) view.findViewById(R.id.NoHistoryTitle);
		NoHistoryDescription = (TextView) view.findViewById(R.id.NoHistoryDescription);
		textNumLimit = (TextView) view.findViewById(R.id.textNumLimit);
		
		list = (ListView) view.findViewById(R.id.ListView);
		
		// The grid is only looked up on tablets and stays null otherwise; onStart only touches it
		// when isTablet is true.
		if(Data.isTablet(getActivity()))
		{
			grid = (GridView) view.findViewById(R.id.GridView);
		}
		
		Tutorials = new Tutorial[historyLimit];
		
		textNumLimit.setText(historyLimit + "");
		
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Removes the items already in the menu at this point, so this screen adds no options of
		// its own.
		menu.clear();
	}

	/**
	 * Value holder for one row; onStart fills Tag with the tutorial's timestamp, which the adapter
	 * shows as the row's tag text.
	 */
	public static class HistoryItem
	{
		String Name;
		String Description;
		String Tag;
		boolean Downloaded;
		String Cat;
		String Sub;
		String Top;

		public HistoryItem(String Name, String Description, String Tag, boolean Downloaded, String Cat, String Sub, String Top)
		{
			this.Name = Name;
			this.Description = Description;
			this.Tag = Tag;
			this.Downloaded = Downloaded;
			this.Cat = Cat;
			this.Sub = Sub;
			this.Top = Top;
		}

		public String getName()
		{
			return Name;
		}

		public String getDescription()
		{
			return Description;
		}

		public String getTag()
		{
			return Tag;
		}

		public boolean isDownloaded()
		{
			return Downloaded;
		}
		
		public String getCat()
		{
			return Cat;
		}
		
		public String getSub()
		{
			return Sub;
		}
		
		public String getTop()
		{
			return Top;
		}
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		
		if(keepHistory)
		{
			// A missing key reads as "" or false, so an unused slot still yields a Tutorial, one
			// whose ID is empty.
			for(int x = 0; x < historyLimit; x++)
			{
				String tName = prefs.getString("History_" + x + "_Name", "");
				String tDescription = prefs.getString("History_" + x + "_Description", "");
				String tID = prefs.getString("History_" + x + "_ID", "");
				String tCategory = prefs.getString("History_" + x + "_Category", "");
				String tSubject = prefs.getString("History_" + x + "_Subject", "");
				String tTopic = prefs.getString("History_" + x + "_Topic", "");
				boolean tDownloaded = prefs.getBoolean("History_" + x + "_Downloaded", false);
				String tTimeStamp = prefs.getString("History_" + x + "_TimeStamp", "");
				Tutorials[x] = new Tutorial(tCategory, tDescription, tID, tName, tSubject, tTopic, tDownloaded, tTimeStamp);
			}
			
			// Only slot 0 decides whether any history exists; later empty slots are skipped one by
			// one below. For example, with a limit of 25 and slots 0–2 saved, three rows are
			// shown.
			if(Tutorials[0].getID().length() > 0)
			{
				// onStart can run again on the same instance; rebuild the list instead of appending
				listOfItems.clear();
				
				for(int y = 0; y < historyLimit; y++)
				{
					if(Tutorials[y].getID().length() > 0)
					{
						// The timestamp is passed in the Tag position.
						listOfItems.add(new HistoryItem(Tutorials[y].getName(), Tutorials[y].getDescription(), Tutorials[y].getTimeStamp(), Tutorials[y].getDownloaded(), Tutorials[y].getCategory(), Tutorials[y].getSubject(), Tutorials[y].getTopic()));
					}
				}
				
				if(!Data.isTablet(getActivity()))
				{
					HistoryAdapter adapter = new HistoryAdapter(getActivity(), listOfItems);
				
					list.setAdapter(adapter);
					list.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> arg0, View view, int position, long index)
						{
							// Joins the item's fields with "PCX". For example, name A, subject S,
							// topic T and category C give
							// "VideoPCXSwitchPCXVideoPCXAPCXSPCXTPCXC".
							ActivityMain.switchFragment("VideoPCXSwitchPCX" + "VideoPCX" + listOfItems.get(position).getName() + "PCX" + listOfItems.get(position).getSub() + "PCX" + listOfItems.get(position).getTop() + "PCX" + listOfItems.get(position).getCat());
						}
					});
				}
				else
				{
					HistoryAdapter adapter = new HistoryAdapter(getActivity(), listOfItems);
					
					grid.setAdapter(adapter);
					grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> arg0, View view, int position, long index)
						{
							ActivityMain.switchFragment("VideoPCXSwitchPCX" + "VideoPCX" + listOfItems.get(position).getName() + "PCX" + listOfItems.get(position).getSub() + "PCX" + listOfItems.get(position).getTop() + "PCX" + listOfItems.get(position).getCat());
						}
					});
				}
			}
			else
			{
				// No saved history: the view is hidden and the NoHistory panel keeps the text from
				// its layout.
				if(!Data.isTablet(getActivity()))
				{
					list.setVisibility(View.GONE);
				}
				else
				{
					grid.setVisibility(View.GONE);
				}
				
				NoHistory.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// History is off: the panel's text is replaced, and the slider is made INVISIBLE, so
			// it keeps its space in the layout.
			if(!Data.isTablet(getActivity()))
			{
				list.setVisibility(View.GONE);
			}
			else
			{
				grid.setVisibility(View.GONE);
			}
			
			NoHistory.setVisibility(View.VISIBLE);
			NoHistoryTitle.setText("History Disabled");
			NoHistoryDescription.setText("You have not enabled history.\nYou can change this in settings.");
			Slider.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Keeps a reference to the list it is given, so later changes to listOfItems show on the next
	 * redraw.
	 */
	public class HistoryAdapter extends BaseAdapter
	{
		private Context context;
		private List<HistoryItem> listItem;

		public HistoryAdapter(Context context, List<HistoryItem> listItem)
		{
			this.context = context;
			this.listItem = listItem;
		}

		@Override
		public int getCount()
		{
			return listItem.size();
		}

		@Override
		public Object getItem(int position)
		{
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Rows have no stable ID, so the position is used as the ID.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup)
		{
			HistoryItem entry = listItem.get(position);
			ViewHolder holder;

			// A recycled row already carries its ViewHolder in its tag; only new rows are inflated
			// and looked up.
			if (view == null)
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.fragment_history_item, null);

				holder = new ViewHolder();

				holder.viewColor = view.findViewById(R.id.Color);
				holder.txtName = (TextView) view.findViewById(R.id.textTitle);
				holder.txtDescription = (TextView) view.findViewById(R.id.textDescription);
				holder.txtTag = (TextView) view.findViewById(R.id.textTag);

				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}

			String Name = entry.getName();
			String Description = entry.getDescription();
			boolean Downloaded = entry.isDownloaded();
			String TimeTag = entry.getTag();

			holder.txtName.setText(Name);
			holder.txtDescription.setText(Description);
			holder.txtTag.setText(TimeTag);

			// The Color view marks downloaded items. INVISIBLE rather than GONE keeps every row's
			// layout the same.
			if (Downloaded)
			{
				holder.viewColor.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.viewColor.setVisibility(View.INVISIBLE);
			}

			return view;
		}
	}

	/**
	 * Caches a row's child views so getView does not call findViewById on each rebind.
	 */
	private static class ViewHolder
	{
		public TextView txtName;
		public TextView txtDescription;
		public TextView txtTag;
		public View viewColor;
	}
}
