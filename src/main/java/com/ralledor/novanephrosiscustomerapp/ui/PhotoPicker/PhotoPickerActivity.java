/*
 * Grid picker for device images: it lists image file paths from the media store, newest first, and
 * lets the user toggle selections up to Statics.NUM_UPLOADPIC_MAX. Paths passed in under
 * Const.PUB_PHOTO_PICKER_DATA start selected. Each tap changes mSelected, then refreshes the grid
 * and the done label; the done button returns mSelected as the "picker_result" extra with
 * RESULT_OK.
 */
package com.ralledor.novanephrosiscustomerapp.ui.PhotoPicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.Statics;

import java.util.ArrayList;

/**
 * 多选图片：显示手机中的图片，点击选中/取消，“完成”返回所选图片路径（"picker_result"）
 */
public class PhotoPickerActivity extends Activity {

    private ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private TextView tvDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_activity);
        // Preselected paths count toward the limit; one that is not in the media list stays
        // selected and is returned, though no cell shows it.
        ArrayList<String> selected = getIntent().getStringArrayListExtra(Const.PUB_PHOTO_PICKER_DATA);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        // Runs on the main thread before the adapter exists, so the grid has the full list from
        // its first layout.
        loadImages();

        tvDone = (TextView) findViewById(R.id.photo_picker_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("picker_result", mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Sets the label now so it already shows the preselected count, e.g. two passed-in paths
        // give (2/max).
        updateDone();

        GridView gridView = (GridView) findViewById(R.id.photo_picker_grid);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public String getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled; ImageLoader's tag check keeps a reused cell from showing a
                // late bitmap for its old path.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.photo_picker_item, parent, false);
                }
                String path = getItem(position);
                // Decodes at a requested 200 by 200, the size handed to LUtils.getSmallBitmap.
                ImageLoader.getInstance().display(path,
                        (ImageView) convertView.findViewById(R.id.photo_picker_item_image), 200, 200);
                ((CheckBox) convertView.findViewById(R.id.photo_picker_item_check)).setChecked(mSelected.contains(path));
                return convertView;
            }
        };
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // Removing is always allowed; adding is refused with a toast once the list holds
                // the maximum, so taps never push the count past it.
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() < Statics.NUM_UPLOADPIC_MAX) {
                    mSelected.add(path);
                } else {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + Statics.NUM_UPLOADPIC_MAX + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Redraws every cell so the check boxes follow mSelected.
                mAdapter.notifyDataSetChanged();
                updateDone();
            }
        });
    }

    /**
     * 读取手机中的图片，最新的在前
     */
    private void loadImages() {
        // Reads only the file path column, sorted by date added descending so the newest images
        // come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list and the grid empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mImages.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateDone() {
        // Label format is the done text plus count and limit, e.g. (3/max).
        tvDone.setText(getString(R.string.photo_picker_done) + "(" + mSelected.size() + "/" + Statics.NUM_UPLOADPIC_MAX + ")");
    }
}
