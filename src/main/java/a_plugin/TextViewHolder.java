package a_plugin;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holder around an AppCompatTextView that forwards each load-progress call, with its int and
 * float, to a static AppCompatTextView method.
 */
public final class TextViewHolder extends TaggedHolder {
    public final AppCompatTextView textView;

    public TextViewHolder(AppCompatTextView appCompatTextView) {
        super(appCompatTextView);
        this.textView = appCompatTextView;
    }

    @Override
    public final void onLoadProgress(int i, float f) {
        AppCompatTextView.f(this.textView, i, f);
    }
}
