/*
 * Shows an order's detail screen with three tappable items: one opens PingJiaAddActivity, one has
 * an empty handler, and the back bar closes the screen. The order id that started this activity is
 * handed on to the next screen unchanged.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

public class PingJiaOrderDetilsActivity extends BaseActivity {
    private TextView pingjia_dingdan,tousu_dingdan;
    private TextView money;
    private EditText complaints_content;
    private TextView submit;
    private ListView transaction_records_list;
    private RelativeLayout bank_card,transaction_records_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pingjia_order_activity);
        pingjia_dingdan = (TextView) findViewById(R.id.pingjia_dingdan);
        pingjia_dingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The order id is read from the intent that opened this screen at tap time and
                // copied under the same "orderid" key; if the starting intent had no such extra,
                // null is passed along.
                intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                intent.setClass(PingJiaOrderDetilsActivity.this,PingJiaAddActivity.class);
                startActivity(intent);
            }
        });
        tousu_dingdan = (TextView) findViewById(R.id.tousu_dingdan);
        tousu_dingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tapping the back row finishes this activity and returns to whatever screen launched it.
        LinearLayout linear = findViewById(R.id.return_one_layer);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
