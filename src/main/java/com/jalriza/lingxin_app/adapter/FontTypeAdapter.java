package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over the font table rows whose file is present (download true); each item
 * shows the font name.
 */
public class FontTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<FontLibraryBasic> mFonts = new ArrayList<>();

    public FontTypeAdapter(Context context, List<FontLibraryBasic> fonts) {
        mContext = context;
        // findAll returns null for an empty table.
        if (fonts != null) {
            for (FontLibraryBasic font : fonts) {
                if (font.isDownload()) {
                    mFonts.add(font);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mFonts.size();
    }

    @Override
    public FontLibraryBasic getItem(int position) {
        return mFonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_font_color, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.iv_color);
        text.setText(mFonts.get(position).getFont());
        text.setTextSize(16f);
        text.setTextColor(Color.BLACK);
        return convertView;
    }

    /**
     * Position of the row with this font path, or 0 (the default font row) when none has it.
     */
    public int queryFontFamily(String fontPath) {
        for (int i = 0; i < mFonts.size(); i++) {
            if (fontPath != null && fontPath.equals(mFonts.get(i).getFontPath())) {
                return i;
            }
        }
        return 0;
    }
}
