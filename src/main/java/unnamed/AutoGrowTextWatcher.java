package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class AutoGrowTextWatcher implements TextWatcher
{
    public final TextInputLayout layout;
    public final EditText editText;
    public int lastLineCount;
    
    public AutoGrowTextWatcher(final TextInputLayout layout, final EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // This is captured at construction so the first edit compares against the initial line
        // count.
        this.lastLineCount = editText.getLineCount();
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        this.layout.w(this.layout.D0 ^ true, false);
        if (this.layout.n) {
            this.layout.p(editable);
        }
        if (this.layout.v) {
            this.layout.x(editable);
        }
        final int lineCount = this.editText.getLineCount();
        // Only a drop in line count resets the minimum height to w0. Growth just records the new
        // count, and an unchanged count does nothing.
        if (lineCount != this.lastLineCount) {
            if (lineCount < this.lastLineCount && this.editText.getMinimumHeight() != this.layout.w0) {
                this.editText.setMinimumHeight(this.layout.w0);
            }
            this.lastLineCount = lineCount;
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
