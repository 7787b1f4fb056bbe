/*
 * Adapts a list of SettingsComponent rows for a ListView. getView reuses or inflates one
 * settings_item view, shows only the section that matches the row's Type, and fills it from Value.
 * A Setting row gets a title, a description and either a check box or value text, and a Text row
 * gets its text. An Advanced row shows the expand icon when Value is "Collapsed" and the collapse
 * icon for any other value. A Pro row is only made visible and gets no data.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per SettingsComponent. The row layout holds a part for each type; the others are
 * hidden, since recycled rows carry the previous row's state.
 */
public class SettingsAdapter extends BaseAdapter {
	
	private Context context;
	private List<SettingsComponent> listItem;
	
	public SettingsAdapter(Context context, List<SettingsComponent> listItem) {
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
		// The position doubles as the ID, so IDs shift whenever the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout params on the XML root are not applied.
			view = inflater.inflate(R.layout.settings_item, null);
		}
		
		SettingsComponent entry = listItem.get(position);
		String Type = entry.getType();
		String Value = entry.getValue();
		
		View Setting = view.findViewById(R.id.Setting);
		TextView Text = (TextView) view.findViewById(R.id.Text);
		View Pro = view.findViewById(R.id.Pro);
		View Advanced = view.findViewById(R.id.Advanced);
		TextView textValue = (TextView) view.findViewById(R.id.textValue);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		
		Setting.setVisibility(Type.equals("Setting") ? View.VISIBLE : View.GONE);
		Text.setVisibility(Type.equals("Text") ? View.VISIBLE : View.GONE);
		Pro.setVisibility(Type.equals("Pro") ? View.VISIBLE : View.GONE);
		Advanced.setVisibility(Type.equals("Advanced") ? View.VISIBLE : View.GONE);
		
		if (Type.equals("Setting")) {
			((TextView) view.findViewById(R.id.textTitle)).setText(entry.getName());
			((TextView) view.findViewById(R.id.textDescription)).setText(entry.getDescription());
			// Any control other than "CheckBox" shows Value as text; both branches set the check
			// box and value visibility so neither carries over from a recycled row.
			if (entry.getControl().equals("CheckBox")) {
				textValue.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				// Only "true", in any case, checks the box; null or any other text leaves it
				// unchecked.
				checkBox.setChecked(Boolean.parseBoolean(Value));
			} else {
				checkBox.setVisibility(View.GONE);
				textValue.setVisibility(View.VISIBLE);
				textValue.setText(Value);
			}
		} else if (Type.equals("Text")) {
			// A Text row shows Value itself; Name and Description are not read for it.
			Text.setText(Value);
		} else if (Type.equals("Advanced")) {
			((ImageView) view.findViewById(R.id.EXP_COL)).setImageResource(Value.equals("Collapsed") ? R.drawable.expand : R.drawable.collapse);
		}
		
		return view;
	}
	
}
