// Stand-in for blankj utilcode's SpanUtils (com.blankj.utilcode.util.SpanUtils) under its minified name. The code
// sets each segment's style by writing public fields after a(text); they are buffered here and handed on to the
// real SpanUtils when the segment closes (at the next a(), b() or c()).
package g.e.a.b;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

public class f {
    /** Value of an unset colour field. */
    protected static final int NO_COLOR = 0xFEFFFFFF;
    /** Segment types, field w. */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;

    private final SpanUtils spans;
    private CharSequence text;

    /** Foreground colour of the open segment. */
    public int d = NO_COLOR;
    /** Background colour of the open segment. */
    public int e = NO_COLOR;
    /** Font size of the open segment, -1 for none. */
    public int j = -1;
    /** Whether j is in dp (else px). */
    public boolean k;
    /** Whether the open segment is bold. */
    public boolean n;
    /** Drawable resource of an image segment. */
    public int s;
    /** Alignment of an image segment (0 = bottom). */
    public int t;
    /** Type of the open segment: -1 none, 0 text, 1 image. */
    public int w = TYPE_NONE;

    /** SpanUtils.with(TextView): create() also sets the built text on the view. */
    public f(TextView textView) {
        this.spans = SpanUtils.with(textView);
    }

    /** append(CharSequence): closes the open segment and opens a text segment. */
    public f a(CharSequence text) {
        b();
        this.w = TYPE_TEXT;
        this.text = text == null ? "" : text;
        return this;
    }

    /** Closes the open segment, handing it and its buffered style on to the real SpanUtils. */
    public void b() {
        if (this.w == TYPE_TEXT) {
            this.spans.append(this.text);
            if (this.d != NO_COLOR) {
                this.spans.setForegroundColor(this.d);
            }
            if (this.e != NO_COLOR) {
                this.spans.setBackgroundColor(this.e);
            }
            if (this.j != -1) {
                this.spans.setFontSize(this.j, this.k);
            }
            if (this.n) {
                this.spans.setBold();
            }
        } else if (this.w == TYPE_IMAGE) {
            this.spans.appendImage(this.s, this.t);
        }
        this.text = null;
        this.d = NO_COLOR;
        this.e = NO_COLOR;
        this.j = -1;
        this.k = false;
        this.n = false;
        this.s = 0;
        this.t = 0;
        this.w = TYPE_NONE;
    }

    /** create(): closes the open segment, builds the text and sets it on the TextView. */
    public SpannableStringBuilder c() {
        b();
        return this.spans.create();
    }

    /** The same as c(), under the real name one caller uses. */
    public SpannableStringBuilder create() {
        return c();
    }
}
