/*
 * Shows a test screen with a star rating bar that starts at a rating of at least 1, shows every
 * later rating change as a toast, and closes when the back layout is tapped.
 */
package com.teldevia.User_project.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevia.User_project.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ceshiActivity extends AppCompatActivity {

    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cehi_activity);

        SimpleRatingBar simpleRatingBar = findViewById(R.id.ratingbar);

        // A rating of 0 is raised to 1 before the listener is attached, so this adjustment never
        // produces a toast.
        if (simpleRatingBar.getRating() == 0) {
            simpleRatingBar.setRating(1);
        }

        simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The float rating is turned into text by concatenation, so a half-star rating
                // shows as, for example, "3.5".
                Toast.makeText(ceshiActivity.this, rating + "", Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
