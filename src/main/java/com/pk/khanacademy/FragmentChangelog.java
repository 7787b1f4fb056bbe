/*
 * Inflates the changelog layout and reads the app and video changelog strings from the private
 * "KhanAcademyPreferences" store, each defaulting to an empty string.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentChangelog extends Fragment{

	TextView textApp, textVideo;
	SharedPreferences prefs;
	String appChangelog, videoChangelog;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_changelog, container, false);
		
		// FragmentClasses opens this same preferences file by name.
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		
		// The strings are held only in these fields.
		appChangelog = prefs.getString("App Changelog", "");
		videoChangelog = prefs.getString("Video Changelog", "");
		
		return view;
	}
	
	public void onStart(){
		super.onStart();
	}
	
}
