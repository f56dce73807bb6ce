/*
 * Adds no behaviour, so subclasses still supply getLayoutID to OCRBaseView.
 */
package ocrverify;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题栏等布局组件的基类，与 OCRBaseView 相同
 */
public abstract class BaseLayoutView extends OCRBaseView {
    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
