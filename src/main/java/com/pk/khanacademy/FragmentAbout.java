/*
 * Inflates the about layout and fills its version line from Data.getVersionName, the same text the
 * about dialog shows. It keeps no state between creations.
 */
package com.pk.khanacademy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The about page beside the tablet settings list: what the app is and its version.
 */
public class FragmentAbout extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		((TextView) view.findViewById(R.id.txtVersion)).setText(Data.getVersionName(getActivity()));
		return view;
	}
	
}
