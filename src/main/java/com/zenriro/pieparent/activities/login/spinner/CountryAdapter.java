/*
 * Feeds a spinner from a list of Country objects. The closed spinner shows each entry's phone code
 * and flag from the country_drop_list layout. Each drop-down row also shows the country name,
 * using the country_drop layout. Both views load the flag through Glide into the counFlag image,
 * so a slow or failing load shows the watermark logo instead. Positions index straight into the
 * held list, so getItem, getView and getDropDownView all expect 0 <= position < getCount().
 */
package com.zenriro.pieparent.activities.login.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model2.Country;

import java.util.List;

public class CountryAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    /**
     * Stored by reference as passed, not copied; the adapter reads it on every call.
     */
    List<Country> countries;


    public CountryAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.country_drop, null);
        TextView phoneCodeText = row.findViewById(R.id.counName);
        TextView nameText = row.findViewById(R.id.name);
        // The phone code is an int rendered in plain decimal, so 91 shows as "91", with no plus
        // sign or padding.
        phoneCodeText.setText(Integer.toString(countries.get(position).getPhoneCode()));
        nameText.setText(countries.get(position).getName());
        ImageView icon = row.findViewById(R.id.counFlag);
        Glide.with(context)
                .load(countries.get(position).getFlag())
                .apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark))
                .into(icon);
        return row;
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a country if the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.country_drop_list, null);
        TextView phoneCodeText = row.findViewById(R.id.counName);
        phoneCodeText.setText(Integer.toString(countries.get(position).getPhoneCode()));
        ImageView icon = row.findViewById(R.id.counFlag);
        Glide.with(context)
                .load(countries.get(position).getFlag())
                .apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark))
                .into(icon);
        return row;
    }
}
