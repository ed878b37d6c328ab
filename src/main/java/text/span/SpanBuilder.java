package text.span;

import android.widget.TextView;

/**
 * Builds a TextView's text piece by piece: the size (sp), weight and colour set after a piece is
 * appended are that piece's; an image set before a piece goes in front of it; build() puts the
 * text on the view.
 */
public class SpanBuilder extends g.e.a.b.f {
    public int textSize = -1;
    public boolean bold;
    public int color = NO_COLOR;
    public int imagePosition = -1;
    public int imageResId;
    public int imagePadding;

    public SpanBuilder(TextView textView) {
        super(textView);
    }

    public SpanBuilder append(String text) {
        style();
        a(text);
        return this;
    }

    /** Closes the open piece. */
    public void reset() {
        style();
        b();
    }

    public void build() {
        style();
        c();
    }

    /** Hands this builder's fields to the open piece, or opens the image piece they describe. */
    private void style() {
        if (this.imageResId != 0) {
            this.w = this.imagePosition;
            this.s = this.imageResId;
            this.t = this.imagePadding;
            this.imageResId = 0;
            return;
        }
        this.d = this.color;
        this.j = this.textSize;
        this.k = true;
        this.n = this.bold;
    }
}
