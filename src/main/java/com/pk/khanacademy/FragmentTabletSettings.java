/*
 * Shows a tablet settings screen: a list of four sections (Settings, Changelog, About, Pro) beside
 * a container whose child fragment shows the chosen section. onCreateView builds the list with
 * Settings flagged and commits FragmentSettings into the container. The click handler wired in
 * onStart refills the same list with the clicked section flagged, swaps the child fragment and
 * updates the header icon and title. Pro opens a market link instead of showing a section.
 */
package com.pk.khanacademy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabletSettings extends Fragment {

	ListView list;
	SettingsSelectorAdapter adapter;
	/**
	 * Each entry has a type and a "True"/"False" flag for the shown section; after every rebuild
	 * exactly one of the first three entries is "True".
	 */
	List<SettingsComponent> listOfItems;
	String videoChangelog;
	String appChangelog;
	Fragment fragSettings;
	Fragment fragAbout;
	Fragment fragChangelog;
	ImageView selectedIcon;
	TextView selectedText;
	/**
	 * Child fragment manager, so the section fragments are nested inside this fragment.
	 */
	FragmentManager fm;
	/**
	 * Holds only the latest transaction; each section change begins and commits a new one.
	 */
	FragmentTransaction transaction;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view=inflater.inflate(R.layout.fragment_settings, container, false);
		
		list=(ListView)view.findViewById(R.id.SelectListView);
		
		selectedIcon=(ImageView)view.findViewById(R.id.iconSelect);
		selectedText=(TextView)view.findViewById(R.id.textSelect);
		// The Settings icon is shown with a new view, matching the list built below. onStart leaves it,
		// so a restart keeps the icon of the section still shown.
		selectedIcon.setImageResource(R.drawable.settings_dark);
		
		listOfItems=new ArrayList<SettingsComponent>();
		
		listOfItems.add(new SettingsComponent("Settings", "True"));
		listOfItems.add(new SettingsComponent("Changelog", "False"));
		listOfItems.add(new SettingsComponent("About", "False"));
		listOfItems.add(new SettingsComponent("Pro", "False"));
		
		adapter=new SettingsSelectorAdapter(getActivity(), listOfItems);
		
		fragSettings=new FragmentSettings();
		
		fm = getChildFragmentManager();
		
        transaction = fm.beginTransaction();
        // replace removes whatever section fragment was in fragContainer, so only one sits there
        // at a time.
        transaction.replace(R.id.fragContainer, fragSettings);
        
        transaction.commit();
		
		list.setAdapter(adapter);
		
		return view;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		list.setDividerHeight(1);
		list.setClickable(true);
		
		// Set in onStart, so it is attached again on every start; setting it replaces the earlier
		// listener rather than adding a second one.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?>parent, View view, int position, long index){
				// The branch is chosen by the entry's type string, not by position. A type that
				// matches no branch does nothing.
				String IDType=listOfItems.get(position).getType();
				
				if(IDType.equals("Settings")){
					// A new fragment is created on every click, even when the shown section is
					// clicked again.
					fragSettings=new FragmentSettings();
					
					selectedText.setText(IDType);
					
					// Emptied and refilled in place, because the adapter was built over this same
					// list object; notifyDataSetChanged below redraws it with the new flags.
					listOfItems.removeAll(listOfItems);
					
					listOfItems.add(new SettingsComponent("Settings", "True"));
					listOfItems.add(new SettingsComponent("Changelog", "False"));
					listOfItems.add(new SettingsComponent("About", "False"));
					listOfItems.add(new SettingsComponent("Pro", "False"));
					
					transaction = fm.beginTransaction();
					transaction.replace(R.id.fragContainer, fragSettings);
			        transaction.commit();
					
					selectedIcon.setImageResource(R.drawable.settings_dark);
					
					adapter.notifyDataSetChanged();
				}
				else if(IDType.equals("Changelog")){
					fragChangelog=new FragmentChangelog();
					
					selectedText.setText(IDType);
					
					listOfItems.removeAll(listOfItems);
					
					listOfItems.add(new SettingsComponent("Settings", "False"));
					listOfItems.add(new SettingsComponent("Changelog", "True"));
					listOfItems.add(new SettingsComponent("About", "False"));
					listOfItems.add(new SettingsComponent("Pro", "False"));
					
					transaction = fm.beginTransaction();
					transaction.replace(R.id.fragContainer, fragChangelog);
			        transaction.commit();
					
					selectedIcon.setImageResource(R.drawable.changelog);
					
					adapter.notifyDataSetChanged();
				}
				else if(IDType.equals("About")){
					fragAbout=new FragmentAbout();
					
					selectedText.setText(IDType);
					
					listOfItems.removeAll(listOfItems);
					
					listOfItems.add(new SettingsComponent("Settings", "False"));
					listOfItems.add(new SettingsComponent("Changelog", "False"));
					listOfItems.add(new SettingsComponent("About", "True"));
					listOfItems.add(new SettingsComponent("Pro", "False"));
					
					transaction = fm.beginTransaction();
					transaction.replace(R.id.fragContainer, fragAbout);
			        transaction.commit();
					
					selectedIcon.setImageResource(R.drawable.about);
					
					adapter.notifyDataSetChanged();
				}
				else if(IDType.equals("Pro")){
					// Pro changes no fragment and leaves the list flags as they are; the market
					// URI goes to whatever activity handles ACTION_VIEW.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pk.khanacademy.pro"));
					getActivity().startActivity(intent);
				}
			}
		});
		
	}
}
