package com.pelrotia.pott.core.badge.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.badge.fragment.badgelist.view.BadgeListFragment;

/**
 * My badges: the badge list page, with a back button.
 */
public class BadgeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);
        ImageView backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, new BadgeListFragment())
                    .commit();
        }
    }
}
