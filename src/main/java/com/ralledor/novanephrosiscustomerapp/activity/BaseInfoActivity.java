/*
 * Shows and edits the patient's basic profile. initView fills the form from the shared
 * UserInfoBean singleton, then posts tag 1006 to fetch fresh details. onHttpSuccess routes both
 * tags into setUserInfo: for 1006 the reply overwrites the form, the singleton and the saved
 * parameters; for 1005 the singleton takes mInforBean once the server accepts the edit. The
 * right-hand text builds mInforBean and posts tag 1005, so mInforBean is set before any 1005 reply
 * is read. A separate path picks or shoots a photo, sends it to the system crop activity writing
 * to mCacheFile, and shows the cropped bitmap in the head image.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.GetUserInfoBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.UserInfo.RoundImageView;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.FileUtils;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BaseInfoActivity extends BaseActivity {
    //request code
    private static final int REQUESTCODE_PICK = 0;      //相册选择

    /**
     * The three request codes must differ so onActivityResult can tell which launched activity
     * returned; both REQUESTCODE_PICK and REQUESTCODE_TAKE lead on to a crop launched with
     * REQUESTCODE_CUTTING.
     */
    private static final int REQUESTCODE_TAKE = 1;//相机拍摄照片
    private static final int REQUESTCODE_CUTTING = 2; //裁剪结果

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_cardnum)
    EditText etCardNum;
    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_height)
    EditText etHeight;
    @InjectView(R.id.et_weight)
    EditText etWeight;
    @InjectView(R.id.iv_head_pic)
    RoundImageView ivHeadPic;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Each showPopupWindow call reassigns pop and ll_popup, and its click listeners read these
     * fields, so they act on the most recent popup.
     */
    PopupWindow pop;
    LinearLayout ll_popup;

    /**
     * Created on demand with mkdirs before the camera or the crop writes into it.
     */
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);  //存放图片的文件夹
    /**
     * Crop output target; startPhotoZoom reassigns it to the same path and setPicToView reads the
     * cropped image back from it.
     */
    private File mCacheFile = new File(PHOTO_DIR, "tempImage.jpg"); //临时缓存文件
    private String picturePath = "";   //裁剪后图片的路径

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_base_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("个人基本信息");
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        etName.setText(userInfoBean.getName());
        etCardNum.setText(userInfoBean.getIdCard());
        etMobile.setText(userInfoBean.getMobilePhone());
        etHeight.setText(userInfoBean.getHeight());
        etWeight.setText(userInfoBean.getWeight());
        // Sex code "2" shows 女; any other value, including null, shows 男.
        if ("2".equals(userInfoBean.getSex())) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
        tvRight.setVisibility(View.GONE);

        //显示已供用户头像
        LUtils.getHeadBitmapUtils(this)
                .configDefaultLoadingImage(R.mipmap.default_user)
                .configDefaultLoadFailedImage(R.mipmap.default_user)
                .display(ivHeadPic, userInfoBean.getHeadIcon());
        //请求detail信息
        postRequest(1006, "http://api.example:9010/api/app/nephrosis/patient/login/queryPatientInfo",
                new BasicNameValuePair("userid", userInfoBean.getUserid()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A failed 1006 detail fetch is silent and the form keeps its cached values; any other
        // tag, such as the 1005 update, shows the no-network toast.
        if (tag != 1006) {
            alertToast(R.string.error_nonet);
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // Only tags 1005 and 1006 are handled here; other tags get only the base class handling.
        switch (tag) {
            case 1005:
                setUserInfo(jsonResult, 1005);
                break;
            case 1006:
                setUserInfo(jsonResult, 1006);
                break;
        }
    }

    /**
     * Snapshot of the values submitted with tag 1005, filled in onViewClicked before posting and
     * read in setUserInfo when the update succeeds; null until the first submit.
     */
    GetUserInfoBean.InforBean mInforBean;

    private void setUserInfo(String jsonResult, int tag) {

        // Any exception in parsing or field access is caught: for 1006 it is only logged, for
        // other tags a JSON error toast is shown.
        try {

            if (tag == 1006) {
                GetUserInfoBean bean = new Gson().fromJson(jsonResult, GetUserInfoBean.class);
                if (bean.isSuccess()) {
                    List<GetUserInfoBean.InforBean> inforBeanList = bean.getInfor();
                    // Only the first record is used; an empty list leaves the form and singleton
                    // unchanged.
                    if (!inforBeanList.isEmpty()) {
                        GetUserInfoBean.InforBean inforBean = inforBeanList.get(0);
                        etName.setText(inforBean.getName());
                        etCardNum.setText(inforBean.getIdCard());
                        etMobile.setText(inforBean.getMobilePhone());
                        etHeight.setText(inforBean.getHeight());
                        etWeight.setText(inforBean.getWeight());
                        // Sex and head icon go into the singleton, but tvSex is not updated here,
                        // so the sex text keeps what initView set.
                        UserInfoBean.getInstance().setName(inforBean.getName());
                        UserInfoBean.getInstance().setIdCard(inforBean.getIdCard());
                        UserInfoBean.getInstance().setMobilePhone(inforBean.getMobilePhone());
                        UserInfoBean.getInstance().setHeight(inforBean.getHeight());
                        UserInfoBean.getInstance().setWeight(inforBean.getWeight());
                        UserInfoBean.getInstance().setSex(inforBean.getSex());
                        UserInfoBean.getInstance().setHeadIcon(inforBean.getHeadIcon());

                        //显示已供用户头像
                        LUtils.getHeadBitmapUtils(this)
                                .configDefaultLoadingImage(R.mipmap.default_user)
                                .configDefaultLoadFailedImage(R.mipmap.default_user)
                                .display(ivHeadPic, inforBean.getHeadIcon());
                        // Also persists the fetched record through UserInfoBean so it outlives
                        // this activity.
                        UserInfoBean.saveUserInfoParam(this, inforBean);

                    }
                }
            } else {

                // On success the singleton takes the values captured in mInforBean at submit time,
                // not the current field text, and the activity then closes; on failure the
                // server's message is shown and the form stays open.
                BaseResultBean bean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                if (bean.isSuccess()) {
                    UserInfoBean.getInstance().setName(mInforBean.getName());
                    UserInfoBean.getInstance().setIdCard(mInforBean.getIdCard());
                    UserInfoBean.getInstance().setMobilePhone(mInforBean.getMobilePhone());
                    UserInfoBean.getInstance().setHeight(mInforBean.getHeight());
                    UserInfoBean.getInstance().setWeight(mInforBean.getWeight());
                    UserInfoBean.getInstance().setSex(mInforBean.getSex());
                    alertToast("个人信息修改成功");
                    finish();
                } else {
                    alertToast(bean.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (tag != 1006) {
                alertToast(R.string.error_json);
            }
        }
    }


    //通过http找服务器返回图片
    public static Bitmap getHttpBitmap(String url) {

        // The call blocks while it connects and reads, and Android rejects network calls on the
        // main thread, so it belongs on a worker thread. Any failure, such as a malformed URL or a
        // connect taking over 6000 ms, is logged and yields null.
        URL myFileURL;
        Bitmap bitmap = null;
        try {
            myFileURL = new URL(url);
            //获得连接
            HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
            //设置超时时间为6000毫秒
            conn.setConnectTimeout(6000);
            //连接设置获得数据流
            conn.setDoInput(true);
            //不使用缓存
            conn.setUseCaches(false);
            //得到数据流
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, and that null is
            // returned.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @OnClick({R.id.tv_right, R.id.img_callback, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Only the name is required; a name that is blank after trimming stops the submit.
                // The other fields are sent as typed, untrimmed and possibly empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    alertToast("姓名不能为空");
                    return;
                }

                // The same values are captured so setUserInfo can apply exactly what was sent once
                // the server accepts it.
                mInforBean = new GetUserInfoBean.InforBean();
                mInforBean.setName(etName.getText().toString());
                mInforBean.setIdCard(etCardNum.getText().toString());
                mInforBean.setMobilePhone(etMobile.getText().toString());
                mInforBean.setWeight(etWeight.getText().toString());
                mInforBean.setHeight(etHeight.getText().toString());
                // 男 maps to "1" and anything else to "2", matching the "2" check in initView.
                mInforBean.setSex("男".equals(tvSex.getText().toString()) ? "1" : "2");

                //提交修改
                postRequest(1005, "http://api.example:9010/api/app/nephrosis/patient/login/updatePatientInfo",
                        new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                        new BasicNameValuePair("sex", "男".equals(tvSex.getText().toString()) ? "1" : "2"),
                        new BasicNameValuePair("name", etName.getText().toString()),
                        new BasicNameValuePair("idCard", etCardNum.getText().toString()),
                        new BasicNameValuePair("height", etHeight.getText().toString()),
                        new BasicNameValuePair("weight", etWeight.getText().toString()),
                        new BasicNameValuePair("mobilePhone", etMobile.getText().toString()));
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_sex:
                // Index 0 sets 男 and index 1 sets 女; the choice only changes tvSex and reaches the
                // server on the next submit.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String[] strarr = {"男", "女"};
                builder.setItems(strarr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Builds a new bottom popup on each call with camera, gallery and cancel buttons; every path
     * dismisses it and clears the slide-in animation.
     */
    public void showPopupWindow(View v) {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the content dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btCamera = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button btPhoto = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the root layout of the popup dismisses it like cancel.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PHOTO_DIR.exists()) {
                    PHOTO_DIR.mkdirs();// 创建照片的存储目录
                }
                File mCurrentPhotoFile = new File(PHOTO_DIR, "headImage.jpg");
                Intent intentC = new Intent("android.media.action.IMAGE_CAPTURE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //第二个参数为 包名+.fileprovider
                    Uri imageUri = FileProvider.getUriForFile(mContext, "com.ralledor.novanephrosiscustomerapp.fileprovider", mCurrentPhotoFile);
                    intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intentC.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(mCurrentPhotoFile));
                }
                // The camera writes to headImage.jpg, and the REQUESTCODE_TAKE branch rebuilds
                // that same path instead of reading the returned intent.
                startActivityForResult(intentC, REQUESTCODE_TAKE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 选择相片

                // Gallery picker; its result carries a content URI that onActivityResult turns
                // into a file path.
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        // Starts the slide-in on the inner layout, then shows the popup at the bottom of the
        // window that holds v.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED is processed, not only RESULT_OK.
        if (resultCode != RESULT_CANCELED) {

            switch (requestCode) {
                case REQUESTCODE_PICK:
                    // The picked content URI is resolved to a file path through FileUtils.getPath
                    // and wrapped back as a file URI for cropping.
                    Uri uri = data.getData();

                    String selectedImagePath = FileUtils.getPath(mContext, uri);
                    //调用左右缩放或者其他效果
                    startPhotoZoom(Uri.fromFile(new File(selectedImagePath)));
                    break;
                case REQUESTCODE_TAKE: // 如果是直接从相机获取
                    File temp = new File(PHOTO_DIR, "headImage.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:
                    // The crop activity wrote its output to mCacheFile, which setPicToView loads.
                    setPicToView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Directory creation is repeated here because the gallery path reaches this method without
        // passing through the camera button.
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        mCacheFile = new File(PHOTO_DIR, "tempImage.jpg");
        //裁剪结果的输出位置
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));

        // The resolved path feeds the N-and-above and KITKAT-to-N branches; below KITKAT the uri
        // passed in is handed to the crop activity unchanged.
        String url = FileUtils.getPath(mContext, uri);

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 以上应使用FileProvider提供的Uri
            Uri imageUri = FileProvider.getUriForFile(mContext, "com.ralledor.novanephrosiscustomerapp.fileprovider", new File(url));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);//取消人脸识别
            intent.setDataAndType(imageUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }


        //是否可以裁剪图片
        intent.putExtra("crop", "true");
        //裁剪框的X轴和Y轴比例
        intent.putExtra("aspectX", 1);
        // A 1:1 aspect ratio with 600 by 600 output gives a square head image.
        intent.putExtra("aspectY", 1);
        //输出图片大小
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);

        // Asks the crop activity to scale the selection to the requested output size.
        intent.putExtra("scale", true);
        //输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        //输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result comes back to onActivityResult as REQUESTCODE_CUTTING.
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 显示裁剪之后的图片
     */
    private void setPicToView() {
        //picturePath 为裁剪后照片的路径
        picturePath = mCacheFile.getAbsolutePath();
        // Loads the cropped file through LUtils.getSmallBitmap and shows it in the head image; the
        // absolute path is also shown as a toast.
        Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
        //将处理过的图片显示在界面上
        ivHeadPic.setImageBitmap(bitmap);
        alertToast(picturePath);
    }
}
