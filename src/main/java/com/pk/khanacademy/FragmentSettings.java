/*
 * Builds a list-based settings screen whose rows mirror values loaded from the
 * "KhanAcademyPreferences" shared preferences into static fields. onCreateView reads the
 * preferences and assembles the row list. onStart wires a click handler that toggles checkboxes,
 * expands or collapses an advanced section and opens choice dialogs through callDialog, and each
 * change is committed back before the list is refreshed. Rows are changed by removing one entry
 * and inserting a replacement at the same index, so row positions are state shared between the
 * click handler and the dialog callbacks. onStart also launches a background thread that posts one
 * random reminder card.
 */
package com.pk.khanacademy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragmentSettings extends ListFragment {
	
	/**
	 * These static fields are reloaded from preferences on every onCreateView and then changed in
	 * place by the click handlers, so they hold the current value as long as the class stays
	 * loaded.
	 */
	static boolean collapsed, keepHistory, wifiUpdate;
	SettingsAdapter adapter;
	SharedPreferences prefs;
	/**
	 * Kept so that onStart starts a new reminder thread only when none exists or the previous one
	 * has finished.
	 */
	Thread reminderCardThread;
	static String defaultFragment, updateInterval, sortDownloads, downloadLocation, downloadDirectory;
	static int historyLimit, downloadLimit;
	/**
	 * Row model behind the adapter; index order matters because the advanced rows always follow
	 * the "Advanced" row, which is added last.
	 */
	List<SettingsComponent> listOfItems;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		File sdCard = Environment.getExternalStorageDirectory();
		// This path under the external storage root is used only as the fallback when no
		// "Setting_Download Directory" preference is stored.
		File dir = new File(sdCard.getAbsolutePath() + "/Android/data/com.pk.khanacademy/temporary.xml");
		setHasOptionsMenu(true);
		
		defaultFragment = prefs.getString("Default Fragment", "Dashboard");
		keepHistory = prefs.getBoolean("Keep History", true);
		wifiUpdate = prefs.getBoolean("Wifi-Only", false);
		updateInterval = prefs.getString("Update Interval", "Weekly");
		sortDownloads = prefs.getString("Setting_Sort Downloads", "All");
		downloadLocation = prefs.getString("Setting_Download Location", "");
		downloadDirectory = prefs.getString("Setting_Download Directory", "" + dir.getPath());
		historyLimit = prefs.getInt("History Limit", 25);
		downloadLimit = prefs.getInt("Setting_Download Limit", -1);
		// The advanced section always starts collapsed, so only the base rows are built here.
		collapsed = true;

		listOfItems = new ArrayList<SettingsComponent>();
		listOfItems.add(new SettingsComponent("Default Page", "The initial page that opens as soon as you run the app.", "Setting", defaultFragment, "Text"));
		listOfItems.add(new SettingsComponent("Keep History", "Keep track of videos you've seen.", "Setting", "" + keepHistory, "CheckBox"));
		listOfItems.add(new SettingsComponent("WiFi-Only", "Update content only when connected to WiFi.", "Setting", "" + wifiUpdate, "CheckBox"));
		listOfItems.add(new SettingsComponent("Update Interval", "Choose how often to check for new videos.", "Setting", updateInterval, "Text"));
		// A "Check for updates" row follows "Update Interval" only while the interval is Manual;
		// callDialog adds or removes it at Pos+1 to keep this pairing.
		if (updateInterval.equals("Manual"))
			listOfItems.add(new SettingsComponent("Text", "Check for updates"));
		// Changelog and About appear only when Data.isTablet reports false, and the Pro row
		// appears only when Data.isProInstalled also reports false.
		if (!Data.isTablet(getActivity())) {
			listOfItems.add(new SettingsComponent("Text","Changelog"));
			listOfItems.add(new SettingsComponent("Text", "About"));
			if (!Data.isProInstalled(getActivity()))
				listOfItems.add(new SettingsComponent("Pro"));
		}
		// Must stay the last base row: expanding appends its child rows to the end of the list,
		// and collapsing removes the rows directly after it.
		listOfItems.add(new SettingsComponent("Advanced", "Collapsed"));
		
		adapter = new SettingsAdapter(getActivity().getBaseContext(), listOfItems);
		setListAdapter(adapter);
		
		// Returns the ListFragment's default view; the adapter set above supplies its rows.
		return super.onCreateView(inflater, container, savedInstanceState);
		
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		
		getListView().setDividerHeight(1);
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {
				
				// Rows are dispatched first by type, then by name for settings or by value for
				// plain text rows.
				String ID = listOfItems.get(position).getName();
				String IDType = listOfItems.get(position).getType();
				String IDValue = listOfItems.get(position).getValue();
			
				if (IDType.equals("Setting")) {
				
					if (ID.equals("Default Page")) {
						
						callDialog(ID, position);
					
					} else if (ID.equals("Keep History")) {
						
						if (keepHistory)
							keepHistory = false;
						else
							keepHistory = true;
						
						// The row is rebuilt with the toggled value at the same index so that the
						// checkbox shows the new state after notifyDataSetChanged.
						listOfItems.remove(position);
						listOfItems.add(position, new SettingsComponent("Keep History", "Keep track of videos you've seen.", "Setting", "" + keepHistory, "CheckBox"));
						
						// The "History Limit" row only exists while the advanced section is expanded
						if (!collapsed)
						{
							// "History Limit" is inserted just before the last row, "Clear App
							// Data", which matches the order used when expanding. When history is
							// turned off, the row at size-2 is that same History Limit row: with
							// rows ..., Advanced, History Limit, Clear App Data, index size-2
							// points at History Limit.
							if (keepHistory) {
								listOfItems.add(listOfItems.size() - 1, new SettingsComponent("History Limit", "Number of recent videos saved in history.", "Setting", "" + historyLimit, "Text"));
							} else {
								listOfItems.remove(listOfItems.size() - 2);
							}
						}
						adapter.notifyDataSetChanged();
						
						// Written after the list update; commit saves synchronously before the
						// handler returns.
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("Keep History", keepHistory);
						editor.commit();
					
					} else if (ID.equals("WiFi-Only")) {
					
						if (wifiUpdate)
							wifiUpdate = false;
						else
							wifiUpdate = true;
						
						listOfItems.remove(position);
						listOfItems.add(position, new SettingsComponent("WiFi-Only", "Update content only when connected to WiFi.", "Setting", "" + wifiUpdate, "CheckBox"));
						adapter.notifyDataSetChanged();
						
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("Wifi-Only", wifiUpdate);
						editor.commit();
						
					} else if (ID.equals("Update Interval")) {
						
						callDialog(ID, position);
					
					} else if (ID.equals("Sort Downloads")) {
						
					
					} else if (ID.equals("Download Location")) {
						
						
					} else if (ID.equals("History Limit")) {
						
						callDialog(ID, position);
					
					}
				
				} else if (IDType.equals("Text")) {
					
					if (IDValue.equals("About")) {
						
						Data.getAboutDialog(getActivity()).show();
					
					} else if (IDValue.equals("Changelog")) { 
						
						Data.getChangeDialog(getActivity()).show();
					
					} else if (IDValue.equals("Clear App Data")) {
						
						Data.getClearDataDialog(getActivity()).show();
					
					} else if (IDValue.equals("Check for updates")) {
						
						// With WiFi-only on, a manual update runs only when Data.isWifiConnected
						// is true; otherwise a toast explains why nothing happened.
						if (wifiUpdate) {
							
							if (Data.isWifiConnected(getActivity())) {
								ActivityMain.checkUpdate(getActivity());
							} else {
								Toast.makeText(getActivity(), "You must be connected to a wireless network to update", Toast.LENGTH_LONG).show();
							}
						
						} else {
							 ActivityMain.checkUpdate(getActivity());
						}
					}
				
				} else if (IDType.equals("Pro")) {
					
					// Opens the store page of the Pro package through a market URI.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pk.khanacademy.pro"));
					getActivity().startActivity(intent);
				
				} else if (IDType.equals("Advanced")) {
					
					if (!IDValue.equals("Collapsed")) {
						
						// Collapsing removes the rows after the Advanced row from the end
						// backwards: "Clear App Data", plus "History Limit" when history is kept.
						// For example, with Advanced at position 6 and history on, limit is 8, so
						// rows 8 and then 7 are removed.
						int limit = position+1;
						
						if (keepHistory)
							limit += 1;
						
						for (int i = limit; i > position; i--)
							listOfItems.remove(listOfItems.get(i));
						
						listOfItems.remove(listOfItems.get(position));
						listOfItems.add(position, new SettingsComponent("Advanced", "Collapsed"));
						adapter.notifyDataSetChanged();
						collapsed = true;
					
					} else {

						// Expanding appends rows to the end of the list, which only places them
						// under Advanced because that row is last. The rows added here must match
						// the count removed on collapse.
						listOfItems.remove(listOfItems.get(position));
						listOfItems.add(position, new SettingsComponent("Advanced", "Expanded"));
						if (keepHistory)
							listOfItems.add(new SettingsComponent("History Limit", "Number of recent videos saved in history.", "Setting", "" + historyLimit, "Text"));
						listOfItems.add(new SettingsComponent("Text", "Clear App Data"));

						adapter.notifyDataSetChanged();
						// Scrolls to the newly added last row so that the expanded options are
						// visible.
						getListView().smoothScrollToPosition(listOfItems.size()-1);
						collapsed = false;
					}
				}
			}
		});
		
		// A Thread cannot be restarted once it has finished, so a fresh one is built whenever
		// there is none or the last one is no longer alive.
		if (reminderCardThread == null)
		{
			initializeReminderCardThread();
			reminderCardThread.start();
		}
		else if (!reminderCardThread.isAlive())
		{
			initializeReminderCardThread();
			reminderCardThread.start();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes any items already in the menu so that this screen shows none.
		menu.clear();
	}
	
	public void initializeReminderCardThread()
	{
		reminderCardThread = new Thread() {
			
			@Override
			public void run() 
			{
				FragmentDashboard.DashCard Card = null;
				
				Random x = new Random();
				// nextInt(4) yields 0 to 3, so each value selects one of the four cases and Card
				// is never left null.
				int r = x.nextInt(4);
				
				switch(r)
				{
					case 0:
						Card = new FragmentDashboard.DashCard("Reminder", 0, "Default Page", "Did you know you can change the default landing page? Great for getting straight to the point!", "");
					break;
					
					case 1:
						Card = new FragmentDashboard.DashCard("Reminder", 0, "WiFi-Only Update", "You can lower accidental data usage by enabling \"WiFi-Only Update\" in settings.", "");
					break;

					case 2:
						Card = new FragmentDashboard.DashCard("Reminder", 0, "Update Interval", "Feel free to lower the update interval for whatever reason", "");
					break;

					case 3:
						Card = new FragmentDashboard.DashCard("Reminder", 0, "History Limit", "Increase/Decrease the amount of history that gets stored on your device", "");
					break;
				}
				
				// The card is handed to Data.addCard from this background thread rather than the
				// UI thread.
				Data.addCard(getActivity(), Card);
			}
		};
	}
	
	/**
	 * Shows a choice list for the setting named Type. Pos is the index of the row that opened the
	 * dialog, and the picked value replaces that row; a Type other than the three handled gives an
	 * empty list.
	 */
	public void callDialog(final String Type, final int Pos) {
		
		final Dialog xDialog = new Dialog(getActivity());
		
		xDialog.setTitle(Type);
		xDialog.setContentView(R.layout.dialog_list);
		xDialog.setCancelable(true);
		
		ListView list = (ListView) xDialog.findViewById(R.id.ListView);
		
		final List<String> listOfChoices = new ArrayList<String>();
		
		if (Type.equals("Default Page")) {
		
			listOfChoices.add("Dashboard");
			listOfChoices.add("History");
			listOfChoices.add("Settings");
			listOfChoices.add("Classes");
		
		} else if (Type.equals("Update Interval")) {
			
			listOfChoices.add("Manual");
			listOfChoices.add("Daily");
			listOfChoices.add("Weekly");
			listOfChoices.add("Monthly");
		
		} else if (Type.equals("History Limit")) {
			
			listOfChoices.add("25");
			listOfChoices.add("50");
			listOfChoices.add("75");
			listOfChoices.add("100");
		
		}
		
		SimpleListAdapter sAdapter = new SimpleListAdapter(getActivity(), listOfChoices);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {

				String ID = listOfChoices.get(position);

				if (Type.equals("Default Page")) {
					
					defaultFragment = ID;
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("Default Fragment", defaultFragment);
					editor.commit();
					
					listOfItems.remove(Pos);
					listOfItems.add(Pos, new SettingsComponent("Default Page", "The initial page that opens as soon as you run the app.", "Setting", ID, "Text"));
					adapter.notifyDataSetChanged();
				
				} else if (Type.equals("Update Interval")) {
					
					// isManual records the old interval before it is overwritten, so the "Check
					// for updates" row changes only on a move into or out of Manual. For example,
					// Weekly to Manual inserts the row at Pos+1, Manual to Daily removes it, and
					// Daily to Monthly leaves the rows alone.
					boolean isManual = false;
					if (updateInterval.equals("Manual"))
						isManual = true;
					
					updateInterval = ID;
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("Update Interval", updateInterval);
					editor.commit();
					
					listOfItems.remove(Pos);
					listOfItems.add(Pos, new SettingsComponent("Update Interval", "Choose how often to check for new videos", "Setting", ID, "Text"));
					adapter.notifyDataSetChanged();
					
					if (ID.equals("Manual") && !isManual)
					{
						listOfItems.add(Pos+1, new SettingsComponent("Text", "Check for updates"));
						adapter.notifyDataSetChanged();
					}

					else if (!ID.equals("Manual") && isManual)
					{
						listOfItems.remove(Pos+1);
						adapter.notifyDataSetChanged();
					}

				} else if (Type.equals("History Limit")) {
					
					// Parsing succeeds here because the only choices offered are the four numeric
					// strings above.
					historyLimit = Integer.parseInt(ID);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("History Limit", historyLimit);
					editor.commit();

					listOfItems.remove(Pos);
					listOfItems.add(Pos, new SettingsComponent("History Limit", "Number of recent videos saved in history.", "Setting", "" + historyLimit, "Text"));
					adapter.notifyDataSetChanged();
					
				}
				
				// The dialog closes after any pick.
				xDialog.dismiss();
			}			
		});
		
		list.setAdapter(sAdapter);
		
		xDialog.show();
	}
	
	/**
	 * Minimal adapter that shows each choice string in a dialog_list_item row, inflating one only
	 * when no recycled view is passed in.
	 */
	public class SimpleListAdapter extends BaseAdapter {

		private Context context;
		private List<String> listItem;
		
		public SimpleListAdapter(Context context, List<String> listItem) {
			this.context = context;
			this.listItem = listItem;
		}
		
		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the index.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {

			String entry = listItem.get(position);
			
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.dialog_list_item, null);
			}

			TextView textValue = (TextView) view.findViewById(R.id.textView);
			textValue.setText(entry);

			return view;
		}
	}
}
