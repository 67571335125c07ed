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
            // the list brings up what the extras name: the badge of "badgeId" or the group at "index"
            BadgeListFragment fragment = new BadgeListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, fragment)
                    .commit();
        }
    }
}
