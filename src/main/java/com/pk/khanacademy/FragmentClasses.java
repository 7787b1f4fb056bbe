/*
 * Builds the top-level class menu. It picks one of two layouts depending on Data.isProInstalled
 * and shows a shaking easter-egg view until the "Easter_FoundLight" preference is true.
 * onCreateView binds the four category tiles and the egg. onStart attaches click listeners that
 * pass string ids to ActivityMain.switchFragment, and the options menu is emptied.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FragmentClasses extends Fragment{

	RelativeLayout easter;
	FrameLayout Math, ScienceEconomics, Humanities, TestPrep;
	ImageView easterEgg;
	
	SharedPreferences prefs;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view;
		// Both layouts are searched for the same view ids below, so each layout needs all of them.
		if (Data.isProInstalled(getActivity()))
		    view = inflater.inflate(R.layout.fragment_classes, container, false);
		else
		    view = inflater.inflate(R.layout.fragment_classes_ad, container, false);
		// Without this, onCreateOptionsMenu below would not be called, and the clearing would not
		// happen.
		setHasOptionsMenu(true);
		
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		// easter and easterEgg are assigned only in this branch and stay null otherwise. That is
		// why onStart repeats the same preference check before touching easter.
		if (!prefs.getBoolean("Easter_FoundLight", false)){
			easter = (RelativeLayout) view.findViewById(R.id.easter);
			easterEgg = (ImageView) view.findViewById(R.id.easterEgg);
			
			Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
			easterEgg.startAnimation(shake);
			easter.setVisibility(View.VISIBLE);
		}
		
		Math = (FrameLayout) view.findViewById(R.id.Math);
		ScienceEconomics = (FrameLayout) view.findViewById(R.id.ScienceANDEconomics);
		Humanities = (FrameLayout) view.findViewById(R.id.Humanities);
		TestPrep = (FrameLayout) view.findViewById(R.id.TestPrep);
		
		return view;
	}
	
	public void onStart(){
		super.onStart();
		
		if (!prefs.getBoolean("Easter_FoundLight", false)){
			easter.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0) {
					ActivityMain.switchFragment("Easter Egg");
				}
			});
		}
		
		Math.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {
				// Category ids are "CategoryPCX" followed by the category name, the same pattern
				// FragmentCategory uses for its "SubjectPCX" ids.
				ActivityMain.switchFragment("CategoryPCXMath");
			}
		});
		ScienceEconomics.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {
				ActivityMain.switchFragment("CategoryPCXScience & Economics");
			}
		});
		Humanities.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {
				ActivityMain.switchFragment("CategoryPCXHumanities");
			}
		});
		TestPrep.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {
				ActivityMain.switchFragment("CategoryPCXTest Prep");
			}
		});
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			// Clearing removes any items already added to the menu, so this screen shows no
			// options menu entries.
			menu.clear();
	}
	
}
