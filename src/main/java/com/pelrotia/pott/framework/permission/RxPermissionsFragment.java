/*
 * Headless fragment that turns runtime permission results into RxJava events. pendingRequests maps
 * each permission name to a PublishSubject. When results arrive with request code 42, each
 * returned permission's subject is removed from the map, receives one PermissionResult, and then
 * completes. The fragment is retained across configuration changes so the map survives activity
 * recreation, and its lifecycle and visibility callbacks are passed on to VdsAgent hooks.
 */
package com.pelrotia.pott.framework.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelrotia.pott.framework.permission.PermissionResult;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * This {@code Fragment} manages the permissions flow.
 */
@Instrumented
public class RxPermissionsFragment extends Fragment {

  /**
   * Keyed by permission name, so a second entry for the same name replaces the first subject.
   */
  public Map<String, PublishSubject<PermissionResult>> pendingRequests = new HashMap<>();
  public boolean requesting;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
      @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // only handle the request code used for permission requests
    if (requestCode != 42) return;

    // Detects denied and always denied permissions
    boolean[] shouldShowRationale = new boolean[permissions.length];
    for (int i = 0; i < permissions.length; i++) {
      shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
    }

    // do onNext for each permission
    for (int i = 0, n = permissions.length; i < n; i++) {
      new StringBuilder("onRequestPermissionsResult  ").append(permissions[i]).toString();
      PublishSubject<PermissionResult> subject = pendingRequests.get(permissions[i]);
      // A permission with no pending subject ends the whole loop, so permissions later in the same
      // result array are not emitted.
      if (subject == null) {
        return;
      }
      pendingRequests.remove(permissions[i]);
      boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
      subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRationale[i]));
      subject.onComplete();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    VdsAgent.onFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    VdsAgent.onFragmentResume(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }

}
