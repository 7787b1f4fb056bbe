/*
 * Supplies the rows of a list view from a list of SettingsComponent entries. Each row layout is
 * inflated once and its child views are cached in a ViewHolder stored as the row's tag, so
 * recycled rows skip the lookups. The icon, the highlight and which views show are all set from
 * each entry's type and value strings, and a "Pro" entry shows only the Pro layout.
 */
package com.pk.khanacademy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SettingsSelectorAdapter extends BaseAdapter{
	
	// References
    private Context context;
	private List<SettingsComponent> listItem;
	
	public SettingsSelectorAdapter(Context context, List<SettingsComponent> listItem) {
	    this.context = context;
		this.listItem = listItem;
	}
	
	@Override
	public int getCount() {
		return this.listItem.size();
	}
	
	@Override
	public Object getItem(int index) {
		return this.listItem.get(index);
	}
	
	@Override
	public long getItemId(int index) {
		// The id is simply the position, so it does not follow an entry if the list is reordered.
		return index;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup Parent) {
		
		SettingsComponent entry = this.listItem.get(index);
		
		ViewHolder holder;
		// A recycled row keeps whatever the previous entry set on it, so every step below must
		// reset each view state it depends on.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = layoutInflater.inflate(R.layout.settings_selectitem, null);
	        
	        holder = new ViewHolder();
	        
	        holder.Parent = (LinearLayout) convertView.findViewById(R.id.Parent);
	        holder.Pro = (LinearLayout) convertView.findViewById(R.id.Pro);
	        holder.Selected = convertView.findViewById(R.id.Selected);
	        holder.Icon = (ImageView) convertView.findViewById(R.id.Icon);
	        holder.Text = (TextView) convertView.findViewById(R.id.Text);
	        
	        convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Icon
		String Type = entry.getType();
		String Value = entry.getValue();
		
		// Types other than these three leave the icon that a recycled row last showed.
		if (Type.equals("Settings")) {
			holder.Icon.setImageResource(R.drawable.settings_dark);
		} else if (Type.equals("Changelog")) {
			holder.Icon.setImageResource(R.drawable.changelog);
		} else if (Type.equals("About")){
			holder.Icon.setImageResource(R.drawable.about);
		}
		
		// Only the exact, case-sensitive string "True" marks the row as selected; any other value
		// draws it unselected.
		if (Value.equals("True")) {
			holder.Selected.setVisibility(View.VISIBLE);
			holder.Parent.setBackgroundResource(R.color.divider);
		} else {
			holder.Selected.setVisibility(View.INVISIBLE);
			holder.Parent.setBackgroundResource(R.color.white);
		}
		
		// A Pro row hides Selected even when its value is "True". The else branch leaves Selected
		// alone because the step above has already set it to VISIBLE or INVISIBLE.
		if (Type.equals("Pro")) {
			holder.Icon.setVisibility(View.GONE);
			holder.Selected.setVisibility(View.GONE);
			holder.Text.setVisibility(View.GONE);
			holder.Pro.setVisibility(View.VISIBLE);
		} else {
			holder.Icon.setVisibility(View.VISIBLE);
			holder.Text.setVisibility(View.VISIBLE);
			holder.Pro.setVisibility(View.GONE);
			holder.Text.setText(Type);
		}
		
		return convertView;
	}
		
	/**
	 * Cached child views of one inflated row, kept as the row's tag.
	 */
	private static class ViewHolder {
		public LinearLayout Parent, Pro;
		public View Selected;
		public ImageView Icon;
		public TextView Text;
	}
	
}
