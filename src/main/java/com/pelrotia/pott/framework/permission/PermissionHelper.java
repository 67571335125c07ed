/*
 * requestNow answers permissions that are already granted at once. Each other permission gets a
 * PublishSubject stored in the headless fragment's pendingRequests map under its name. A second
 * request for a permission still waiting reuses that subject instead of asking the system again.
 * getFragment finds the fragment by tag or adds it, and the fragment issues the system request.
 * The static helpers reduce the results to one boolean, or to a task run or reset.
 */
package com.pelrotia.pott.framework.permission;

import app.common.album.PermissionTask;
import com.pelrotia.pott.framework.Utils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.jalnovan.main.feature.AppGlobals;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests answered as PermissionResult streams, through a headless
 * RxPermissionsFragment added to the screen.
 */
public class PermissionHelper {
    /**
     * Tag used to find the headless fragment again, so each FragmentManager holds at most one.
     */
    public static final String TAG = "RxPermissionsFragment";

    public final Context context;
    public final FragmentManager fragmentManager;

    public PermissionHelper(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Uses the child manager, so the headless fragment is attached to this fragment rather than to
     * its activity.
     */
    public PermissionHelper(Fragment fragment) {
        this.context = fragment.getContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each event of the upstream (a click) asks for the permissions again; one result is emitted per
     * permission.
     */
    public <T> ObservableTransformer<T, PermissionResult> request(final String... permissions) {
        // Every upstream event triggers a full request, and results from overlapping events are
        // merged.
        return upstream -> upstream.flatMap(ignored -> requestNow(permissions));
    }

    public Observable<PermissionResult> requestNow(String... permissions) {
        RxPermissionsFragment fragment = getFragment();
        List<Observable<PermissionResult>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                // Already granted: answered at once with the rationale flag false, and no system
                // request is made.
                results.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }
            // A subject already in the map means this permission is still waiting, so the pending
            // answer is shared.
            PublishSubject<PermissionResult> subject = fragment.pendingRequests.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.pendingRequests.put(permission, subject);
                toRequest.add(permission);
            }
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment.requesting = true;
            // Only the permissions not already pending are passed, all in one system request.
            fragment.requestPermissions(toRequest.toArray(new String[0]), 42);
        }
        // concat keeps argument order. For CAMERA granted and RECORD_AUDIO not, CAMERA's result
        // comes at once, then RECORD_AUDIO's once its subject emits. The stream completes only
        // when every subject completes.
        return Observable.concat(results);
    }

    public RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commitNow adds the fragment synchronously, so requestNow can use it in the same
            // call.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Whether every one of the permissions is granted to the app. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the callback learns once whether all of them were granted. */
    public static void requestPermissions(PermissionHelper helper, Utils.Callback<Boolean> callback, String... permissions) {
        // all emits only after every result stream completes, true only if each permission was
        // granted. An empty list gives true, and an error reports false.
        helper.requestNow(permissions)
                .all(result -> result.granted)
                .subscribe(callback::onResult, error -> callback.onResult(false));
    }

    /** Asks for the permissions; the task executes when all were granted, else it is reset. */
    public static void requestPermissions(PermissionHelper helper, PermissionTask task, String... permissions) {
        // The cast makes the lambda use the Callback overload above.
        requestPermissions(helper, (Utils.Callback<Boolean>) granted -> {
            if (granted) {
                task.execute();
            } else {
                task.reset();
            }
        }, permissions);
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppGlobals.context).areNotificationsEnabled();
    }

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void openSettings() {
        Context context = AppGlobals.context;
        // NEW_TASK is needed because the app context is not an activity.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the notification settings page, the app details page is opened
        // instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
