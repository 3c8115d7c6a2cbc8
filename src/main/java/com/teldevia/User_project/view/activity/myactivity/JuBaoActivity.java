/*
 * Lets the user report a technician: it loads the report reasons from the server into a
 * single-choice list, lets the user attach up to three photos from the camera or the gallery, and
 * then posts the chosen reason, the technician id, the order and the photo addresses. Each photo
 * is uploaded as soon as it is taken or picked. The upload response stores the returned address in
 * the slot field that flagtype names. flagtype is set by a slot click before the photo popup
 * opens, and it is still read when the upload answers. The technician id and order come from the
 * launching intent, or from the technician picker's result under request code 108. On submit, the
 * stored slot addresses are joined with commas.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.SelectWhyAdapter;
import com.teldevia.User_project.entity.MyBean.JuBaoYuanYinBean;
import com.teldevia.User_project.utils.CameraPermissions;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.MyDialog;
import com.teldevia.User_project.utils.ToastUtil;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.utils.Util;
import com.teldevia.User_project.wxapi.RefreshDialog;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the photo-slot state across the popup, the camera or gallery activity, and the upload
 * callback. Every activity-result request code used here is handled in onActivityResult.
 */
public class JuBaoActivity extends BaseActivity {

    private RelativeLayout transaction_records_button;
    private ListView transaction_records_list;
    private TextView money;
    private ImageView t_yincang, pingjia_tu, pingjia_tu1, pingjia_tu2, t1_yincang;
    private TextView tijiao_tousu;
    MyDialog myDialog;
    private RelativeLayout shipin, tupian, bank_card;
    /**
     * Request code for the gallery pick, matched in onActivityResult. It is separate from the
     * permission request code 1, which arrives through onRequestPermissionsResult instead.
     */
    private static int IMAGE_REQUEST_CODE = 2;
    /**
     * Request code for the camera capture. Its result carries no image data, so the photo is read
     * back from the file field.
     */
    private static int REQUEST_CAMERA = 1;
    /**
     * Server addresses returned by the upload for slots 1, 2 and 3. They stay null until that
     * slot's upload succeeds, and submit joins them into the image parameter.
     */
    private String filePath, filePath1, filePath2;
    /**
     * Last captured or picked image file. For the camera it is set before launch because the
     * result intent carries no path.
     */
    private File file;
    private RequestBody fileBody;
    private List<File> imageFileList;

    private EditText complaints_content;
    private TextView submit;
    private EditText fanKui;
    private RelativeLayout xuanze_jishi;
    /**
     * Order id sent with the report, taken from the intent and replaced by the technician picker's
     * result.
     */
    String order = "";
    /**
     * Technician id. It is null when neither the intent nor the picker supplied one, and submit
     * refuses to send in that case.
     */
    String jsid = "";//传过来的技师id
    TextView name_js;
    private RecyclerView photoRecyclerView;
    /**
     * Reason list. Each row's isSelect flag is the only record of which reason is chosen.
     */
    SelectWhyAdapter selectWhyAdapter = new SelectWhyAdapter();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubao_activity);
        fanKui = findViewById(R.id.fankui);
        order = getIntent().getStringExtra("orderId");

        ContextCompat.checkSelfPermission(JuBaoActivity.this, Manifest.permission.CAMERA);
        //recyclerView
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectWhyAdapter);
        // The token stored under "user" is sent with both the reason list request and the report;
        // it is empty when none was saved.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        final String token = sp.getString("token", "");
        //联动页面
        Intent intent = getIntent();
        // Only a null id blocks submit later, so an empty string supplied here would pass that
        // check.
        jsid = intent.getStringExtra("jsid");
        String js_name = intent.getStringExtra("jsname");
        name_js = (TextView) findViewById(R.id.name_js);
        if (js_name != null) {
            name_js.setText(js_name);
        }

        xuanze_jishi = (RelativeLayout) findViewById(R.id.xuanze_jishi);

        pingjia_tu = (ImageView) findViewById(R.id.pingjia_tu);
        pingjia_tu1 = (ImageView) findViewById(R.id.pingjia_tu1);
        pingjia_tu2 = (ImageView) findViewById(R.id.pingjia_tu2);
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Fetches the report reasons; on a 200 code they replace the list, otherwise nothing
        // visible happens.
        HttpTool.getInstance().setActivity(this)
                .post("https://api.example/web/my/reportLabel", params, JuBaoYuanYinBean.class, false, new RequestResultCallBackListener<JuBaoYuanYinBean>() {
                    @Override
                    public void requestResultCallBackSuccess(JuBaoYuanYinBean bean) {
                        if (bean.getCode() == 200) {
                            //如果超过7项，调整一下高度
                            if (bean.getData().size() >= 7) {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                                linearParams.height = 700;
                                recyclerView.setLayoutParams(linearParams);
                            }
                            selectWhyAdapter.setNewData(bean.getData());
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        Toast.makeText(JuBaoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
        // 图片1点击
        pingjia_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When any of camera, write-storage or read-storage is missing, an explanation
                // dialog comes first. Its button runs the real request, and the popup opens only
                // when all three are granted.
                if (Util.lacksPermissions(JuBaoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    myDialog = DialogBuilder.quanxian(JuBaoActivity.this, "您的相机还没授权,为了更好的体验请先授权,相机信息仅用于上传展示信息", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.cancel();
                            // RxPermissions emits a single true only when every requested
                            // permission is granted, so one denial takes the settings branch.
                            RxPermissions rxPermission = new RxPermissions(JuBaoActivity.this);
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // flagtype must be set before the popup so that the
                                                // capture or pick result and the later upload
                                                // response land in slot 1.
                                                flagtype = "图1";
                                                showPopWindow();
                                            } else {
                                                ToastUtils.showToast("您已拒绝相关权限，如要使用该功能请打开应用设置开放相关权限");
                                                // Opens this app's system settings page so the user
                                                // can grant the permissions by hand. resolveActivity
                                                // guards against devices with no handler for it,
                                                // where startActivity would throw.
                                                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                if (mIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(mIntent);
                                                }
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
                    });
                } else {
                    flagtype = "图1";
                    showPopWindow();
                }
            }
        });

        // Same permission and popup flow as the first slot, but targeting slot 2.
        pingjia_tu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.lacksPermissions(JuBaoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    myDialog = DialogBuilder.quanxian(JuBaoActivity.this, "您的相机还没授权,为了更好的体验请先授权,相机信息仅用于上传展示信息", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.cancel();
                            RxPermissions rxPermission = new RxPermissions(JuBaoActivity.this);
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                flagtype = "图2";
                                                showPopWindow();
                                            } else {
                                                ToastUtils.showToast("您已拒绝相关权限，如要使用该功能请打开应用设置开放相关权限");
                                                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                if (mIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(mIntent);
                                                }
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
                    });
                } else {
                    flagtype = "图2";
                    showPopWindow();
                }
            }
        });

        // Same flow again for slot 3, with its own dialog text.
        pingjia_tu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.lacksPermissions(JuBaoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    myDialog = DialogBuilder.quanxian(JuBaoActivity.this, "您的相机还没授权,为了更好的体验请先授权,相机信息仅用于上传当前头像", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.cancel();
                            RxPermissions rxPermission = new RxPermissions(JuBaoActivity.this);
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                flagtype = "图3";
                                                showPopWindow();
                                            } else {
                                                ToastUtils.showToast("您已拒绝相关权限，如要使用该功能请打开应用设置开放相关权限");
                                                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                if (mIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(mIntent);
                                                }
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
                    });
                } else {
                    flagtype = "图3";
                    showPopWindow();
                }
            }
        });
        tijiao_tousu = (TextView) findViewById(R.id.tijiao_tousu);
        // Opens the technician picker. Its result, under code 108, supplies jsid, order and the
        // displayed name.
        xuanze_jishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // 指定当前对象构建意图(上下文,活动)
                intent.setClass(JuBaoActivity.this, XuanZeJiShiActivity.class);
                startActivityForResult(intent, 108);
            }
        });
        // Makes the list single-choice: every row is cleared, then the tapped one is marked.
        // notifyDataSetChanged redraws all rows so the old mark disappears.
        selectWhyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //遍历清空
                for (JuBaoYuanYinBean.DataBean dataBean : selectWhyAdapter.getData()) {
                    dataBean.isSelect = false;
                }
                selectWhyAdapter.getData().get(position).isSelect = true;
                selectWhyAdapter.notifyDataSetChanged();
            }
        });
        tijiao_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //获取举报原因
                String why = "";
                // Takes the label of the selected row. With the single-choice click handler there
                // is at most one, and it stays empty when none is chosen.
                for (JuBaoYuanYinBean.DataBean selectWhyBean : selectWhyAdapter.getData()) {
                    if (selectWhyBean.isSelect) {
                        why = selectWhyBean.getLabel_name();
                    }
                }
                // Technician first, then reason: each missing value shows its own toast and stops
                // the submit.
                if (jsid == null) {
                    Toast.makeText(JuBaoActivity.this, "请选择技师", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(why)) {
                        ToastUtils.showToast("请选择举报原因");
                    }else {
                        tijiao_tousu.getHandler().postDelayed(new Runnable() {
                            public void run() {
                            }
                        }, 2000);
                        // Joins the uploaded addresses in slot order. For example, slots holding
                        // "a", "b" and "c" give "a,b,c", only slot 1 holding "a" gives "a", and no
                        // uploads give "".
                        String url = !TextUtils.isEmpty(filePath) ? filePath : "";
                        if (!TextUtils.isEmpty(filePath1)) {
                            url = filePath + "," + filePath1;
                        }
                        if (!TextUtils.isEmpty(filePath2)) {
                            url = filePath + "," + filePath1 + "," + filePath2;
                        }
                        HttpParams params1 = new HttpParams();
                        params1.put("token", token);
                        params1.put("artificer_id", jsid);
                        params1.put("label_name", why);
                        params1.put("image", url);
                        params1.put("order", order);
                        // Sends the report. Only a 200 code moves on to the report list screen and
                        // closes this one; any other code shows nothing.
                        HttpTool.getInstance().setActivity(JuBaoActivity.this)
                                .post("https://api.example/web/my/report", params1, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                                    @Override
                                    public void requestResultCallBackSuccess(JsonObject obj) {
                                        if (200 == obj.get("code").getAsInt()) {
                                            Intent intent = new Intent();
                                            // 指定当前对象构建意图(上下文,活动)
                                            intent.setClass(JuBaoActivity.this, ComplaintsReportActivity.class);
                                            startActivity(intent);
                                            finish();
                                            Toast.makeText(JuBaoActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void requestResultCallBackError(String msg) {
                                        Toast.makeText(JuBaoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            }
        });

        // Closes the screen without submitting.
        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Shows the bottom popup for choosing between the camera and the gallery. The chosen slot is
     * already in flagtype, and each button dismisses the popup after acting.
     */
    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_window_layout, null);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets the back key and outside touches
        // dismiss the popup.
        popWindow.setFocusable(true);
        // popWindow消失屏幕变为不透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        // Dims the whole activity window while the popup is up. The dismiss listener restores full
        // opacity however the popup closes.
        setBackgroundAlpha(0.3f);
        popWindow.setBackgroundDrawable(dw);

        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.myPopWindow_anim_style);
        // Anchored through the submit button's window, with gravity bottom and zero offsets, so it
        // slides up from the screen's bottom edge.
        popWindow.showAtLocation((View) findViewById(R.id.tijiao_tousu), Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //弹出window事件处理
        Button takePhoto = (Button) contentView.findViewById(R.id.btn_take_photo); // 拍照
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons check camera availability first, so the gallery pick is blocked too
                // when the check fails.
                if (!CameraPermissions.cameraIsCanUse()) {
                    Toast.makeText(JuBaoActivity.this, "您已拒绝相机相册权限，请去开启！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Names the photo by the current millisecond time under a "test" folder in
                // external storage. The name is kept in the file field because the camera result
                // only signals success.
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
                //创建目录
                file.getParentFile().mkdirs();
                // The authority string must match the FileProvider declared for this app, and the
                // read grant lets the camera app reach the content URI.
                Uri uri = FileProvider.getUriForFile(JuBaoActivity.this, "com.teldevia.User_project.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);

                popWindow.dismiss();
            }
        });
        Button pickPhoto = (Button) contentView.findViewById(R.id.btn_pick_photo); // 从相册中选择
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CameraPermissions.cameraIsCanUse()) {
                    Toast.makeText(JuBaoActivity.this, "您已拒绝相机相册权限，请去开启！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks the gallery for one image. Its content URI comes back in onActivityResult
                // under IMAGE_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                popWindow.dismiss();
            }
        });
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel); //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    //控制屏幕透明度
    public void setBackgroundAlpha(float param) {
        // Window alpha runs from 0 (invisible) to 1 (opaque) and applies to the whole activity
        // window, not to a single view.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = param;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Current photo slot, "图1", "图2" or "图3". It is set by each slot click before the popup opens
     * and read by onActivityResult and the upload response.
     */
    private String flagtype;

    /**
     * Filesystem path of the last gallery pick, read from the media store.
     */
    private String paths;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: it replaces the order, the technician id and the shown name together.
        if (resultCode == RESULT_OK && requestCode == 108) {
            order = data.getStringExtra("orderId");
            jsid = data.getStringExtra("jsId");
            name_js.setText(data.getStringExtra("name"));
        }
        // Camera result: the file chosen before launch now holds the photo. It is uploaded, shown
        // in the current slot, and the next slot is revealed.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK){
            Log.e("TAG","拍照---------"+FileProvider.getUriForFile(this,"com.teldevia.User_project.fileprovider",file));
            // Slot 1 and slot 2 also reveal the following slot, so slots become available one at a
            // time. Slot 3 only shows its image.
            if (flagtype.equals("图1")) {
                saveImageToServer(file);
                // decodeFile loads the full-size image for the thumbnail. It returns null, and the
                // slot shows nothing, when the file cannot be decoded.
                pingjia_tu.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                pingjia_tu1.setVisibility(View.VISIBLE);
            } else if (flagtype.equals("图2")) {
                saveImageToServer(file);
                pingjia_tu1.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                pingjia_tu2.setVisibility(View.VISIBLE);
            } else if (flagtype.equals("图3")) {
                saveImageToServer(file);
                pingjia_tu2.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }

            // Asks the media scanner to index the new photo so it appears in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        }
        // Gallery result: the content URI is resolved to a file path through the media store's
        // DATA column, because the upload takes a File.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK){
            Log.e("TAG","选择---------com.teldevia.User_project.fileprovider"+data.getData());

            try {
                Uri uri=data.getData();
                String[] proj ={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(uri,proj,null,null,null);
                // Reads the first row only. An empty or null cursor throws, and the catch below
                // leaves the slot untouched.
                cursor.moveToFirst();
                paths=cursor.getString(cursor.getColumnIndex(proj[0]));
                file = new File(paths);
                cursor.close();
                Bitmap  bm = BitmapFactory.decodeFile(paths);
                // Same slot handling as the camera branch: upload, show the picture, reveal the
                // next slot.
                if (flagtype.equals("图1")) {
                    saveImageToServer(file);
                    pingjia_tu.setImageBitmap(bm);
                    pingjia_tu1.setVisibility(View.VISIBLE);
                } else if (flagtype.equals("图2")) {
                    saveImageToServer(file);
                    pingjia_tu1.setImageBitmap(bm);
                    pingjia_tu2.setVisibility(View.VISIBLE);
                } else if (flagtype.equals("图3")) {
                    saveImageToServer(file);
                    pingjia_tu2.setImageBitmap(bm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * On API 23 and above it checks only the camera grant, yet requests all three permissions
     * under code 1. onRequestPermissionsResult answers that request.
     */
    public void applyWritePermission() {
        String[] permissions = {Manifest.permission.CAMERA,//相机
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
                Manifest.permission.READ_EXTERNAL_STORAGE};//读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6.0以上权限检测
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //验证是否许可权限
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches applyWritePermission; the photo slots' requests answer their own
        // callers. Only the first result, the camera grant, is checked.
        if (requestCode == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads one image as a multipart form under the field "file". A progress dialog stays up
     * until the server answers or the call fails, and on success the returned address goes into
     * the slot named by flagtype.
     */
    private void saveImageToServer(final File outfile) {
        RefreshDialog.getInstance().showProcessDialog(this);
        // The file is read when OkHttp writes the request body, not here, so it must still exist
        // when the call runs.
        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), outfile);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Allows 60 seconds each for connecting, reading and writing, since a full-size
                // photo can be large.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
                //定义请求的Body
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", outfile.getName(), fileBody)
                        .build();
                //创建Request
                Request request = new Request.Builder()
                        .url(System.getProperty("app.server", "https://api.example") + "/admin/login/up_image")
                        .addHeader("Authorization", "")
                        .post(formBody)
                        .build();
                // enqueue runs the call on OkHttp's own pool, so both callbacks below run off the
                // UI thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // The dialog is closed on both failure and response, so it never stays up
                        // after the call ends.
                        RefreshDialog.getInstance().cancelShow();
                        ToastUtil.showToast(JuBaoActivity.this, "Post Form 失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        RefreshDialog.getInstance().cancelShow();
                        // The body can be read only once, so it is kept as a string for parsing.
                        String res = response.body().string();
                        try {
                            JSONObject object = new JSONObject(res);
                            // getString turns a numeric code into text, so {"code":200,"data":"x"}
                            // gives "200" and stores "x" in the current slot.
                            if (object.getString("code").equals("200")) {
                                // 按当前选中的图片位置保存返回的地址
                                switch (flagtype) {
                                    case "图1":
                                        filePath = object.getString("data");
                                        break;
                                    case "图2":
                                        filePath1 = object.getString("data");
                                        break;
                                    case "图3":
                                        filePath2 = object.getString("data");
                                        break;
                                }
                                // Logs only slot 1's address, whichever slot was just filled.
                                Log.e("TAG", "返回的Url结果：" + filePath);
                            } else {
                                // Toast needs a Looper, and this callback runs on an OkHttp worker
                                // thread, so the toast is shown on the UI thread and the worker
                                // returns to its pool.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(JuBaoActivity.this, "上传失败！", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
