/*
 * Clickable text span that opens the user protocol page in the app's web view when tapped. The
 * activity argument is not kept.
 */
package app.home.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import app.common.album.Router;

public class UserProtocolSpan extends ClickableSpan {
    public UserProtocolSpan(HomeActivity activity) {
    }

    @Override
    public void onClick(@NonNull View view) {
        Router.openWebView("https://app.example/home/index/userProtocol");
    }
}
