/*
 * Shows email contacts in a token autocomplete dropdown. Each row reuses or inflates the given
 * layout and renders the nickname (or the text before the @) followed by the full address as two
 * styled spans. The divider under the last row is hidden. Filtering accepts every contact, so
 * typed text never narrows the list through keepObject.
 */
package com.teltavia.leadscloud.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailPerson;
import com.teltavia.leadscloud.common.span.SpannableBuilder;
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.FilteredArrayAdapter;

import java.util.ArrayList;

public class PersonAdapter extends FilteredArrayAdapter<EmailPerson> {
    @LayoutRes
    private int layoutId;

    /**
     * The layout id is kept so getView can inflate rows itself.
     */
    public PersonAdapter(Context context, @LayoutRes int layoutId, ArrayList<EmailPerson> emailPersons) {
        super(context, layoutId,emailPersons);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(layoutId, parent, false);
        }

        EmailPerson p = getItem(position);
        TextView name = (TextView)convertView.findViewById(R.id.tv_name);
        View bottomLine = convertView.findViewById(R.id.view_line_bottom);

        // With no nickname, the text before the first @ is used, so name@host becomes name. An
        // address of just @ splits to an empty array, so the length check leaves text as the empty
        // nickname.
        String text = p.getNickName();
        if (TextUtils.isEmpty(text)) {
            String[] split = p.getEmailAddress().split("@");
            if (split.length > 0) {
                text = split[0];
            }
        }
        String userName = p.getEmailAddress();
        SpannableBuilder builder = SpannableBuilder
                .create(getContext())
                .append(text,R.dimen.sp_14,R.color.clo_333333)
                .append(userName,R.dimen.sp_14,R.color.clo_90949d);
        name.setText(builder.build());
        // Recycled rows may carry a hidden divider from another position, so visibility is set in
        // both branches.
        if (position == getCount()-1) {
            bottomLine.setVisibility(View.GONE);
        }else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns true for every contact and mask, so no entry is dropped by the typed text.
     */
    @Override
    public boolean keepObject(EmailPerson obj, @Nullable String mask) {
        return true;
    }
}
