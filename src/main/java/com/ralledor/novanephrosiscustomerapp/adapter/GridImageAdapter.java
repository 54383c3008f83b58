/*
 * Feeds a RecyclerView grid with the selected local images plus one trailing "add" cell while the
 * count is below selectMax. getItemCount and onBindViewHolder both compare list.size() with
 * selectMax to decide whether that extra cell exists. The add cell calls onAddPicClickListener,
 * and a picture cell calls OnItemClickListener. A picture's delete icon removes the item from the
 * list and refreshes the grid.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格，未选满时最后一格为添加图片
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * setList stores the caller's list reference itself, so removals made by the delete icon also
     * change the caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Maximum number of pictures; the add cell disappears once the list reaches it. The default is
     * 9.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGridPic;
        ImageView ivGridDel;

        public ViewHolder(View view) {
            super(view);
            ivGridPic = (ImageView) view.findViewById(R.id.iv_grid_pic);
            ivGridDel = (ImageView) view.findViewById(R.id.iv_grid_del);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, four images give five cells, the last being the add cell.
        // Nine images give nine cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Only the position equal to list.size() can be the add cell, and that position exists
        // only while the list is under the limit.
        if (position == list.size()) {
            // 添加图片
            viewHolder.ivGridPic.setImageResource(android.R.drawable.ic_input_add);
            viewHolder.ivGridDel.setVisibility(View.GONE);
            viewHolder.ivGridPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            viewHolder.ivGridPic.setImageBitmap(LUtils.getSmallBitmap(list.get(position).getPath()));
            viewHolder.ivGridDel.setVisibility(View.VISIBLE);
            viewHolder.ivGridDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. notifyDataSetChanged rebinds every
                    // cell, so the captured indexes are refreshed after each removal.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
            viewHolder.ivGridPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnItemClickListener must have been called before a picture is tapped,
                    // since the listener is used without a null check.
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }
    }
}
