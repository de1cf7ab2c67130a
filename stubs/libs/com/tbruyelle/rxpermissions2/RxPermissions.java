// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): emits one Permission per name, at once if granted, else after asking through the activity.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> list = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                    list.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    ask.add(permission);
                }
            }
            if (!ask.isEmpty()) {
                list.add(fragment().request(ask.toArray(new String[0])));
            }
            return Observable.concat(list);
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    // 无界面的 Fragment，用来发起请求并接收结果
    public static class PermissionsFragment extends Fragment {
        private ReplaySubject<Permission> mSubject;

        Observable<Permission> request(String[] permissions) {
            // Each call replaces the fragment's single subject, so an earlier request still
            // waiting gets no results; the library keeps one subject per permission name.
            mSubject = ReplaySubject.create();
            requestPermissions(permissions, 42);
            return mSubject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // requestCode is not checked here, while the library drops results for other request
            // codes.
            if (mSubject == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                mSubject.onNext(new Permission(permissions[i],
                        grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            mSubject.onComplete();
        }
    }
}
