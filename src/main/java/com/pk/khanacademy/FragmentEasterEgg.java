/*
 * Shows a light or dark hidden screen chosen by the "Easter_Light" argument and records in shared
 * preferences that this variant was found. It then ticks a checkbox for each variant found so far,
 * and its button opens Data's license dialog. onStart writes the flag before reading both, so the
 * current variant is already ticked.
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
import android.widget.Button;
import android.widget.ImageView;

public class FragmentEasterEgg extends Fragment {
	
	Button CodeInput;
	ImageView checkLight, checkDark;
	SharedPreferences prefs;
	
	/**
	 * The key is stored only when true, and onCreateView reads it with default false, so a missing
	 * key means the dark variant.
	 */
	public static final FragmentEasterEgg newInstance(boolean easterLight) {
		FragmentEasterEgg f = new FragmentEasterEgg();
		Bundle bdl = new Bundle();
		if (easterLight) {
			bdl.putBoolean("Easter_Light", true);
		} 
		f.setArguments(bdl);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view;
		
		prefs = getActivity().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
		
		if (getArguments().getBoolean("Easter_Light", false)) {
			view = inflater.inflate(R.layout.fragment_easterlight, container, false);
		} else {
			view = inflater.inflate(R.layout.fragment_easterdark, container, false);
		}
		setHasOptionsMenu(true);
		
		CodeInput = (Button) view.findViewById(R.id.enterCode);
		checkLight = (ImageView) view.findViewById(R.id.checkLight);
		checkDark = (ImageView) view.findViewById(R.id.checkDark);
		
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		SharedPreferences.Editor editor = prefs.edit();
		if (getArguments().getBoolean("Easter_Light", false)) {
			editor.putBoolean("Easter_FoundLight", true);
		} else {
			editor.putBoolean("Easter_FoundDark", true);
		}
		// commit writes synchronously, so the reads below already see this variant as found.
		editor.commit();
		
		CodeInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Data.getLicenseDialog(getActivity()).show();
			}
		});
		
		if (prefs.getBoolean("Easter_FoundLight", false)) {
			checkLight.setImageResource(R.drawable.checkbox_on);
		}
		
		if (prefs.getBoolean("Easter_FoundDark", false)) {
			checkDark.setImageResource(R.drawable.checkbox_on);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu leaves this screen with no option items.
		menu.clear();
	}
}
