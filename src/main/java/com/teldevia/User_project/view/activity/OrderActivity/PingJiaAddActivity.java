/*
 * Collects a rating, tags, text and up to three pictures and submits them as one review for the
 * order id from the intent. getLabel builds one toggle view per fetched tag and keeps labels and
 * xuanZhong as parallel lists. A tap on a picture slot records it in slot, requests permissions if
 * needed and opens a camera/gallery popup. onActivityResult then shows the image in that slot, and
 * shangChuan uploads it at once and stores the returned address in filePaths. tiJiao validates the
 * rating and text and sends tags and addresses as comma-joined strings.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.flexbox.FlexboxLayout;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.YuanYin;
import com.teldevia.User_project.utils.CameraPermissions;
import com.teldevia.User_project.utils.URLS;
import com.teldevia.User_project.utils.Util;
import com.teldevia.User_project.wxapi.RefreshDialog;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价已完成的订单：星级（必选）、评价标签（可多选，来自评价标签接口）、文字（必填）、最多三张图片。
 * 图片选好后立即上传，评价只带上传后返回的地址。订单号取 "orderid"。
 */
public class PingJiaAddActivity extends BaseActivity {
    /**
     * 评价标签列表接口里“订单评价标签”的 type（退款原因是 "7"）
     */
    private static final String LABEL_TYPE = "1";
    /**
     * Request codes tell onActivityResult and onRequestPermissionsResult which flow returned;
     * camera and gallery need different codes because each reads its image differently.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    private static final int REQUEST_PERMISSION = 3;

    private RatingBar pingfen_star;
    private FlexboxLayout biaoqian_flex;
    private EditText pingjia_neirong;
    private ImageView pingjia_tu, pingjia_tu1, pingjia_tu2;
    private TextView tijiao_pingjia;

    private String token;
    private String orderid;
    private final List<YuanYin.DataBean> labels = new ArrayList<>();
    /**
     * One selected flag per entry in labels, at the same index; getLabel rebuilds both lists
     * together.
     */
    private final List<Boolean> xuanZhong = new ArrayList<>();
    /**
     * 三个图片位上传后得到的地址
     */
    private final String[] filePaths = new String[3];
    /**
     * 正在选图的图片位 0、1、2
     */
    private int slot;
    /**
     * Image file shared by two steps: launching the camera picks its path and onActivityResult
     * reads it. The gallery branch overwrites it with the picked file's path.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pingjia_add_activity);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        token = sp.getString("token", "");
        orderid = getIntent().getStringExtra("orderid");

        pingfen_star = findViewById(R.id.pingfen_star);
        biaoqian_flex = findViewById(R.id.biaoqian_flex);
        pingjia_neirong = findViewById(R.id.pingjia_neirong);
        pingjia_tu = findViewById(R.id.pingjia_tu);
        pingjia_tu1 = findViewById(R.id.pingjia_tu1);
        pingjia_tu2 = findViewById(R.id.pingjia_tu2);
        tijiao_pingjia = findViewById(R.id.tijiao_pingjia);

        // Each listener carries its own slot number 0, 1 or 2, matching the filePaths index and
        // the tus array in onActivityResult.
        pingjia_tu.setOnClickListener(new TuClick(0));
        pingjia_tu1.setOnClickListener(new TuClick(1));
        pingjia_tu2.setOnClickListener(new TuClick(2));

        tijiao_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiJiao();
            }
        });
        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tags are fetched once per screen; until they arrive the flex box is empty and tiJiao
        // sends an empty label_name.
        getLabel();
    }

    /**
     * 取评价标签，每个标签一个可点选的小块
     */
    private void getLabel() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", LABEL_TYPE);
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.evaluateLabel, params, YuanYin.class, false, new RequestResultCallBackListener<YuanYin>() {
            @Override
            public void requestResultCallBackSuccess(YuanYin model) {
                // A non-200 code or null data leaves the previous tags in place with no message.
                if (200 == model.code && model.data != null) {
                    // Clearing all three together keeps labels, xuanZhong and the child views
                    // aligned by index.
                    labels.clear();
                    xuanZhong.clear();
                    biaoqian_flex.removeAllViews();
                    for (int i = 0; i < model.data.size(); i++) {
                        labels.add(model.data.get(i));
                        xuanZhong.add(false);
                        biaoqian_flex.addView(biaoQianView(i));
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String s) {
                Toast.makeText(PingJiaAddActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The click listener captures index, so each view toggles xuanZhong at its own position; the
     * lists must not be reordered after the views are built.
     */
    private TextView biaoQianView(final int index) {
        final TextView tv = new TextView(this);
        tv.setText(labels.get(index).label_name);
        tv.setTextSize(13);
        tv.setPadding(24, 10, 24, 10);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 20, 20);
        tv.setLayoutParams(lp);
        setBiaoQianStyle(tv, false);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag first and styles the view from it, so the view's look
                // follows xuanZhong.
                boolean select = !xuanZhong.get(index);
                xuanZhong.set(index, select);
                setBiaoQianStyle(tv, select);
            }
        });
        return tv;
    }

    /**
     * A dark fill with white text marks a selected tag; a light grey fill with grey text marks an
     * unselected one.
     */
    private void setBiaoQianStyle(TextView tv, boolean select) {
        if (select) {
            tv.setBackgroundColor(Color.parseColor("#333333"));
            tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void tiJiao() {
        // The rating can be a half star; Math.round turns 3.5 into 4 and 0.4 into 0, and 0 is
        // rejected below as no rating.
        int star = Math.round(pingfen_star.getRating());
        String content = pingjia_neirong.getText().toString().trim();
        if (star <= 0) {
            Toast.makeText(this, "请选择评分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.isEmpty()) {
            Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // 选中的标签、已上传的图片都用逗号连接
        StringBuilder label = new StringBuilder();
        // Selected tag names in label order. For example, tags A, B, C with A and C chosen give
        // "A,C"; none chosen gives an empty string.
        for (int i = 0; i < labels.size(); i++) {
            if (xuanZhong.get(i)) {
                if (label.length() > 0) {
                    label.append(",");
                }
                label.append(labels.get(i).label_name);
            }
        }
        StringBuilder image = new StringBuilder();
        // Empty slots are skipped, so addresses x, null, z give "x,z". A slot whose upload has not
        // finished or has failed is left out.
        for (String path : filePaths) {
            if (!TextUtils.isEmpty(path)) {
                if (image.length() > 0) {
                    image.append(",");
                }
                image.append(path);
            }
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", orderid);
        params.put("star", String.valueOf(star));
        params.put("content", content);
        params.put("label_name", label.toString());
        params.put("image", image.toString());
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.PINGJIAORDER, params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject obj) {
                // On code 200 the server's msg, if present, replaces the default text. On any
                // other code the screen stays open and msg is shown only when present.
                if (200 == obj.get("code").getAsInt()) {
                    Toast.makeText(PingJiaAddActivity.this, obj.has("msg") ? obj.get("msg").getAsString() : "评价成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (obj.has("msg")) {
                    Toast.makeText(PingJiaAddActivity.this, obj.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestResultCallBackError(String s) {
                Toast.makeText(PingJiaAddActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点图片位：缺相机、存储权限时先申请，有权限再弹出“拍照 / 相册 / 取消”
     */
    private class TuClick implements View.OnClickListener {
        private final int index;

        TuClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // slot is set before any permission dialog, so onActivityResult later knows which of
            // the three images to fill.
            slot = index;
            // CAMERA covers taking photos and the two storage permissions cover the image file and
            // gallery reads; if any one is missing, all three are requested.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (Util.lacksPermissions(PingJiaAddActivity.this, permissions)) {
                ActivityCompat.requestPermissions(PingJiaAddActivity.this, permissions, REQUEST_PERMISSION);
            } else {
                showPopWindow();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // One denied permission is enough to stop; the popup opens only when no result is denied,
        // which includes an empty grantResults array.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您已拒绝相关权限，如要使用该功能请打开应用设置开放相关权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        showPopWindow();
    }

    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window_layout, null);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it;
        // the transparent colour keeps the layout's own look.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popWindow.setOutsideTouchable(true);
        // tijiao_pingjia only supplies the window token; the popup sits at the bottom of the
        // screen.
        popWindow.showAtLocation(tijiao_pingjia, Gravity.BOTTOM, 0, 0);

        Button takePhoto = contentView.findViewById(R.id.btn_take_photo); // 拍照
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (!CameraPermissions.cameraIsCanUse()) {
                    Toast.makeText(PingJiaAddActivity.this, "您已拒绝相机相册权限，请去开启！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The timestamp name gives each photo its own file under /test/ in external
                // storage; mkdirs creates that folder on first use.
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
                file.getParentFile().mkdirs();
                // The authority string must equal the one this app's FileProvider is registered
                // under, or getUriForFile throws; the camera app writes the photo to this file
                // through the uri.
                Uri uri = FileProvider.getUriForFile(PingJiaAddActivity.this, "com.teldevia.User_project.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        Button pickPhoto = contentView.findViewById(R.id.btn_pick_photo); // 从相册中选择
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (!CameraPermissions.cameraIsCanUse()) {
                    Toast.makeText(PingJiaAddActivity.this, "您已拒绝相机相册权限，请去开启！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
        });
        Button cancel = contentView.findViewById(R.id.btn_cancel); //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns without touching any slot.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
            // 相册返回的 content 地址换成文件路径
            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks the media provider for the DATA column, the file path behind the returned
            // content uri.
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                file = new File(cursor.getString(cursor.getColumnIndexOrThrow(proj[0])));
            }
            cursor.close();
        } else if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (file == null) {
            return;
        }
        // 填好一个图片位就显示下一个
        ImageView[] tus = {pingjia_tu, pingjia_tu1, pingjia_tu2};
        // Decodes the file at full size into the current slot's view.
        tus[slot].setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // Slot 2 is the last one, so only slots 0 and 1 reveal a next slot; for example, filling
        // slot 0 makes pingjia_tu1 visible.
        if (slot < 2) {
            tus[slot + 1].setVisibility(View.VISIBLE);
        }
        shangChuan(slot, file);
    }

    /**
     * 上传一张图片（表单字段 "file"），返回的地址存到对应图片位
     */
    private void shangChuan(final int index, File outfile) {
        // The progress dialog is cancelled in both callbacks below.
        RefreshDialog.getInstance().showProcessDialog(this);
        HttpParams params = new HttpParams();
        params.put("token", token);
        // index is passed in rather than read from slot, so a later tap on another slot cannot
        // redirect this upload's result.
        HttpTool.getInstance().setActivity(this).postFile(URLS.INTERFACE_FRONT_URL + URLS.UPLOAD, params, "file", outfile, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject obj) {
                RefreshDialog.getInstance().cancelShow();
                // Overwrites any earlier address for the slot, so replacing a picture replaces
                // what tiJiao sends.
                filePaths[index] = obj.get("data").getAsString();
            }

            @Override
            public void requestResultCallBackError(String s) {
                RefreshDialog.getInstance().cancelShow();
                // A failed upload leaves the picture shown but its filePaths entry unchanged, so
                // tiJiao sends the slot's earlier address, or none.
                Toast.makeText(PingJiaAddActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
