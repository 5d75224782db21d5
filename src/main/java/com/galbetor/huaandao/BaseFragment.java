/*
 * Abstract base for tab fragments that declares the same initView, initEvent and initDatas hooks
 * as the activities; its toast does nothing while no activity hosts it.
 */
package com.galbetor.huaandao;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tabs.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initView();

    public abstract void initEvent();

    public abstract void initDatas();

    public void showTextToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
