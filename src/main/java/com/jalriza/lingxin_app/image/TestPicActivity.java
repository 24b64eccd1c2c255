/*
 * loadImages() fills items before the grid is built, and the adapter reads that same list. A tap
 * flips an item's isSelected flag and redraws the grid. The button collects the marked paths in
 * grid order, passes them on with areaImage and closes this screen.
 */
package com.jalriza.lingxin_app.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker for a new picture area: shows the pictures of the device in a grid, a tap marks
 * or unmarks one, and the button hands the marked paths to MyProgram as "image_path" together with
 * "Area_image" (the AREA_IMAGE value this screen was started with).
 */
public class TestPicActivity extends Activity {

    private final List<ImageItem> items = new ArrayList<ImageItem>();
    /**
     * Taken from the starting Intent and defaults to 0 when the extra is missing. It is passed
     * back unchanged.
     */
    private int areaImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaImage = getIntent().getIntExtra("AREA_IMAGE", 0);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Each cell is a square a third of the screen width. A 1080-pixel-wide screen gives
        // 360-pixel cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                // A recycled ImageView already has its size and scale type, so only new views are
                // set up.
                if (iv == null) {
                    iv = new ImageView(TestPicActivity.this);
                    iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageItem item = items.get(position);
                Glide.with(TestPicActivity.this).load(item.imagePath).into(iv);
                // Marked pictures are shown dimmed.
                iv.setColorFilter(item.isSelected ? Color.argb(120, 0, 0, 0) : Color.TRANSPARENT);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = items.get(position);
                // Tapping again unmarks the picture. Only the flag changes, and the grid is
                // redrawn from it.
                item.isSelected = !item.isSelected;
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button ok = new Button(this);
        ok.setText(getString(R.string.determine));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths are added in grid order, newest first. The list may be empty when nothing
                // is marked, and it is still sent.
                ArrayList<String> paths = new ArrayList<String>();
                for (ImageItem item : items) {
                    if (item.isSelected) {
                        paths.add(item.imagePath);
                    }
                }
                Intent intent = new Intent(TestPicActivity.this, MyProgram.class);
                intent.putExtra("Area_image", areaImage);
                intent.putStringArrayListExtra("image_path", paths);
                startActivity(intent);
                // Closes the picker so that going back from MyProgram does not return to it.
                finish();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    //读取本机图片，最新的在前
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Runs on the UI thread during onCreate. Column 0 is the id and column 1 is the file path,
        // in the order of the columns array.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves items empty, so the grid shows nothing but the button still works.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                items.add(item);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row fails.
            cursor.close();
        }
    }
}
