/*
 * Base for OCR screen views that inflate their own layout into this FrameLayout when constructed
 * and expose it as rootView.
 */
package ocrverify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * OCR 页面组件的基类：构造时把 getLayoutID() 填充到自身
 */
public abstract class OCRBaseView extends FrameLayout {
    public final View rootView;

    public OCRBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutID runs inside this constructor, before subclass fields are initialized, so it
        // must not depend on them.
        rootView = LayoutInflater.from(context).inflate(getLayoutID(), this, false);
        addView(rootView);
    }

    public abstract int getLayoutID();
}
