/*
 * Lets the user draw a signature on a SignatureView and save it as a PNG. init creates a folder
 * under the external storage root, then wires the clear button to SignatureView.clear and the save
 * button to save with that folder. save names the file by the current time. When
 * SignatureView.save reports success, it asks the media scanner to index the file and shows a
 * toast.
 */
package com.teldevia.User_project.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.teldevia.User_project.R;
import com.teldevia.User_project.frament.ApprovalFragment;
import com.teldevia.User_project.frament.HomePageFragment;
import com.teldevia.User_project.frament.MyFragment;
import com.teldevia.User_project.utils.SignatureView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignatureActivity extends AppCompatActivity {
    /*SdCard下的路径*/
    private final String APP_DIR = "com.signature.view";
    private Button bt_clear;
    private Button bt_save;
    private SignatureView sv;

    /*Fragment 管理类*/
    private FragmentManager fManager;
    private HomePageFragment fg1;
    private ApprovalFragment fg2;
    private MyFragment fg3;
    private RadioGroup rg_tab_bar;
    private RadioButton rb_channel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_activity);
        init();
    }

    private void init(){
        //如果不存在，创建路径
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+APP_DIR+File.separator;
        final File fileDir = new File(path);
        if(!fileDir.exists()){
            // mkdirs also creates any missing parent folders along the path.
            fileDir.mkdirs();
        }

        bt_clear = (Button) findViewById(R.id.bt_clear_main_activity);
        sv = (SignatureView) findViewById(R.id.sv_main_activity);
        //清屏
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.clear();
            }
        });
        //保存
        bt_save = (Button) findViewById(R.id.bt_save_main_activity);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileDir is computed once in init and captured here, so every save goes to the
                // same folder.
                save(fileDir);
            }
        });

    }
    /**
     * 保存文件以及更新图库
     */
    private void save(File fileDir){
        String path = getFilePath(fileDir);
        // The view writes the image to path and returns whether it succeeded; on false nothing is
        // broadcast and no message is shown.
        boolean savesuc = sv.save(path);
        if(savesuc){
            //保存完成后更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(path));
            intent.setData(contentUri);
            this.sendBroadcast(intent);
            Toast.makeText(SignatureActivity.this, "保存成功！！！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 根据时间起名
     */
    private String getFilePath(File path){
        // The name is the time in digits alone, whatever the locale: a locale's date-time format
        // can hold ':' or '/', which external storage refuses or reads as a folder. It is never
        // finer than seconds, so two saves in the same second get the same path.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String fileName = mSimpleDateFormat.format(new Date())+".png";
        // Logs the chosen name at error level under the tag "filename".
        Log.e("filename","---"+fileName);
        // Joins the folder and the name into an absolute path of the form
        // <folder>/yyyyMMddHHmmss.png.
        return new File(path,fileName).getAbsolutePath();
    }
}
