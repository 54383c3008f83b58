/*
 * Lets a patient attach photos of lab reports, choose a test date and an optional hospital, and
 * submit them all in one multi-file request. The grid's add cell opens the gallery picker, and its
 * result replaces selectList, which the grid adapter shares and redraws. Tapping the right-hand
 * title text checks the date and photos, copies each selected path into pathArrayList and posts
 * them with tag 1024. The base class's HTTP callbacks then re-enable the button, close the
 * progress dialog and parse the reply, closing the screen on success. The static mResults list
 * lives across instances until onDestroy clears it.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.GridImageAdapter;
import com.ralledor.novanephrosiscustomerapp.dialog.TimePickerDialog;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.PhotoPicker.PhotoPickerActivity;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.FullyGridLayoutManager;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.Statics;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 上传化验单
 */
public class UpLoadHuayanSheetPicActivity extends BaseActivity {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvSubmit;
    @InjectView(R.id.tv_huayan_time)
    TextView tvHuayanTime;
    @InjectView(R.id.textview_huayan_time)
    TextView textviewHuayanTime;
    @InjectView(R.id.et_huayan_hospital)
    EditText etHuayanHospital;
    @InjectView(R.id.recycler_huayandan)
    RecyclerView recyclerHuayandan;

    /**
     * Static, so its contents outlive any single screen instance until onDestroy clears them; it
     * is handed to PhotoPickerActivity as the preselected photos.
     */
    public static ArrayList<String> mResults = new ArrayList<>();

    private GridImageAdapter adapter;
    /**
     * Cleared and rebuilt from selectList on every submit, so a repeated submit never sends stale
     * or duplicated paths.
     */
    public ArrayList<String> pathArrayList = new ArrayList<>();
    /**
     * The adapter is given this list object; when onActivityResult assigns a new list it must pass
     * it to adapter.setList again, or the grid would keep drawing the old one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passes the current selection back through selectionMedia so earlier picks stay checked when
     * the gallery reopens; the chosen result comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(UpLoadHuayanSheetPicActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(Statics.NUM_UPLOADPIC_MAX)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_up_load_huayan_sheet_pic;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("上传化验单");
        tvSubmit.setVisibility(View.VISIBLE);

        // Four thumbnails per row; the grid is capped at the same Statics.NUM_UPLOADPIC_MAX used
        // as the picker's maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        recyclerHuayandan.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(Statics.NUM_UPLOADPIC_MAX);
        recyclerHuayandan.setAdapter(adapter);

        updateTextViewColor();
    }

    @Override
    protected void initListener() {
        // The position indexes selectList directly, so adapter positions must follow list order;
        // the size check avoids indexing an empty list, and media types other than case 1 do
        // nothing on tap.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(UpLoadHuayanSheetPicActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });

        /**
         * 删除缓存
         */
        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage permission when the screen is set up: if granted, the picker's cache
        // directory is deleted; if refused, only a toast is shown. Errors and completion are
        // ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(UpLoadHuayanSheetPicActivity.this);
                        } else {
                            Toast.makeText(UpLoadHuayanSheetPicActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传化验单
     */
    private void uploadHuayanSheet() {
        // The date text is filled only by the date picker opened from showTimeDialog, so empty
        // means no date was chosen; the hospital is optional and may be sent empty.
        String huayan_time = tvHuayanTime.getText().toString().trim();
        String hospital = etHuayanHospital.getText().toString().trim();

        if (TextUtils.isEmpty(huayan_time)) {
            alertToast("请输入检验时间");
        } else if (selectList.isEmpty()) {
            alertToast("请先选择照片");
        } else {
            pathArrayList.clear();
            for (LocalMedia localMedia : selectList) {
                pathArrayList.add(localMedia.getPath());
            }

            // Submit is disabled before posting so repeated taps cannot send twice; onHttpFailure
            // and the 1024 branch of onHttpSuccess turn it back on.
            tvSubmit.setClickable(false);
            tvSubmit.setEnabled(false);
            LUtils.showProgressDialog(mContext, "正在提交请稍候");

            // Tag 1024 is the value onHttpSuccess switches on; the files in pathArrayList go with
            // the user id, date and hospital as form fields.
            postMoreFileRequest(1024, "http://api.example:9010/api/app/nephrosis/patient/checkpic/uploadCheckPic",
                    pathArrayList,
                    new BasicNameValuePair("customer_id", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("checkDate", huayan_time),
                    new BasicNameValuePair("checkHospital", hospital));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        tvSubmit.setClickable(true);
        tvSubmit.setEnabled(true);
        LUtils.cancelProgressDialog();

        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, final String jsonResult) {
        // Only the upload tag is handled here; every tag, handled or not, still reaches the base
        // class afterwards.
        switch (tag) {
            case 1024:
                tvSubmit.setClickable(true);
                tvSubmit.setEnabled(true);
                LUtils.cancelProgressDialog();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 处理上传化验单的返回结果
     */
    public void SetData(final String jsonResult) {
        BaseResultBean dataBean = null;
        try {
            // 使用Gson解析json数据
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, BaseResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        alertToast(dataBean.getMsg());
        if (dataBean.isSuccess()) {
            finish();
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case Const.REQUEST_AFTER_PERMISSION:
                Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putStringArrayListExtra("pub_photo_picker_data", mResults);
                startActivityForResult(intent, Const.REQUEST_MORE_PHOTO_PICKER);
                break;
        }
    }

    private void updateTextViewColor() {
        TextView text = (TextView) findViewById(R.id.textview_huayan_time);
        // Appends a small red asterisk after the label to mark the test date as required;
        // LUtils.setHtmlText turns the markup into styled text.
        String str = "检验时间" + "<font color='" + "#FF0000" + "'><small>" + " *" + "</small></font>";
        text.setText(LUtils.setHtmlText(str));
    }

    /**
     * 时间选择器
     */
    private void showTimeDialog() {
        // The dialog writes the chosen date straight into tvHuayanTime, which is the value
        // uploadHuayanSheet later reads and checks.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this);
        timePickerDialog.showDatePicker(tvHuayanTime);
        timePickerDialog.setBefore(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns another result code and leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Emptying the shared static list stops the next instance from starting with photos
        // preselected from this one.
        mResults.clear();
        super.onDestroy();
    }

    /**
     * Back closes the screen, the right-hand text submits, and tapping the date opens the date
     * picker.
     */
    @OnClick({R.id.img_callback, R.id.tv_right, R.id.tv_huayan_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                uploadHuayanSheet();
                break;
            case R.id.tv_huayan_time:
                showTimeDialog();
                break;
        }
    }
}
