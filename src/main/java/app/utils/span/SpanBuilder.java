package app.utils.span;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Builds a TextView's text piece by piece: the colour set after a piece is appended is that
 * piece's colour; create() puts the text on the view.
 */
public class SpanBuilder extends g.e.a.b.f {
    public int foregroundColor = NO_COLOR;

    public SpanBuilder(TextView textView) {
        super(textView);
    }

    public SpanBuilder append(CharSequence text) {
        this.d = this.foregroundColor;
        a(text);
        return this;
    }

    @Override
    public SpannableStringBuilder create() {
        this.d = this.foregroundColor;
        return c();
    }
}
