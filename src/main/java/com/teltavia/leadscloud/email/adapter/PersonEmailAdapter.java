/*
 * Adapts a list of EmailPerson beans for an AdapterView and filters it by text. getView draws each
 * row as the name in dark text followed by the address in angle brackets in grey. As a side effect
 * it fills in an empty nickname or nickNameAddress on the bean itself. The filter snapshots the
 * list on its first run and always searches that snapshot, matching the typed text anywhere in the
 * nickname or email address without regard to case. publishResults then replaces mList with the
 * matches, so getCount, getItem and getView all follow the current filter result.
 */
package com.teltavia.leadscloud.email.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailPerson;
import com.teltavia.leadscloud.common.span.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class PersonEmailAdapter extends BaseAdapter implements Filterable {
    private List<EmailPerson> mList;
    private Context context;
    /**
     * Copy of mList taken at the first filter call and never refreshed; later filters and an empty
     * query both read from it.
     */
    private ArrayList<EmailPerson> mUnfilteredData;
    private PersonFilter mFilter;

    public PersonEmailAdapter(List<EmailPerson> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when filtering moves it.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are created only when no recycled view is offered; the holder is kept in the tag
        // so reuse skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.email_person_layout, null);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.bottomLine = convertView.findViewById(R.id.view_line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmailPerson person = mList.get(position);
        String name = person.getNickName();


        // Runs before the nickname is filled in, so a person with no nickname gets the bare
        // address as nickNameAddress. A nickname N with address A gives N<A>.
        if (TextUtils.isEmpty(person.getNickNameAddress())) {
            if (TextUtils.isEmpty(name)) {
                person.setNickNameAddress(person.getEmailAddress());
            } else {
                String nickName = name + "<" + person.getEmailAddress() + ">";
                person.setNickNameAddress(nickName);
            }
        }

        if (TextUtils.isEmpty(name)) {
            // Uses the part before the first @ as the name and saves it on the bean, so later
            // filtering matches it too. An address made only of @ characters splits into an empty
            // array and leaves the name empty.
            String[] address = person.getEmailAddress().split("@");
            if (address.length > 0) {
                name = address[0];
                person.setNickName(name);
            }
        }

        String address = person.getEmailAddress();
        Spannable span = SpannableBuilder.create(context).append(name, R.dimen.sp_14, R.color.clo_333333).append("<" + address + ">", R.dimen.sp_14, R.color.clo_90949d).build();

        holder.nameText.setText(span);
        // Hides the divider under the last row only; every other row shows it.
        if (position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new PersonFilter();
        }
        return mFilter;
    }

    private class PersonFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Taken once, on the first filter call; performFiltering runs on a worker thread, with
            // publishResults following on the UI thread.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }
            // An empty query restores the whole snapshot, passing the snapshot instance itself as
            // the result.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<EmailPerson> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<EmailPerson> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<EmailPerson> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    EmailPerson person = unfilteredValues.get(i);
                    if (person != null) {

                        // The test is a substring match, not a prefix match, so "an" matches a
                        // nickname such as "Joanna". The else-if adds a person who matches in both
                        // fields only once, and null entries are skipped.
                        if (person.getNickName() != null && person.getNickName().toLowerCase().contains(prefixString)) {
                            newValues.add(person);
                        } else if (person.getEmailAddress() != null && person.getEmailAddress().toLowerCase().contains(prefixString)) {
                            newValues.add(person);
                        }

                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mList = (List<EmailPerson>) results.values;
            // With no matches the adapter reports itself invalidated rather than changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    public static class ViewHolder {
        public TextView nameText;
        public View bottomLine;
    }


}
