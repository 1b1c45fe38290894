/*
 * Suggests tags in a token autocomplete field. It inflates its own row layout, shows each tag's
 * formatted value, and keeps a tag only when a typed mask starts with the tag's prefix character
 * and continues with the start of its value.
 */
package com.teltavia.leadscloud.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailTag;
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.FilteredArrayAdapter;

public class TagAdapter extends FilteredArrayAdapter<EmailTag> {
	@LayoutRes
	private int layoutId;
	
	public TagAdapter(Context context, @LayoutRes int layoutId, EmailTag[] tags) {
		super(context, layoutId, tags);
		this.layoutId = layoutId;
	}
	
	@Override
	public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = l.inflate(layoutId, parent, false);
		}

		EmailTag p = getItem(position);
		TextView name = (TextView)convertView.findViewById(R.id.value);
		name.setText(p.getFormattedValue());
		
		return convertView;
	}
	
	/**
	 * The mask is lowercased, then its first char must equal the prefix and the rest must start
	 * the lowercased value: mask #Wor keeps prefix # with value World. The prefix is compared
	 * against the lowercased char.
	 */
	@Override
	public boolean keepObject(EmailTag obj, String mask) {
		mask = mask.toLowerCase();
		return obj.getPrefix() == mask.charAt(0) && obj.getValue().toLowerCase().startsWith(mask.substring(1, mask.length()));
	}
}
