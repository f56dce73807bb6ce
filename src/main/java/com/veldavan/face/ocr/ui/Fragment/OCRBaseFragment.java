/*
 * Base fragment for the OCR screens. It inflates the subclass's layout once and reuses that root
 * view on later onCreateView calls, calling initView only after the first inflation. A one-shot
 * global layout listener then runs initUILayout on the first layout pass, so subclasses can place
 * UI once sizes are known. getOCRActivity caches the host only when it is an OCRActivity, and
 * findViewById searches the cached root.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.OCRActivity;

public abstract class OCRBaseFragment extends Fragment {
    public OCRActivity mOCRActivity;
    public View mRootView;
    public boolean hasInit = false;

    /**
     * 返回fragment 的布局资源id
     *
     * @return 布局资源id
     */
    public abstract int getLayoutID();

    /**
     * 初始化ui的位置，在首次布局完成时调用
     */
    public void initUILayout() {
    }

    /**
     * 在布局加载之后执行
     */
    public void initView() {
        mOCRActivity = getOCRActivity();
    }

    public OCRActivity getOCRActivity() {
        // The cast is cached only when the host is an OCRActivity; for any other host this returns
        // null on every call.
        if (mOCRActivity == null) {
            Activity activity = getActivity();
            if (activity instanceof OCRActivity) {
                mOCRActivity = (OCRActivity) activity;
            }
        }
        return mOCRActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mRootView == null) {
            try {
                // If inflation throws, the error is recorded and mRootView stays null, but
                // initView below still runs.
                this.mRootView = inflater.inflate(getLayoutID(), container, false);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
            }
            initView();
        } else {
            // The reused root may still be attached to the previous container, and a view that
            // already has a parent cannot be added to a new one.
            ViewParent parent = this.mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.mRootView);
            }
        }
        //添加监听 等待变化
        if (this.mRootView != null) {
            this.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Each onCreateView adds a fresh listener, so hasInit keeps initUILayout to a
                    // single call across view recreations.
                    if (!hasInit) {
                        hasInit = true;
                        initUILayout();
                    }
                    // The listener removes itself after its first callback so later layout passes
                    // do not reach it.
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            RecordService.getInstance().recordEvent(4, "OCRBaseFragmentEx", "msg", "mRootViewIsNull");
        }
        return this.mRootView;
    }

    public <T extends View> T findViewById(int id) {
        // Returns null until a root view has been inflated successfully.
        return this.mRootView != null ? mRootView.findViewById(id) : null;
    }

}
