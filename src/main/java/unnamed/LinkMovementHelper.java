/*
 * Sends every tapped link in a text to one address. On a finger lift it maps the touch point to a
 * character offset, and if a clickable span covers that offset it opens url with ACTION_VIEW
 * instead of the span's own target.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling of a text whose links all lead to one address.
 */
public final class LinkMovementHelper {
    /** A movement method that opens url when a link of the text is tapped. */
    public static MovementMethod createMovementMethod(final String url) {
        return new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = widget.getLayout();
                    // Moves the touch point into the text layout's coordinates by removing padding
                    // and adding scroll, so the offset stays right in a padded or scrolled view.
                    int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                    int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    if (buffer.getSpans(offset, offset, ClickableSpan.class).length > 0) {
                        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                }
                // Other events, and taps outside links, keep the default link movement behaviour.
                return super.onTouchEvent(widget, buffer, event);
            }
        };
    }
}
