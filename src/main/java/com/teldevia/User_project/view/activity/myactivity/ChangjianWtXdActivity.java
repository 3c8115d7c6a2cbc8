package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

import java.net.URL;

/**
 * Detail page for one FAQ entry. The caller passes the title and the HTML body as the "name" and
 * "content" extras.
 */
public class ChangjianWtXdActivity extends BaseActivity {
    private RelativeLayout changjian_wenti;//常见问题
    private RelativeLayout yonghu_xieyi;//用户协议
    private RelativeLayout yinsi_zhengce;//隐私政策
    private RelativeLayout shangmen_xieyi;//上门协议

    private EditText complaints_content;//投诉内容
    private ListView transaction_records_list;//投诉、举报交易记录
    private RelativeLayout transaction_records_button;//投诉、举报交易记录提交
    private TextView money;//合计
    private RelativeLayout bank_card;//银行卡
    private TextView submit;//提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wentixq_activity);

        Intent intent =getIntent();
        String biaoti =intent.getStringExtra("name");
        String neirong =intent.getStringExtra("content");
        TextView biaoti_t = findViewById(R.id.biaoti);
        TextView neirong_t = findViewById(R.id.neirong);
        biaoti_t.setText(biaoti);
        // The body is parsed as HTML. Each img tag is resolved through imgGetter, and the null tag
        // handler leaves unknown tags to the default handling. imgGetter reads the network, which
        // the main thread may not, so the parse runs on a thread and the text is set back on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned text = Html.fromHtml(neirong, imgGetter, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        neirong_t.setText(text);
                    }
                });
            }
        }).start();
        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This is a field initializer, so it already exists when onCreate's thread calls
     * Html.fromHtml.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            Log.i("RG", "source---?>>>" + source);
            // Any failure returns null for that image only, such as a source that is relative or
            // malformed and rejected by new URL, or an unreachable host. The rest of the text
            // still renders.
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // 图片无法解码时不显示
            if (drawable == null) {
                return null;
            }
            // A drawable's bounds start out empty and the span sizes itself from them. This sets
            // the image to its intrinsic size, with no scaling to the TextView width.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            Log.i("RG", "url---?>>>" + url);

            return drawable;
        }
    };


}
